/*
 * Shows community post groups, each row holding a title and a nested list of posts served by a
 * TalkListItemItemAdapter. Every bind creates a fresh inner adapter and also stores it in
 * innerAdapter, so addPostInfos forwards extra posts to whichever inner adapter was bound last. A
 * type of 1, given at construction, hides the more-row; otherwise tapping it opens
 * TalkMoreActivity for that group's community.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.TalkBean.TalkListBean;
import com.selnetra.marketcore.ui.TalkMoreActivity;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TalkListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<TalkListBean.CommunityPostBean> posts;
	private int type;
	/**
	 * Replaced on every bind, so it holds the most recently bound row's inner adapter, or null
	 * before any bind.
	 */
	TalkListItemItemAdapter innerAdapter;

	public TalkListItemAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
		if (posts == null) {
			posts = new ArrayList<TalkListBean.CommunityPostBean>();
		}
	}

	private void onMoreClick(int id, View view) {
		Intent intent = new Intent(context, TalkMoreActivity.class);
		intent.putExtra("mCommunityId", posts.get(id).getCommunityId());
		context.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		return posts.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every row reports the same view type, so all holders are interchangeable for recycling.
		return R.layout.item_community_talk;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_talk_rv, parent, false);
		return new TalkItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof TalkItemViewHolder) {
			TalkItemViewHolder th = (TalkItemViewHolder) holder;
			innerAdapter = new TalkListItemItemAdapter(context, posts.get(position).getPostInfo());
			th.rl.setAdapter(innerAdapter);
			th.tvCommunityTalkTitle.setText(posts.get(position).getPlate());
			if (type == 1) {
				th.rlMore.setVisibility(View.GONE);
			}
			th.rlMore.setOnClickListener(view -> onMoreClick(position, view));
		}
	}

	class TalkItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rl)
		RecyclerView rl;
		@BindView(R.id.rl_more)
		RelativeLayout rlMore;
		@BindView(R.id.tv_community_talk_title)
		TextView tvCommunityTalkTitle;

		public TalkItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The divider is added once per holder here, not in onBindViewHolder, so recycled rows
			// do not stack decorations.
			rl.addItemDecoration(new SimpleDividerItemDecoration(context));
		}
	}

	public void addPosts(List<TalkListBean.CommunityPostBean> list) {
		boolean b = list != null && list.size() > 0;
		if (b) {
			posts.addAll(list);
			notifyDataSetChanged();
		}

	}
	/**
	 * Behaves like addPosts: null or empty input is ignored; otherwise the posts are appended and
	 * the whole list is redrawn.
	 */
	public void appendPosts(List<TalkListBean.CommunityPostBean> list){
		boolean b = list != null && list.size() > 0;
		if (b) {
			posts.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void addPostInfos(List<TalkListBean.CommunityPostBean.PostInfoBean> list) {
		boolean b = list != null && list.size() > 0;
		if (b) {
			this.innerAdapter.addItems(list);
			notifyDataSetChanged();
		}
	}
}
