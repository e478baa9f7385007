/*
 * Binds order entries to recycled list rows. Each row's OrderViewHolder is kept as the view tag
 * and filled with the first goods item's image and price, the order totals, and up to two action
 * buttons whose listeners carry the adapter and the order. The items field is the list getCount
 * and getItem read, and OrderListUpdater replaces it with the page's accumulated orders when later
 * pages arrive. Clicks on the row and on the buttons go to OrderItemClickListener,
 * FirstActionClickListener and SecondOrderActionClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseListAdapter
{
	final WeShopMyOrderView view;

	/** 当前页面 */
	BaseActivity activity;
	
	/** 布局填充对象 */
	private LayoutInflater inflater;

	/** 订单列表 */
	ArrayList items = new ArrayList();

	/**
	 * 构造方法。
	 * @param view 订单页面
	 * @param activity 当前页面
	 * @param config 列表配置
	 * @param items 订单列表
	 */
	public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, ListAdapterConfig config, ArrayList items)
	{
		super(activity, config, items);
		this.view = view;
		this.activity = activity;
		// Activity服务对象
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.items = items;
	}

	// 以下是成员方法
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Positions serve as IDs, so an ID says nothing about the order itself.
		return position;
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent)
	{
		final OrderEntry order = (OrderEntry)items.get(position);
		// Only orders with a positive ID and at least one goods item are bound; for any other
		// entry convertView is returned as passed in.
		if (order != null && order.id > 0 && order.goods != null && order.goods.size() > 0)
		{
			// 动作按钮数据对象
			OrderViewHolder holder;
			// A recycled row without a tag is inflated afresh too, so every bound row carries a
			// holder.
			if (convertView == null || convertView.getTag() == null)
			{
				holder = new OrderViewHolder(view);
				convertView = inflater.inflate(R.layout.order_list_item, null);
			    holder.titleView = (TextView)convertView.findViewById(R.id.view_orderlist_title_text);
			    holder.imageView = (ImageView)convertView.findViewById(R.id.view_orderlist_item_image);
			    holder.shopView = (TextView)convertView.findViewById(R.id.view_orderlist_title_shop);
			    holder.priceView = (TextView)convertView.findViewById(R.id.view_orderlist_item_price);
			    holder.countView = (TextView)convertView.findViewById(R.id.view_orderlist_item_count);
			    holder.totalView = (TextView)convertView.findViewById(R.id.view_orderlist_title_count);
				holder.firstActionView = (TextView)convertView.findViewById(R.id.view_orderlist_item_action1);
				holder.secondActionView = (TextView)convertView.findViewById(R.id.view_orderlist_item_action2);
				// 绑定数据对象
				convertView.setTag(holder);
			}
			else
			{
				holder = (OrderViewHolder)convertView.getTag();
			}
			// 设置文本内容
			holder.titleView.setText(order.title);
			// 设置网络图片参数
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, order.goods.get(0).imageUrl, 0, 0), holder.imageView, 0, 0, null, 0);
			holder.shopView.setText(order.shopName);
			holder.priceView.setText(order.goods.get(0).price);
			holder.countView.setText(order.total.format());
			// The "#" in the string resource is replaced with the number of goods lines, so three
			// goods show "3" in its place.
			holder.totalView.setText(activity.getString(R.string.order_goods_count).replace("#", String.valueOf(order.goods.size())));
			// 获得订单的第一个动作项目
			if (order.actions != null && order.actions.size() > 0){
				holder.firstActionView.setVisibility(View.VISIBLE);
				holder.firstActionView.setText(order.actions.get(0).title);
				// 更新订单状态事件监听器
				holder.firstActionView.setOnClickListener(new FirstActionClickListener(this, order));
			}
			else {
				holder.firstActionView.setVisibility(View.GONE);
			}
			// 获得传递中的第二项操作
			if (order.actions != null && order.actions.size() >= 2){
				holder.secondActionView.setVisibility(View.VISIBLE);
				holder.secondActionView.setText(order.actions.get(1).title);
				// 确认订单动作监听
				holder.secondActionView.setOnClickListener(new SecondOrderActionClickListener(this, order));
			}
			else{
				holder.secondActionView.setVisibility(View.GONE);
			}
			// 订单项目点击触发
			convertView.setOnClickListener(new OrderItemClickListener(this, order));
		}
		return convertView;
	}
}
