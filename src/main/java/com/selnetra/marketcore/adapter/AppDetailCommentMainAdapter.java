/*
 * Shows a list of comment threads. Each row hosts a nested RecyclerView driven by an
 * AppDetailCommentItemAdapter built from that row's group of comments. addComments appends further
 * groups and redraws the whole list.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.detail.Comment;

import java.util.ArrayList;
import java.util.List;

public class AppDetailCommentMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, so addComments appends to the very list handed to the constructor.
     */
    private List<List<Comment.CommentInfoBean>> commentGroups;
    private Context context;

    public AppDetailCommentMainAdapter(Context context, List<List<Comment.CommentInfoBean>> commentGroups) {
        this.commentGroups = commentGroups;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return commentGroups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment, parent, false);
        return new ViewHolder(view);
    }

    // Each item is a comment thread shown through its own nested list.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A new item adapter and layout manager are made on every bind, so a recycled row
            // never keeps the previous thread's comments.
            AppDetailCommentItemAdapter commentItemAdapter = new AppDetailCommentItemAdapter(context, commentGroups.get(position));
            viewHolder.rv.setAdapter(commentItemAdapter);
            viewHolder.rv.setLayoutManager(new LinearLayoutManager(context));

        }
    }


    /**
     * Creates the list first if it is null, then appends the groups after the existing ones.
     * notifyDataSetChanged rebinds every row, which builds fresh nested adapters for each.
     */
    public void addComments(List<List<Comment.CommentInfoBean>> groups) {
        if (commentGroups == null) {
            commentGroups = new ArrayList<>();
        }
        commentGroups.addAll(groups);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv)
        RecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
