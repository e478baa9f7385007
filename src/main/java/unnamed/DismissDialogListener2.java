/*
 * Dialog button listener that only closes the dialog it is attached to; the evaluation view passed
 * to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.WeShopEvaluationView;

/**
 * 关闭对话框的点击事件监听器
 * 
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	
	public DismissDialogListener2(WeShopEvaluationView weShopEvaluationView) {
		
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
