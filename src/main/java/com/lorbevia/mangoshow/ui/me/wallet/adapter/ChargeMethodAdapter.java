/*
 * Feeds an expandable list with charge methods as groups and each method's catalogs as their
 * children. setGroups swaps in the caller's list and redraws. Group rows show the method name, a
 * trailing hot icon when hot() is true, and an up or down arrow that follows the expansion state.
 * Child rows show a catalog's amount, price and currency. Each row keeps its looked-up views in a
 * holder stored in the view's tag, so a recycled row skips findViewById.
 */
package com.lorbevia.mangoshow.ui.me.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ChargeMethod;

import java.util.ArrayList;
import java.util.List;

public class ChargeMethodAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Starts empty so every count is 0 before setGroups is called. setGroups keeps the given list
	 * itself, so passing null makes getGroupCount throw.
	 */
	private List<ChargeMethod> groups = new ArrayList<>();
	
	public ChargeMethodAdapter(Context context) {
		this.context = context;
	}
	
	public void setGroups(List<ChargeMethod> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}
	
	@Override
	public int getGroupCount() {
		return groups.size();
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// Positions past the end give 0 children instead of an IndexOutOfBoundsException. Negative
		// positions are not guarded.
		if (groupPosition >= groups.size()) {
			return 0;
		}
		return groups.get(groupPosition).getCatalogs().size();
	}
	
	@Override
	public ChargeMethod getGroup(int groupPosition) {
		if (groupPosition >= groups.size()) {
			return null;
		}
		return groups.get(groupPosition);
	}
	
	@Override
	public ChargeMethod.ChargeCatalog getChild(int groupPosition, int childPosition) {
		// Returns null when either index is past the end, for example child 3 of a group with 3
		// catalogs.
		if (groupPosition >= groups.size()) {
			return null;
		}
		if (childPosition >= groups.get(groupPosition).getCatalogs().size()) {
			return null;
		}
		return (ChargeMethod.ChargeCatalog) groups.get(groupPosition).getCatalogs().get(childPosition);
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which is why hasStableIds reports false. An id moves to another
		// item when the data changes.
		return groupPosition;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups: the first child of every group has id 0.
		return childPosition;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.charge_method_group_item, parent, false);
			holder = new GroupViewHolder();
			holder.nameTv = convertView.findViewById(R.id.name_tv);
			holder.arrowIv = convertView.findViewById(R.id.arrow_iv);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		holder.nameTv.setText(groups.get(groupPosition).getName());
		// The else branch clears the icon. Without it, a recycled row that last showed a hot
		// method would keep the icon.
		if (groups.get(groupPosition).hot()) {
			holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hot_charge, 0);
		} else {
			holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		if (isExpanded) {
			holder.arrowIv.setImageResource(R.drawable.ic_arrow_up);
		} else {
			holder.arrowIv.setImageResource(R.drawable.ic_arrow_down);
		}
		return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.charge_method_child_item, parent, false);
			holder.amountTv = convertView.findViewById(R.id.amount_tv);
			holder.priceTv = convertView.findViewById(R.id.price_tv);
			holder.currencyTv = convertView.findViewById(R.id.currency_tv);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		// Unlike getChild, this does no bounds check. It relies on the list asking only for
		// positions within getChildrenCount.
		ChargeMethod.ChargeCatalog catalog = (ChargeMethod.ChargeCatalog) groups.get(groupPosition).getCatalogs().get(childPosition);
		holder.amountTv.setText(String.valueOf(catalog.getAmount()));
		holder.priceTv.setText(String.valueOf(catalog.getPrice()));
		holder.currencyTv.setText(catalog.getCurrency());
		
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Holds the views found at inflation so rebinding a reused row costs no lookups.
	 */
	private static class GroupViewHolder {
		AppCompatTextView nameTv;
		AppCompatImageView arrowIv;
	}
	
	private static class ChildViewHolder {
		AppCompatTextView amountTv;
		AppCompatTextView priceTv;
		AppCompatTextView currencyTv;
	}
}
