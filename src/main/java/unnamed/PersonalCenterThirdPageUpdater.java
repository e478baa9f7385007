/*
 * Turns a fetched third-list page into a flat list of links and shows it through a pair adapter on
 * the UI thread. After it dismisses the progress dialog and keeps the response, it takes one of
 * three paths. A page index above 1 appends the first link of each entry. A pull refresh with an
 * existing adapter clears the stored links and refills them with every link of every entry. Any
 * other first load adds every link to the stored list and builds a new ShopPairAdapter. Each path
 * rebuilds the pair list from the full stored links, and the empty view shows when no links are
 * stored.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalCenterThirdPageUpdater implements Runnable {
	
	private PersonalCenterThirdPageLoader owner;
	private HomePageResponse result;
	
	PersonalCenterThirdPageUpdater(PersonalCenterThirdPageLoader owner, HomePageResponse result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		//关闭进度对话框
		WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
		//设置分页信息对象
		WeShopPersonalCenterView.setThirdResponse(owner.view, result);
		//判断是否为上拉加载
		if(WeShopPersonalCenterView.getThirdPageIndex(owner.view)>1){
			//添加每个条目的第一个链接数据
			for(int i = 0;i<result.entries.size();i++){
				// Each entry needs at least one link here, because get(0) on an empty link group
				// throws IndexOutOfBoundsException.
				WeShopPersonalCenterView.getThirdLinks(owner.view).add(
						result.entries.get(i).linkGroup.links.get(0));
			}
			//重新生成成对的链接数据
			WeShopPersonalCenterView.setThirdLinkPairs(owner.view, WeShopPersonalCenterView.toPairList(owner.view, WeShopPersonalCenterView.getThirdLinks(owner.view)));
			// The adapter is pointed at the newly built pair list instead of having its old list
			// refilled.
			WeShopPersonalCenterView.getThirdAdapter(owner.view).items = WeShopPersonalCenterView.getThirdLinkPairs(owner.view);
			//通知DataSet改变
			WeShopPersonalCenterView.getThirdAdapter(owner.view).notifyDataSetChanged();
		}else{
			//如果是下拉刷新状态
			if(WeShopPersonalCenterView.isRefreshing(owner.view) && WeShopPersonalCenterView.getThirdAdapter(owner.view) != null){
				// Clearing first makes a refresh replace the links from earlier pages instead of
				// adding to them.
				WeShopPersonalCenterView.getThirdLinks(owner.view).clear();
				//保存全部链接数据
				for(int i = 0;i<result.entries.size();i++){
					for(int j = 0;j<result.entries.get(i).linkGroup.links.size();j++){
						WeShopPersonalCenterView.getThirdLinks(owner.view).add(
								result.entries.get(i).linkGroup.links.get(j));
					}
				}
				//重新生成成对的链接数据
				WeShopPersonalCenterView.setThirdLinkPairs(owner.view, WeShopPersonalCenterView.toPairList(owner.view, WeShopPersonalCenterView.getThirdLinks(owner.view)));
				//刷新链接列表视图数据
				WeShopPersonalCenterView.getThirdAdapter(owner.view).items = WeShopPersonalCenterView.getThirdLinkPairs(owner.view);
				//通知DataSet改变
				WeShopPersonalCenterView.getThirdAdapter(owner.view).notifyDataSetChanged();
				//重置下拉刷新状态
				WeShopPersonalCenterView.setRefreshing(owner.view, false);
			}else{
				//保存全部链接数据
				for(int i = 0;i<result.entries.size();i++){
					for(int j = 0;j<result.entries.get(i).linkGroup.links.size();j++){
						WeShopPersonalCenterView.getThirdLinks(owner.view).add(
								result.entries.get(i).linkGroup.links.get(j));
					}
				}
				//重新生成成对的链接数据
				WeShopPersonalCenterView.setThirdLinkPairs(owner.view, WeShopPersonalCenterView.toPairList(owner.view, WeShopPersonalCenterView.getThirdLinks(owner.view)));
				//创建购物内容列表适配器对象
				WeShopPersonalCenterView.setThirdAdapter(owner.view, new ShopPairAdapter(owner.view, WeShopPersonalCenterView.getActivity(owner.view), WeShopPersonalCenterView.getThirdLinkPairs(owner.view)));
				//设置购物主列表视图适配器
				WeShopPersonalCenterView.getListView(owner.view).setAdapter(WeShopPersonalCenterView.getThirdAdapter(owner.view));
			}
		}
		//判断列表中是否包含数据
		if(WeShopPersonalCenterView.getThirdLinks(owner.view).size()>0){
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
