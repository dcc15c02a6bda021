/*
 * Shows a thread of comments as a vertical list of reply rows, a main-comment row with its rating,
 * and an expand row once there are more than three comments. The adapter shows three reply rows
 * plus the expand row while collapsed and every comment when expanded; expansion goes through the
 * shared FloorExpandListener, which refreshes the list and posts InitCommentEvent. Row taps post a
 * ReplayCommentEvent tagged "r" for reply rows and "c" for the main comment. The adapter starts
 * with the view's empty items list.
 */
package com.selnetra.marketcore.view.Comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.InitCommentEvent;
import com.selnetra.marketcore.bean.EventBean.ReplayCommentEvent;
import com.selnetra.marketcore.bean.detail.Comment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentFloorView extends RecyclerView {

    List<Comment.CommentInfoBean> items = new ArrayList<>();
    private CommentFloorAdapter adapter;

    public CommentFloorView(Context context) {
        super(context);
    }

    public CommentFloorView(Context context, AttributeSet attrs) {
        // Delegating to the three-argument constructor means the adapter exists after this one;
        // only the one-argument constructor leaves it null.
        this(context, attrs, 0);
    }

    public CommentFloorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new CommentFloorAdapter();
        setAdapter(adapter);
        // The adapter holds the same, initially empty, list instance as items.
        adapter.setComments(items);
    }

    public void setOnRecyclerViewListener(CommentFloorAdapter.ItemClickListener adapter) {
        this.adapter.setItemClickListener(adapter);
    }

    public static class CommentFloorAdapter extends RecyclerView.Adapter {

        private boolean expanded;
        private List<Comment.CommentInfoBean> comments = new ArrayList<>();

        /**
         * Shared by every expand holder created by this adapter; each call forwards to
         * setExpanded.
         */
        private FloorExpandListener floorExpandListener = (expanded) -> {
            setExpanded(expanded);
        };

        interface ItemClickListener {
            void onItemClick();
        }

        public interface FloorExpandListener {
            void onFloorExpand(boolean expanded);
        }

        private ItemClickListener itemClickListener;


        private void setExpanded(boolean expanded) {
            // Refresh only on an actual change; InitCommentEvent is still posted on every call.
            if (this.expanded != expanded) {
                notifyDataSetChanged();
            }
            this.expanded = expanded;
            EventBus.getDefault().post(new InitCommentEvent());
        }

        private boolean hasMoreComments() {
            return (comments.size() > 3);
        }

        @Override
        public int getItemCount() {
            // Example: 6 comments give 4 items collapsed and 7 expanded; 3 or fewer give one item
            // per comment.
            if (hasMoreComments())
                if (expanded)
                    return comments.size() + 1;
                else return 3 + 1;
            else return comments.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Layout ids serve as view types; item_comment_main is not matched in
            // onCreateViewHolder, so that position gets the main-comment holder.
            if (hasMoreComments()) {
                if (expanded) {
                    if (position == comments.size())
                        return R.layout.item_comment_hide_expand_floor;
                    else if (position == comments.size() - 1)
                        return R.layout.item_comment_main;
                    else
                        return R.layout.item_comment_simple_replay_comment;
                } else {
                    return (position == 3 ? (R.layout.item_comment_hide_expand_floor) : R.layout.item_comment_simple_replay_comment);
                }
            } else
                return (comments.size() == 1 ? R.layout.item_comment_mian_comment : (position == (comments.size() - 1) ? R.layout.item_comment_mian_comment : R.layout.item_comment_simple_replay_comment));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == R.layout.item_comment_hide_expand_floor) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_hide_expand_floor, parent, false);
                // Passes the state at creation; the holder's tap always uses this value, because
                // setCollapsed changes only visibility.
                return new FloorExpandHolder(view, itemClickListener, floorExpandListener, expanded);
            } else if (viewType == R.layout.item_comment_simple_replay_comment) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_simple_replay_comment, parent, false);
                return new FloorFellowHolder(view);
            }
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_mian_comment, parent, false);
            return new FloorMainCommentHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
            if (vh instanceof FloorExpandHolder) {
                ((FloorExpandHolder) vh).setCollapsed(expanded);
            }
            if (vh instanceof FloorFellowHolder) {
                String name = comments.get(position).getName();
                String reply = comments.get(position).getReply_name();
                String content = comments.get(position).getContent();
                // Prefix "name:@reply" is sized 16 dip and coloured; for name "Li" and reply
                // "Max", l = 2 + 2 + 3 = 7.
                int l = name.length() + ":@".length() + reply.length();
                SpannableString spannable = new SpannableString(name + ":@" + reply + content);
                spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, l, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                String colorStr = "#02b9cb";
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 0, l,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((FloorFellowHolder) vh).fellowText.setText(spannable);
                vh.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault()
                                .post(new ReplayCommentEvent(comments.get(position), "r"));
                    }
                });
            }
            if (vh instanceof FloorMainCommentHolder) {
                ((FloorMainCommentHolder) vh).userName.setText(comments.get(position).getName());
                ((FloorMainCommentHolder) vh).rateView.setText("" + comments.get(position).getRate());
                ((FloorMainCommentHolder) vh).contentView.setText(comments.get(position).getContent());
                vh.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault()
                                .post(new ReplayCommentEvent(comments.get(position), "c"));
                    }
                });
            }
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setComments(List<Comment.CommentInfoBean> comments) {
            // Stores the reference only; the list is not notified here.
            this.comments = comments;
        }
    }

    static class FloorFellowHolder extends RecyclerView.ViewHolder {
        TextView fellowText;

        public FloorFellowHolder(View itemView) {
            super(itemView);
            fellowText = itemView.findViewById(R.id.tv_fellow);
        }
    }

    static class FloorMainCommentHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView rateView;
        TextView contentView;

        public FloorMainCommentHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_main_user);
            rateView = itemView.findViewById(R.id.tv_main_rate);
            contentView = itemView.findViewById(R.id.tv_main_comment);
        }
    }

    /**
     * Unlike the talk variant, holds no copy of the state; the tap uses the constructor argument,
     * fixed when the holder was created.
     */
    static class FloorExpandHolder extends RecyclerView.ViewHolder {
        TextView expandText;
        CommentFloorAdapter.FloorExpandListener expandListener;
        RelativeLayout container;

        public FloorExpandHolder(View itemView, CommentFloorAdapter.ItemClickListener itemClickListener, CommentFloorAdapter.FloorExpandListener expandListener, boolean expanded) {
            super(itemView);
            this.expandListener = expandListener;
            container = (RelativeLayout) itemView;
            expandText = container.findViewById(R.id.tv_is_show_all);
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandListener.onFloorExpand(!expanded);
                    if (itemClickListener != null) itemClickListener.onItemClick();
                }
            });
        }

        public void setCollapsed(boolean expanded) {
            // Expanded hides the row entirely; collapsed shows it with the "More" label.
            if (expanded) this.container.setVisibility(GONE);
            else {
                expandText.setText("More");
                this.container.setVisibility(VISIBLE);
            }
        }
    }
}
