/*
 * Shows community posts in a RecyclerView, one row per PostItemBean, and handles the like, share
 * and open actions on each row. onBindViewHolder fills a row from its bean and attaches click
 * handlers that capture that bean: tapping the row goes to openPostDetail, the like button goes to
 * onThumbClicked, and the share area opens a system share chooser. The like state is written back
 * into the bean, so a later rebind of the row starts from whatever the bean last recorded. Like
 * changes are published on the default EventBus as sticky ThumbEvents.
 */
package com.selnetra.marketcore.adapter.Community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.PostItemBean;
import com.selnetra.marketcore.bean.EventBean.ThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;
import com.selnetra.marketcore.view.NewbieGuide.DensityUtil;
import com.selnetra.marketcore.view.community.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, the share text, the dp conversion in ViewHolder and every
     * startActivity call in this adapter.
     */
    private Context context;
    /**
     * Backing list. It stays null under the context-only constructor until addItems creates it.
     */
    private List<PostItemBean> items;
    private Activity activity;

    public PostItemAdapter(Activity activity, Context context, List<PostItemBean> items) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    /**
     * Leaves items null, so getItemCount reports 0 rows until addItems supplies data.
     */
    public PostItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the context-only constructor be used before any
        // data arrives.
        if (items == null) return 0;
        else return items.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params resolve, but not attached, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_category_normal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder normalHolder = (ViewHolder) holder;
        final PostItemBean bean = items.get(position);
        // A one-element array lets the click lambda change the count, since a lambda can capture
        // only effectively final locals. It is reseeded from the bean on every bind.
        final int[] likeCount = {bean.getLikeCount()};

        // Class "0" is the only case that shows a thumbnail: the image is sized to 60dp square and
        // loaded. Any other class collapses the image to zero size and GONE.
        if (bean.getClassX().equals("0")) {

            normalHolder.updateImageLayout(true);
            Glide.with(context)
                    .load(bean.getImg())
                    .into(normalHolder.ivPost);
        } else {

            normalHolder.updateImageLayout(false);
        }

        String name = bean.getUsername();
        Spannable span = new SpannableString(name);
        // For user type "1" a "/" is appended and only that last character is covered by a
        // VerifiedBadgeSpan that draws ic_v. For example "user" becomes "user/", length 5, so the
        // span runs from 4 to 5.
        if (bean.getUser_type().equals("1")) {
            name += "/";
            span = new SpannableString(name);
            int l = name.length();
            span.setSpan(new VerifiedBadgeSpan(context, R.drawable.ic_v), l - 1, l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        normalHolder.tvPostName.setText(span);
        normalHolder.tvPostTime.setText(bean.getPlate_time());
        normalHolder.tvPostTitle.setText(bean.getAlt());
        // Appending "" turns the int into a String. An int passed straight to setText would be
        // taken as a string resource id.
        normalHolder.tvThumb.setText(likeCount[0] + "");
        normalHolder.sbThumb.setChecked(bean.isIsLike());
        normalHolder.tvComment.setText(bean.getReplyCount());
        normalHolder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a statistics event before the chooser opens.
                StatsUtil.saveStaticInfo(context, "93a");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the localized lead-in string followed directly by the post's
                // share value.
                sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.look_the_post_is_so_fun) + bean.getShare());
                // createChooser asks the user to pick a target app each time instead of using a
                // default.
                context.startActivity(Intent.createChooser(sendIntent, "Share to friends"));
            }
        });
        normalHolder.itemView.setOnClickListener((view) -> {
            openPostDetail(bean, view);
        });

        // Checked state carried between taps on this binding, seeded from the bean and flipped by
        // onThumbClicked.
        final boolean[] thumbClicked = {bean.isIsLike()};

        normalHolder.sbThumb.setOnClickListener((v) -> onThumbClicked(thumbClicked, normalHolder, bean, likeCount, v));

    }

    /**
     * Starts the detail screen with the post id under "post_id". The UpdataThumbEvent is posted
     * non-sticky just before, so only subscribers registered at that moment receive it.
     */
    private void openPostDetail(PostItemBean bean, View view) {
        Intent intent = new Intent();
        intent.setClass(context, PostDetailRecycleViewActivity.class);
        intent.putExtra("post_id", bean.getPost_id());
        EventBus.getDefault().post(new UpdataThumbEvent());
        context.startActivity(intent);
    }

    /**
     * Toggles the like for one row. Without saved registration data it only opens the login screen
     * and changes nothing. Otherwise it flips the checked state and moves the count by one: 12
     * liked becomes 11 unliked, and 12 unliked becomes 13 liked. It writes both values back into
     * the bean so rebinds show them, then updates the label.
     */
    private void onThumbClicked(boolean[] thumbClicked, ViewHolder normalHolder, PostItemBean bean, int likeCount[], View view) {
        if (!RegisterPrefs.hasRegisterJson(context)) {
            //need login
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            if (thumbClicked[0]) {
                normalHolder.sbThumb.setChecked(false);
                thumbClicked[0] = false;
                bean.setIsLike(thumbClicked[0]);
                likeCount[0]--;
                bean.setLikeCount(likeCount[0]);
                normalHolder.tvThumb.setText(likeCount[0] + "");
                // Sticky, so a subscriber that registers later still receives the latest
                // ThumbEvent with the new state, post id, new count and the constant 2.
                EventBus.getDefault().postSticky(new ThumbEvent(thumbClicked[0], bean.getPost_id(), bean.getLikeCount(), 2));
            } else {
                normalHolder.sbThumb.setChecked(true);
                thumbClicked[0] = true;
                likeCount[0]++;
                bean.setIsLike(thumbClicked[0]);
                bean.setLikeCount(likeCount[0]);
                normalHolder.tvThumb.setText(likeCount[0] + "");
                EventBus.getDefault().postSticky(new ThumbEvent(thumbClicked[0], bean.getPost_id(), bean.getLikeCount(), 2));
            }
        }
    }

    /**
     * Appends in place and creates the list if it is absent. The RecyclerView is not notified
     * here, so the caller must call a notify method before the new rows appear.
     */
    public void addItems(List<PostItemBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
    }

    /**
     * An inner, non-static class, so updateImageLayout can reach the adapter's context.
     * ButterKnife.bind fills its fields in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_post_name)
        TextView tvPostName;
        @BindView(R.id.tv_post_time)
        TextView tvPostTime;
        @BindView(R.id.ll_post_name)
        LinearLayout llPostName;
        @BindView(R.id.tv_post_title)
        TextView tvPostTitle;
        @BindView(R.id.iv_post)
        ImageView ivPost;
        @BindView(R.id.sb_thumb)
        ShineButton sbThumb;
        @BindView(R.id.tv_thumb)
        TextView tvThumb;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Assumes ivPost sits in a RelativeLayout, because its params are cast to
         * RelativeLayout.LayoutParams. Both paths set the size because rows are recycled: a row
         * that collapsed the image for one post must get its 60dp size back for the next.
         */
        public void updateImageLayout(boolean visible) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPost.getLayoutParams();
            if (visible) {
                layoutParams.height = DensityUtil.dip2px(context, 60);
                layoutParams.width = DensityUtil.dip2px(context, 60);
                ivPost.setVisibility(View.VISIBLE);
            } else {
                ivPost.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Reassigning the params makes the view request a layout with the changed size.
            ivPost.setLayoutParams(layoutParams);
        }
    }
}
