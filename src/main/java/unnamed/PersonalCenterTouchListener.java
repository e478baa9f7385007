/*
 * Drives the pull-down panel at the top of the personal center from raw touch events. While the
 * finger moves with a negative pull distance, it shifts the top layout's margin by half that
 * distance and shows the hint once the distance passes -100. On release or an outside touch, it
 * hands the layout's distance from its resting offset to a ChunkProgressTask, together with -10. A
 * release beyond -100 also calls the view's pull-release handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * 个人中心界面触摸事件监听器
 * 
 */
public final class PersonalCenterTouchListener implements View.OnTouchListener {

	private WeShopPersonalCenterView view = null;
	
	/**
	 * 构造方法
	 * @param view 个人中心层对象 
	 */
	public PersonalCenterTouchListener(WeShopPersonalCenterView view) {
		this.view = view;
	}

	/**
	 * For example, if PULL_DIP converts to 60 px, a distance of -40 sets the top margin to -(60 +
	 * -20) = -40; on release, 60 - 40 = 20 is passed on. Since distance/2 is integer division, -41
	 * also gives -20.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		//触摸事件处理
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			//拉动距离超过100
    		if(WeShopPersonalCenterView.getPullState(this.view).distance < -100){
    			WeShopPersonalCenterView.handlePullRelease(this.view);
    		}else{
    			//隐藏顶部提示视图
    			WeShopPersonalCenterView.getPullHintView(this.view).setVisibility(View.GONE);
    		}
	     }
		//获取拉动顶部下拉条的布局的LayoutParams对象
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getTopLayout(this.view).getLayoutParams();
		//如果正在拉动
		if(WeShopPersonalCenterView.getPullState(this.view).distance<0&&motionEvent.getAction() == MotionEvent.ACTION_MOVE){
			//拉动距离超过100
			if(WeShopPersonalCenterView.getPullState(this.view).distance<-100){
				//显示顶部提示视图
    			WeShopPersonalCenterView.getPullHintView(this.view).setVisibility(View.VISIBLE);
			}
			//更改顶部距离
			params.setMargins(0, -(DisplayUtil.dip2px(WeShopPersonalCenterView.getActivity(this.view),
					WeShopPersonalCenterView.PULL_DIP) + (WeShopPersonalCenterView.getPullState(this.view).distance/2)), 0, 0);
    		//重新设置保存顶部下拉按钮的布局的LayoutParams对象
    		WeShopPersonalCenterView.getTopLayout(this.view).setLayoutParams(params);
		}else if(motionEvent.getAction() == MotionEvent.ACTION_UP||motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE){
			//计算当前拉动位置与原始位置差值
			int margin = DisplayUtil.dip2px(WeShopPersonalCenterView.getActivity(this.view),
					WeShopPersonalCenterView.PULL_DIP)
				- Math.abs(((LinearLayout.LayoutParams) WeShopPersonalCenterView.getTopLayout(this.view).getLayoutParams()).topMargin);
			//创建位移进度条任务
	    	new ChunkProgressTask(this.view).execute(new Integer[] { margin, -10 });
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
