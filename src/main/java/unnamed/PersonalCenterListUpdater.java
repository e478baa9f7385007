/*
 * Applies a fetched page of links, rather than entries, to the personal-center view on the UI
 * thread. It records the page totals and the last-page flag, dismisses the progress dialog and
 * keeps the response. A page index above 1 appends the new links and rebuilds the pair list the
 * adapter shows. On the first page it stores the links, and during a pull refresh with an existing
 * adapter it also rebuilds the pairs and repoints the adapter. The empty view shows when the
 * stored link list is empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalCenterListUpdater implements Runnable {
	
	private PersonalCenterListLoader owner;
	private HomePageResponse result;
	
	PersonalCenterListUpdater(PersonalCenterListLoader owner, HomePageResponse result) {
		this.owner = owner;
		this.result = result;
	}

	/**
	 * The last-page check compares the stored index with the new count: index 3 with pageCount 3
	 * sets isLastPage true, and index 1 with pageCount 0 sets it false. On append, the pairs are
	 * rebuilt from the whole link list, so the adapter's items cover every page loaded so far.
	 */
	@Override
	public final void run() {
		//保存分页信息记录总数
		WeShopPersonalCenterView.setListRecordCount(owner.view, result.pageInfo.recordCount);
		//保存分页信息总页数
		WeShopPersonalCenterView.setListPageCount(owner.view, result.pageInfo.pageCount);
		//判断当前页索引是否等于最大页索引
		if(WeShopPersonalCenterView.getListPageIndex(owner.view) == WeShopPersonalCenterView.getListPageCount(owner.view)){
			//标记已到最后一页
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
		}else{
			//标记还有下一页
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
		}
		//关闭进度对话框
		WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
		
		//设置分页信息对象
		WeShopPersonalCenterView.setListResponse(owner.view, result);
		//判断是否为上拉加载
		if(WeShopPersonalCenterView.getListPageIndex(owner.view)>1){
			//添加链接数据
			WeShopPersonalCenterView.getListLinks(owner.view).addAll(result.links);
			//重新生成成对的链接数据
			WeShopPersonalCenterView.setListLinkPairs(owner.view, WeShopPersonalCenterView.toPairList(owner.view, WeShopPersonalCenterView.getListLinks(owner.view)));
			//刷新链接列表视图数据
			WeShopPersonalCenterView.getListAdapter(owner.view).items = WeShopPersonalCenterView.getListLinkPairs(owner.view);
			//通知DataSet改变
			WeShopPersonalCenterView.getListAdapter(owner.view).notifyDataSetChanged();
		}else{
			//保存链接数据
			WeShopPersonalCenterView.setListLinks(owner.view, result.links);
			//如果是下拉刷新状态
			if(WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getListAdapter(owner.view) != null){
				//重置下拉刷新状态
				WeShopPersonalCenterView.setRefreshing(owner.view, false);
				//重新生成成对的链接数据
				WeShopPersonalCenterView.setListLinkPairs(owner.view, WeShopPersonalCenterView.toPairList(owner.view, result.links));
				//刷新链接列表视图数据
				WeShopPersonalCenterView.getListAdapter(owner.view).items = WeShopPersonalCenterView.getListLinkPairs(owner.view);
				//通知DataSet改变
				WeShopPersonalCenterView.getListAdapter(owner.view).notifyDataSetChanged();
			}
		}
		//判断列表中是否包含数据
		if(WeShopPersonalCenterView.getListLinks(owner.view).size()>0){
    		//显示主列表视图
    		WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
    		//隐藏空白页面
    		WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.GONE);
    	}else{
    		//显示空白页面
    		WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.VISIBLE);
    		//隐藏主列表视图
    		WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
    	}
	}
}
