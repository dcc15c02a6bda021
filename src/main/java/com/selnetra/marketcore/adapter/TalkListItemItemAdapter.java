/*
 * Lists individual posts with an image, title, category, excerpt and author; tapping one opens
 * TalkDetailActivity with the post's id. When built with only a context, the item list is null:
 * getItemCount treats that as empty, and addItems creates the list on first use. The two-argument
 * constructor keeps the caller's list itself, so addItems appends into that same list.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.TalkBean.TalkListBean;
import com.selnetra.marketcore.ui.tab.tab4.TalkDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TalkListItemItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private List<TalkListBean.CommunityPostBean.PostInfoBean> items;


	public TalkListItemItemAdapter(Context context) {
		this.context = context;
	}

	public TalkListItemItemAdapter(Context context, List<TalkListBean.CommunityPostBean.PostInfoBean> data) {
		this.context = context;
		this.items = data;
	}


	private void onItemClick(TalkListBean.CommunityPostBean.PostInfoBean bean, View view) {
		Intent intent = new Intent(context, TalkDetailActivity.class);
		intent.putExtra("postid", bean.getPost_id());
		context.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		// Reporting zero items for a null list means the RecyclerView calls onBindViewHolder only
		// once data has arrived.
		return items == null ? 0 : items.size();
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the layout params on the cell's XML root are not applied against the
		// RecyclerView.
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_talk, null);
		return new ListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ListViewHolder) {
			TalkListBean.CommunityPostBean.PostInfoBean info = items.get(position);
			ListViewHolder lh = (ListViewHolder) holder;
			// A placeholder drawable shows until Glide finishes loading the post image.
			com.bumptech.glide.Glide.with(context).load(info.getImg()).placeholder(R.drawable.iv_baner_temp).into(lh.ivCommunityTalk);
			lh.tvCommunityTalkItemTitle.setText(info.getTitle());
			lh.tvCommunityTalkItemCategory.setText(info.getType());
			lh.tvCommunityTalkItemContent.setText(info.getAlt());
			lh.tvCommunityTalkItemAuthor.setText("Author:" + info.getName());
			// The bean itself is captured, so the click opens the post bound here even if the list
			// changes later.
			holder.itemView.setOnClickListener(view -> onItemClick(info, view));
		}
	}

	class ListViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_community_talk)
		ImageView ivCommunityTalk;
		@BindView(R.id.tv_community_talk_item_title)
		TextView tvCommunityTalkItemTitle;
		@BindView(R.id.tv_community_talk_item_content)
		TextView tvCommunityTalkItemContent;
		@BindView(R.id.rl_community_talk_main)
		RelativeLayout rlCommunityTalkMain;
		@BindView(R.id.tv_community_talk_item_author)
		TextView tvCommunityTalkItemAuthor;
		@BindView(R.id.tv_community_talk_item_category)
		TextView tvCommunityTalkItemCategory;

		public ListViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	public void addItems(List<TalkListBean.CommunityPostBean.PostInfoBean> items) {
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
		// Nothing is notified here; TalkListItemAdapter.addPostInfos refreshes its own list after
		// calling this method.
		this.items.addAll(items);
	}

}
