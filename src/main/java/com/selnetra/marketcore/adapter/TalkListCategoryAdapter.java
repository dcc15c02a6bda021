/*
 * Shows community categories as cells with an icon and a name; tapping a cell opens
 * TalkMoreActivity for that category. The list starts empty and grows only through addData, which
 * ignores null or empty input and refreshes the whole list after appending.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.TalkBean.TalkListBean;
import com.selnetra.marketcore.ui.TalkMoreActivity;

import java.util.ArrayList;
import java.util.List;

public class TalkListCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<TalkListBean.CommunityCategoryBean> categories;

	public TalkListCategoryAdapter(Context context) {
		this.context = context;
		// The list is created here, so getItemCount and addData can rely on it being non-null.
		ensureList();
	}

	private void onItemClick(int id, View view) {
		Intent intent = new Intent(context, TalkMoreActivity.class);
		// The clicked cell's position indexes the list, and the category's id is passed in the
		// extra mCommunityId.
		intent.putExtra("mCommunityId", categories.get(id).getId());
		context.startActivity(intent);
	}

	private void ensureList() {
		if (categories == null) {
			categories = new ArrayList<TalkListBean.CommunityCategoryBean>();
		}
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_talk_category, parent, false);
		return new TalkCategoryViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof TalkCategoryViewHolder) {
			TalkCategoryViewHolder ch = (TalkCategoryViewHolder) holder;
			TalkListBean.CommunityCategoryBean category = categories.get(position);
			// Glide loads the icon asynchronously into the cell's ImageView, tied to this
			// adapter's context.
			com.bumptech.glide.Glide.with(context).load(category.getIcon()).into(ch.iv);
			ch.tv.setText(category.getPlate());
			// The click uses the position captured when the cell was bound to look up the
			// category.
			ch.itemView.setOnClickListener(view -> onItemClick(position, view));
		}
	}

	class TalkCategoryViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv)
		ImageView iv;
		@BindView(R.id.tv)
		TextView tv;

		public TalkCategoryViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public void addData(List<TalkListBean.CommunityCategoryBean> list) {
		boolean b = list != null && list.size() > 0;
		if (b) {
			categories.addAll(list);
			notifyDataSetChanged();
		}
	}
}
