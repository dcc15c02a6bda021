/*
 * Shows a thread of talk comments as a vertical list: reply rows, a main-comment row, and an
 * expand row once there are more than three comments. Collapsed, only the first three comments
 * plus the expand row are listed; expanded, every comment is listed and the expand row is hidden.
 * Expansion changes arrive through setFloorExpanded or a tap on the expand row, both routed
 * through the adapter's FloorExpandListener, which refreshes the list and posts InitCommentEvent
 * on the EventBus. Taps on comment rows post a ReplayCommentEvent with the tapped comment.
 */
package com.selnetra.marketcore.view.Comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.InitCommentEvent;
import com.selnetra.marketcore.bean.EventBean.ReplayCommentEvent;
import com.selnetra.marketcore.bean.TalkBean.TalkDetailCommentBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentFloorForTalkView extends RecyclerView {

    /**
     * Same list instance handed to the adapter; setComments replaces the reference, not the
     * contents.
     */
    List<TalkDetailCommentBean.CommentListBean> items = new ArrayList<>();
    private TalkCommentFloorAdapter adapter;

    public CommentFloorForTalkView(Context context) {
        super(context);
    }

    public CommentFloorForTalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor creates an adapter; after the one- or two-argument constructors the
     * adapter is null until setComments runs, so setFloorExpanded and setOnRecyclerViewListener
     * must come after it.
     */
    public CommentFloorForTalkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new TalkCommentFloorAdapter();
        setAdapter(adapter);
        adapter.setComments(items);
    }

    /**
     * Each call creates a new adapter, so the expanded state goes back to false and a listener set
     * earlier through setOnRecyclerViewListener is dropped.
     */
    public void setComments(List<TalkDetailCommentBean.CommentListBean> comments) {
        this.items = comments;
        adapter = new TalkCommentFloorAdapter();
        setAdapter(adapter);
        adapter.setComments(items);
        LayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.setLayoutManager(layoutManager);
    }

    public void setFloorExpanded(boolean expanded) {
        // Goes through the same listener the expand row uses, so both paths notify the list and
        // post InitCommentEvent.
        adapter.floorExpandListener.onFloorExpand(expanded);
    }

    public void setOnRecyclerViewListener(TalkCommentFloorAdapter.ItemClickListener adapter) {
        this.adapter.setItemClickListener(adapter);
    }

    public static class TalkCommentFloorAdapter extends RecyclerView.Adapter {

        private boolean expanded;
        private List<TalkDetailCommentBean.CommentListBean> comments = new ArrayList<>();

        public interface FloorExpandListener {
            void onFloorExpand(boolean expanded);
        }

        /**
         * Single listener shared by the view and every expand holder, forwarding into setExpanded.
         */
        private FloorExpandListener floorExpandListener = (expanded) -> {
            setExpanded(expanded);
        };

        /**
         * Both tap handlers post the same event type with the comment at the position captured
         * when the row was bound.
         */
        private void onReplyClick(int position, View v) {
            EventBus.getDefault().post(new ReplayCommentEvent(comments.get(position)));
        }

        private void onFellowClick(int position, View v) {
            EventBus.getDefault().post(new ReplayCommentEvent(comments.get(position)));
        }

        private ItemClickListener itemClickListener;

        interface ItemClickListener {
            void onItemClick();
        }

        private void setExpanded(boolean expanded) {
            // The list is refreshed only when the state actually changes, but InitCommentEvent is
            // posted on every call.
            if (this.expanded != expanded) {
                notifyDataSetChanged();
            }
            this.expanded = expanded;
            EventBus.getDefault().post(new InitCommentEvent());
        }

        private boolean hasMoreComments() {
            // Threshold of three matches the three reply rows shown while collapsed.
            return (comments.size() > 3);
        }

        @Override
        public int getItemCount() {

            // Example: 5 comments give 4 items when collapsed (3 rows plus expand row) and 6 when
            // expanded (5 rows plus expand row); 2 comments give exactly 2 items.
            if (hasMoreComments())
                if (expanded)
                    return comments.size() + 1;
                else return 3 + 1;
            else return comments.size();
        }

        /**
         * View types are layout ids. With 5 comments expanded: positions 0–3 are reply rows, 4
         * uses item_comment_main and 5 is the expand row; collapsed: 0–2 are reply rows and 3 is
         * the expand row. With 3 or fewer comments the last one is the main comment and the rest
         * are reply rows.
         */
        @Override
        public int getItemViewType(int position) {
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
                // The holder's click sends the opposite of the expanded value passed here,
                // refreshed on each bind.
                return new TalkExpandHolder(view, itemClickListener, floorExpandListener, expanded);
            } else if (viewType == R.layout.item_comment_simple_replay_comment) {
                View view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_simple_replay_comment, parent, false);
                return new TalkFellowHolder(view);
            }
            // Any type not matched above, including item_comment_main, is inflated with the
            // main-comment layout and holder.
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_mian_comment, parent, false);
            return new TalkMainCommentHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            // Passes the current state on every bind, which hides the expand row while expanded
            // and updates the holder's copy that its tap inverts.
            if (vh instanceof TalkExpandHolder) {
                ((TalkExpandHolder) vh).setCollapsed(expanded);
            }
            if (vh instanceof TalkFellowHolder) {
                String name = comments.get(position).getName();
                String reply = comments.get(position).getReply_name();
                String content = comments.get(position).getContent();
                // Length of the "name:@reply" prefix; for name "Ann" and reply "Bo" it is 3 + 2 +
                // 2 = 7, so characters 0–6 are styled and the content after them is not.
                int l = name.length() + ":@".length() + reply.length();
                SpannableString spannable = new SpannableString(name + ":@" + reply + content);
                // Size 16 in dip because the second argument is true.
                spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, l, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                String colorStr = "#02b9cb";
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 0, l,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TalkFellowHolder) vh).fellowText.setText(spannable);
                vh.itemView.setOnClickListener((v) -> onFellowClick(position, v));
            }
            if (vh instanceof TalkMainCommentHolder) {
                ((TalkMainCommentHolder) vh).userName.setText(comments.get(position).getName());
                ((TalkMainCommentHolder) vh).rateView.setVisibility(GONE);
                ((TalkMainCommentHolder) vh).rateIcon.setVisibility(GONE);
                ((TalkMainCommentHolder) vh).contentView.setText(comments.get(position).getContent());
                vh.itemView.setOnClickListener((v) -> onReplyClick(position, v));
            }
        }


        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setComments(List<TalkDetailCommentBean.CommentListBean> comments) {
            // Stores the reference without notifying; the view's setComments installs a fresh
            // adapter, so the first layout reads the new list.
            this.comments = comments;
        }
    }

    static class TalkFellowHolder extends RecyclerView.ViewHolder {
        TextView fellowText;

        public TalkFellowHolder(View itemView) {
            super(itemView);
            fellowText = itemView.findViewById(R.id.tv_fellow);
        }
    }

    static class TalkMainCommentHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView rateView;
        TextView contentView;
        ImageView rateIcon;

        public TalkMainCommentHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_main_user);
            rateView = itemView.findViewById(R.id.tv_main_rate);
            contentView = itemView.findViewById(R.id.tv_main_comment);
            rateIcon = itemView.findViewById(R.id.iv_rate);
        }
    }

    /**
     * Keeps its own copy of the expanded state, refreshed by setCollapsed on each bind, so its tap
     * asks for the opposite of the state last bound.
     */
    static class TalkExpandHolder extends RecyclerView.ViewHolder {
        TextView expandText;
        TalkCommentFloorAdapter.FloorExpandListener expandListener;
        RelativeLayout container;
        boolean expanded;

        public TalkExpandHolder(View itemView, TalkCommentFloorAdapter.ItemClickListener itemClickListener, TalkCommentFloorAdapter.FloorExpandListener expandListener, boolean expanded) {
            super(itemView);
            this.expandListener = expandListener;
            this.expanded = expanded;
            container = (RelativeLayout) itemView;
            expandText = container.findViewById(R.id.tv_is_show_all);
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandListener.onFloorExpand(!TalkExpandHolder.this.expanded);
                    if (itemClickListener != null) itemClickListener.onItemClick();
                }
            });
        }

        public void setCollapsed(boolean expanded) {
            this.expanded = expanded;
            // Expanded means the row is removed from layout (GONE); otherwise it shows "More" and
            // is visible.
            if (expanded) this.container.setVisibility(GONE);
            else {
                expandText.setText("More");
                this.container.setVisibility(VISIBLE);
            }
        }
    }
}
