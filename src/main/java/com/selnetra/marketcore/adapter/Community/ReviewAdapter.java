/*
 * Lists review entries, each with a title, name, time and comment, and opens the related post's
 * detail screen when a row is tapped. The list comes from the constructor and can grow through
 * addReviews. onBindViewHolder reads one bean per position and attaches a click handler that
 * captures that bean. Before starting the detail screen, the handler posts two plain EventBus
 * events.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityReviewBean;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CommunityReviewBean.DataBean> reviews;
    private int type;

    public ReviewAdapter(Context context, List<CommunityReviewBean.DataBean> reviews, int type) {
        this.context = context;
        this.reviews = reviews;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The constructor's list is read directly, so it must not be null when the RecyclerView
        // first asks for the count.
        return reviews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder normalHolder = (ViewHolder) holder;
        final CommunityReviewBean.DataBean bean = reviews.get(position);
        normalHolder.tvTitle.setText(bean.getTitle());
        normalHolder.tvName.setText(bean.getName());
        normalHolder.tvTime.setText(bean.getCreate_time());
        normalHolder.tvMyComment.setText(bean.getComment());
        // The handler captures the bean, not the position, so a tap opens the post that was shown
        // when the row was bound.
        normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(context, PostDetailRecycleViewActivity.class);
                intent.putExtra("post_id", bean.getPost_id());
                // Both events use post, not postSticky, so only subscribers registered at this
                // moment receive them, and they are sent before the new screen starts.
                EventBus.getDefault().post(new UpdataThumbEvent());
                EventBus.getDefault().post(new UpdateVideoThumbEvent());
                context.startActivity(intent);
            }
        });
    }
    /**
     * Appends in place and creates the list if it is null. The RecyclerView is not notified here,
     * so the caller must notify it before new rows appear.
     */
    public void addReviews(List<CommunityReviewBean.DataBean> list) {
        if (reviews == null) {
            reviews = new ArrayList<>();
        }
        reviews.addAll(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_review)
        LinearLayout llReview;
        @BindView(R.id.tv_myReview_Comment)
        TextView tvMyComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
