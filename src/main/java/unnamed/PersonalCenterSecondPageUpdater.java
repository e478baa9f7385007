/*
 * Applies one page fetched by PersonalCenterSecondPageLoader to the view on the UI thread, with
 * the same steps as the first-page updater but without dropping untitled entries. It stores the
 * record and page totals, sets the last-page flag, dismisses the progress dialog and keeps the
 * response. A page index above 1 appends the entries to the stored list. Otherwise the entries
 * replace the stored list and either feed the existing adapter during a pull refresh or go into a
 * new adapter attached to the list view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalCenterSecondPageUpdater implements Runnable {
	
	private PersonalCenterSecondPageLoader owner;
	private HomePageResponse result;
	
	PersonalCenterSecondPageUpdater(PersonalCenterSecondPageLoader owner, HomePageResponse result) {
		this.owner = owner;
		this.result = result;
	}

	/**
	 * With page index 2 and pageCount 2, the list is marked as on its last page and the entries
	 * are appended. With index 1, a pull refresh with an adapter reuses it and resets the
	 * refreshing flag, while any other first load builds a new adapter. The empty view shows only
	 * when the stored entries end up empty.
	 */
	@Override
	public final void run() {
		//保存分页信息记录总数
		WeShopPersonalCenterView.setSecondRecordCount(owner.view, result.pageInfo.recordCount);
		//保存分页信息总页数
		WeShopPersonalCenterView.setSecondPageCount(owner.view, result.pageInfo.pageCount);
		//判断当前页索引是否等于最大页索引
		if(WeShopPersonalCenterView.getSecondPageIndex(owner.view) == WeShopPersonalCenterView.getSecondPageCount(owner.view)){
			//标记已到最后一页
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
		}else{
			//标记还有下一页
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
		}
		//关闭进度对话框
		WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
		
		//设置分页信息对象
		WeShopPersonalCenterView.setSecondResponse(owner.view, result);
		//判断是否为上拉加载
		if(WeShopPersonalCenterView.getSecondPageIndex(owner.view)>1){
			//添加列表数据
			WeShopPersonalCenterView.getSecondEntries(owner.view).addAll(result.entries);
			//通知DataSet改变
			WeShopPersonalCenterView.getSecondAdapter(owner.view).notifyDataSetChanged();
		}else{
			//保存列表数据
			WeShopPersonalCenterView.setSecondEntries(owner.view, result.entries);
			//如果是下拉刷新状态
			if(WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getSecondAdapter(owner.view) != null){
				//刷新列表视图数据
				WeShopPersonalCenterView.getSecondAdapter(owner.view).items = result.entries;
				//通知DataSet改变
				WeShopPersonalCenterView.getSecondAdapter(owner.view).notifyDataSetChanged();
				//重置下拉刷新状态
				WeShopPersonalCenterView.setRefreshing(owner.view, false);
			}else{
				//创建列表内容适配器对象
				WeShopPersonalCenterView.setSecondAdapter(owner.view, new PersonalCenterAdapter(owner.view, WeShopPersonalCenterView.getActivity(owner.view), WeShopPersonalCenterView.getSecondEntries(owner.view)));
				//设置主列表视图适配器
				WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getSecondAdapter(owner.view));
			}
		}
		//判断列表中是否包含数据
		if(WeShopPersonalCenterView.getSecondEntries(owner.view).size()>0){
    		//显示主列表视图
    		WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
    		//隐藏空白页面
    		WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.GONE);
    	}else{
    		//隐藏主列表视图
    		WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
    		//显示空白页面
    		WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.VISIBLE);
    	}
	}
}
