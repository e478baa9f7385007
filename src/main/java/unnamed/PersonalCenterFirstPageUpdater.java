/*
 * Applies one page fetched by PersonalCenterFirstPageLoader to the personal-center view on the UI
 * thread. It first drops entries whose detail title is null. It then stores the record and page
 * totals, sets the last-page flag, dismisses the progress dialog and keeps the response. A page
 * index above 1 appends the entries to the stored list. Otherwise the entries replace the stored
 * list and either feed the existing adapter during a pull refresh or go into a new adapter
 * attached to the list view. The empty view shows when no entries remain.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalCenterFirstPageUpdater implements Runnable {
	
	private PersonalCenterFirstPageLoader owner;
	private HomePageResponse result;
	
	/**
	 * Keeps the loader only to reach its view; the response is filtered in place, so the stored or
	 * appended list is the filtered one.
	 */
	PersonalCenterFirstPageUpdater(PersonalCenterFirstPageLoader owner, HomePageResponse result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		//检测是否包含无效数据
		for(int j = 0;j<result.entries.size();j++){
			//如果为无效数据
			if(result.entries.get(j).detail.title==null){
				// 删除元素
				result.entries.remove(j);
				// Steps back after a removal because the next entry has shifted into index j. For
				// [A(null), B(null), C], removing A at j=0 gives [B, C]; j becomes -1 and then 0,
				// so B is checked instead of skipped.
				j--;
			}
		}
		//保存分页信息记录总数
		WeShopPersonalCenterView.setFirstRecordCount(owner.view, result.pageInfo.recordCount);
		//保存分页信息总页数
		WeShopPersonalCenterView.setFirstPageCount(owner.view, result.pageInfo.pageCount);
		//判断当前页索引是否等于最大页索引
		if(WeShopPersonalCenterView.getFirstPageIndex(owner.view) == WeShopPersonalCenterView.getFirstPageCount(owner.view)){
			//标记已到最后一页
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = true;
		}else{
			//标记还有下一页
			WeShopPersonalCenterView.getListView(owner.view).isLastPage = false;
		}
		//关闭进度对话框
		WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
		//设置分页信息对象
		WeShopPersonalCenterView.setFirstResponse(owner.view, result);
		
		//判断是否为上拉加载
		if(WeShopPersonalCenterView.getFirstPageIndex(owner.view)>1){
			//添加列表数据
			WeShopPersonalCenterView.getFirstEntries(owner.view).addAll(result.entries);
			//通知DataSet改变
			WeShopPersonalCenterView.getFirstAdapter(owner.view).notifyDataSetChanged();
		}else{
			//保存列表数据
			WeShopPersonalCenterView.setFirstEntries(owner.view, result.entries);
			//如果是下拉刷新状态
			if(WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getFirstAdapter(owner.view) != null){
				//刷新列表视图数据
				WeShopPersonalCenterView.getFirstAdapter(owner.view).items = result.entries;
				//通知DataSet改变
				WeShopPersonalCenterView.getFirstAdapter(owner.view).notifyDataSetChanged();
				//重置下拉刷新状态
				WeShopPersonalCenterView.setRefreshing(owner.view, false);
			}else{
				//创建列表内容适配器对象
				WeShopPersonalCenterView.setFirstAdapter(owner.view, new PersonalCenterAdapter(owner.view, WeShopPersonalCenterView.getActivity(owner.view), WeShopPersonalCenterView.getFirstEntries(owner.view)));
				//设置主列表视图适配器
				WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getFirstAdapter(owner.view));
			}
		}
		//判断列表中是否包含数据
		if(WeShopPersonalCenterView.getFirstEntries(owner.view).size()>0){
    		//隐藏空白页面
    		WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.GONE);
    		//显示主列表视图
    		WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.VISIBLE);
    	}else{
    		//显示空白页面
    		WeShopPersonalCenterView.getEmptyView(owner.view).setVisibility(View.VISIBLE);
    		//隐藏主列表视图
    		WeShopPersonalCenterView.getListView(owner.view).setVisibility(View.GONE);
    	}
	}
}
