/*
 * Lists reply comments with avatar, name, content and time, using the same row layout as
 * ReplyAdapter. Tapping a row hands that comment to ReplyCommentDetailActivity.start. setComments
 * only swaps the list reference, so the caller must notify the adapter afterwards for the new rows
 * to appear.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentInfo;
import com.selnetra.marketcore.ui.ReplyCommentDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ReplyCommentInfo> comments = new ArrayList<>();

    /**
     * The list comes before the context here, unlike ReplyAdapter.
     */
    public ReplyCommentAdapter(List<ReplyCommentInfo> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    private void bindComment(ReplyCommentAdapter.ReplyCommentViewHolder holder, int position) {
        final ReplyCommentInfo info = this.comments.get(position);
        holder.userName.setText(info.getName());
        holder.contentText.setText(info.getContent());
        holder.dateText.setText(info.getCreate_time());
        // The avatar loads through Glide after the text fields are set.
        Glide.with(this.context).load(info.getHead_icon()).into(holder.userIcon);
        holder.itemView.setOnClickListener((v) -> {
            this.onCommentClicked(info, v);
        });
    }

    private void onCommentClicked(ReplyCommentInfo info, View view) {

        // The whole comment object goes to the detail screen, not just an id.
        ReplyCommentDetailActivity.start(this.context, info);
    }

    @Override
    public int getItemCount() {
        // Unlike ReplyAdapter, a null list throws here.
        return this.comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inforcenter_comment_reply, parent, false);
        return new ReplyCommentAdapter.ReplyCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ReplyCommentAdapter.ReplyCommentViewHolder) {
            this.bindComment((ReplyCommentAdapter.ReplyCommentViewHolder)holder, position);
        }

    }
    public void setComments(List<ReplyCommentInfo> list) {
        // Sends no notification, so the RecyclerView keeps showing the old rows until the caller
        // notifies it.
        this.comments=list;
    }


    class ReplyCommentViewHolder extends RecyclerView.ViewHolder {
        ImageView userIcon;
        TextView userName;
        TextView dateText;
        TextView contentText;

        public ReplyCommentViewHolder(View itemView) {
            super(itemView);
            // The ids match those used by ReplyAdapter, since both inflate the same layout.
            this.userName = itemView.findViewById(R.id.tv_user_name);
            this.dateText = itemView.findViewById(R.id.tv_comment_date);
            this.contentText = itemView.findViewById(R.id.tv_comment_content);
            this.userIcon = itemView.findViewById(R.id.iv_user_icon);
        }
    }
}
