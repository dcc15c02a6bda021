/*
 * Shows community search results, one row per CommunityV2Bean.DataBean, with the author's icon,
 * name, time, text and an optional post image. onBindViewHolder fills the row and sends taps to
 * openPostDetail. openPostDetail posts two EventBus events and then starts the detail screen with
 * the post id.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommunityV2Bean.DataBean> items;
    private Context context;

    public SearchItemAdapter(Context context,List<CommunityV2Bean.DataBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The constructor's list is used as it is, so it must be non-null before the first layout.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchv2_community, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast has no type check. onCreateViewHolder is the only source of holders here, and
        // it always returns this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final CommunityV2Bean.DataBean bean = items.get(position);
        Glide.with(context).load(bean.getHead_icon()).into(viewHolder.ivIcon);
        // Visibility is set on both paths so a recycled row does not keep the previous result's
        // image state. An empty or null image string hides the view without loading anything.
        if (TextUtils.isEmpty(bean.getImg())) {
            viewHolder.ivPost.setVisibility(View.GONE);
        } else {
            viewHolder.ivPost.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getImg()).into(viewHolder.ivPost);
        }

        viewHolder.time.setText(bean.getCreate_time());
        viewHolder.tvAlert.setText(bean.getAlt());
        viewHolder.tvName.setText(bean.getUsername());
        // v is shown only for user type "1" and hidden for any other value, on both paths because
        // rows are recycled.
        if (bean.getUser_type().equals("1")) {
            viewHolder.v.setVisibility(View.VISIBLE);
        } else {
            viewHolder.v.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener((view) -> {
            openPostDetail(bean, view);
        });
    }

    /**
     * Puts the post id under "post_id". The two non-sticky events reach only subscribers
     * registered at the moment of the tap, and they are posted before the screen starts.
     */
    private void openPostDetail(CommunityV2Bean.DataBean bean, View view) {
        Intent intent = new Intent();
        intent.setClass(context, PostDetailRecycleViewActivity.class);
        intent.putExtra("post_id", bean.getPost_id());
        EventBus.getDefault().post(new UpdataThumbEvent());
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        context.startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_post)
        ImageView ivPost;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_alert)
        TextView tvAlert;
        @BindView(R.id.iv_v)
        ImageView v;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
