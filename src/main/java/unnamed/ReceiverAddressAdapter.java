/*
 * Lists the receiver addresses held by WeShopReceiverAddressMgtView. Count, items and bound rows
 * all read that view's receiver list at call time, so the adapter keeps no copy. Each row shows
 * the name, the address and a default badge. Each row also gets select and edit listeners, which
 * carry the row position and reach the view and activity through this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
	 
	/**
	 * Package-private so the select and edit listeners can start activities and return results
	 * through it.
	 */
	BaseActivity activity;
	
	private LayoutInflater inflater;
	
	final WeShopReceiverAddressMgtView addressView;
	
	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView addressView, BaseActivity activity){
		this.addressView = addressView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}
	
	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getReceiverList(addressView).receivers.size();
	}

	@Override
	public final Object getItem(int position) {
		return WeShopReceiverAddressMgtView.getReceiverList(addressView).receivers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ReceiverAddressViewHolder receiverAddressViewHolder;
		// Only a null convertView is inflated; a recycled view is expected to carry the
		// ReceiverAddressViewHolder tag set here.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.part_orderform_receiverinfo_show, null);
			receiverAddressViewHolder = new ReceiverAddressViewHolder(addressView);

			receiverAddressViewHolder.selectView = (TextView) convertView
					.findViewById(R.id.tv_select_mgt_receiveraddress);
			receiverAddressViewHolder.editView = (TextView) convertView
					.findViewById(R.id.tv_mgt_receiveraddress_edit);
			receiverAddressViewHolder.receiverView = (TextView) convertView
					.findViewById(R.id.srai_receiver);
			receiverAddressViewHolder.addressView = (TextView) convertView
					.findViewById(R.id.srai_address);
			receiverAddressViewHolder.defaultView = (TextView) convertView
					.findViewById(R.id.tv_set_as_default);

			convertView.setTag(receiverAddressViewHolder);
		}else{
			receiverAddressViewHolder = (ReceiverAddressViewHolder) convertView.getTag();
		}
		ReceiverInfo receiverInfo = WeShopReceiverAddressMgtView.getReceiverList(addressView).receivers.get(position);
		// Both branches are needed because a recycled row may still show the badge of the address
		// it held before.
		if(receiverInfo.isDefault) {
			receiverAddressViewHolder.defaultView.setVisibility(View.VISIBLE);
		}else {
			receiverAddressViewHolder.defaultView.setVisibility(View.GONE);
		}
		
		receiverAddressViewHolder.receiverView.setText(receiverInfo.receiverName);
		receiverAddressViewHolder.addressView.setText(receiverInfo.address);
		
		// Listeners are made anew on every bind, since a recycled row now stands for a different
		// position.
		receiverAddressViewHolder.selectView.setOnClickListener(new ReceiverAddressSelectListener(this, position));
		receiverAddressViewHolder.editView.setOnClickListener(new ReceiverAddressEditListener(this, position));
		
		return convertView;
	}

}
