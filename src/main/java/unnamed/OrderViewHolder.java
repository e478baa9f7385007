/*
 * Holds the eight views of one order row so OrderListAdapter finds them once per inflate and
 * reuses them through the row tag; the page argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopMyOrderView;

/**
 * 订单项目数据项目对象。
 */
public final class OrderViewHolder
{
	/** 标题内容 */
	TextView titleView;
    /** 订单的第一个相关物品的图片 */
    ImageView imageView;
    /** 商家 */
    TextView shopView;
    /** 单个货物的价格 */
    TextView priceView;
    /** 物品数量 */
    TextView countView;
    /** 物品总共（种类数） */
    TextView totalView;
	/** 第一个动作按钮内容 */
	TextView firstActionView;
	/** 第二个动作按钮内容 */
	TextView secondActionView;

	OrderViewHolder(WeShopMyOrderView view)
	{
	}
}
