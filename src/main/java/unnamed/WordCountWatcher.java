/*
 * Keeps the evaluation page's counter showing how many of 140 characters remain. After each edit
 * it puts 140 minus the text length in place of the # in the count string; the other two callbacks
 * do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

/**
 * 输入框文本变化管理类
 * 
 */
public final class WordCountWatcher implements TextWatcher {
	private WeShopEvaluationView evaluationView;
	
	public WordCountWatcher(WeShopEvaluationView paramWeShopEvaluationView){
		evaluationView = paramWeShopEvaluationView;
	}

	public final void afterTextChanged(Editable paramEditable) {
		// The count goes negative past the limit: 150 characters show -10.
		int i = 140 - paramEditable.length();
		WeShopEvaluationView.getCountText(evaluationView).setText(
				WeShopEvaluationView.getActivity(evaluationView).getString(R.string.evaluation_count).replace("#",
						String.valueOf(i)));
	}

	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
