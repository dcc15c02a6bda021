/*
 * Lists replies with avatar, name, content and creation time. Tapping a row passes its position
 * and reply to the OnReplyClickListener, if one is set. The listener field is read at click time,
 * so it also reaches rows bound before setOnReplyClickListener was called. The list given to the
 * constructor is read directly.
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
import com.selnetra.marketcore.bean.replyCommentBean.ReplyInfo;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Context context;
    private List<ReplyInfo> replies = new ArrayList<>();
    /**
     * Optional; while null, tapping a row does nothing.
     */
    private ReplyAdapter.OnReplyClickListener listener;
    
    public ReplyAdapter(Context context, List<ReplyInfo> replies) {
        this.context = context;
        this.replies = replies;
    }
    
    private void onReplyClicked(int position, ReplyInfo info, View view) {
        // With no listener set, the tap is dropped.
        if(this.listener != null) {
            this.listener.onReplyClick(position, info);
        }
        
    }
    
    private void bindReply(ReplyAdapter.ReplyViewHolder holder, int position) {
        final ReplyInfo info = this.replies.get(position);
        // The avatar loads asynchronously through Glide, tied to this adapter's context.
        Glide.with(this.context).load(info.getHead_icon()).into(holder.userIcon);
        holder.userName.setText(info.getName());
        holder.contentText.setText(info.getContent());
        // The creation time is shown as the string it arrives in.
        holder.dateText.setText(info.getCreate_time());
        holder.itemView.setOnClickListener((v) -> {
            // The position passed on is the one captured when this row was bound.
            this.onReplyClicked(position, info, v);
        });
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return this.replies == null ? 0 : this.replies.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This layout is also used by ReplyCommentAdapter, which looks up the same four ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inforcenter_comment_reply, parent, false);
        return new ReplyAdapter.ReplyViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ReplyAdapter.ReplyViewHolder) {
            this.bindReply((ReplyAdapter.ReplyViewHolder)holder, position);
        }
        
    }
    
    public void setOnReplyClickListener(ReplyAdapter.OnReplyClickListener listener) {
        // Replaces any earlier listener; passing null turns tap handling off.
        this.listener = listener;
    }
    
    /**
     * Called with the bound position and the reply shown in that row.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position, ReplyInfo info);
    }
    
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView userIcon;
        TextView userName;
        TextView dateText;
        TextView contentText;
        
        public ReplyViewHolder(View itemView) {
            super(itemView);
            this.userName = itemView.findViewById(R.id.tv_user_name);
            this.dateText = itemView.findViewById(R.id.tv_comment_date);
            this.contentText = itemView.findViewById(R.id.tv_comment_content);
            this.userIcon = itemView.findViewById(R.id.iv_user_icon);
        }
    }
}
