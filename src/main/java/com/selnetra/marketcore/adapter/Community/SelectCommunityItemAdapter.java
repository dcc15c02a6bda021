/*
 * Lists communities to choose from, each row showing an icon and a name, and hands the choice back
 * to the rest of the app. A tap posts a CommunitySelectCommunityEvent on the default EventBus,
 * carrying the community's name, id and icon. It then closes the hosting screen, so the selection
 * reaches whichever subscriber is registered at that moment.
 */
package com.selnetra.marketcore.adapter.Community;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunitySelectBean;
import com.selnetra.marketcore.bean.EventBean.CommunitySelectCommunityEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCommunityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity, because the click handler casts it to Activity in order to finish it.
     */
    private Context context;
    private List<CommunitySelectBean.DataBean.DataListBean> items;

    public SelectCommunityItemAdapter(Context context, List<CommunitySelectBean.DataBean.DataListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The constructor's list is used directly, so it must be non-null before the first layout.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_all_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) return;
        ViewHolder normalHolder = (ViewHolder) holder;
        final CommunitySelectBean.DataBean.DataListBean item = items.get(position);
        Glide.with(context).load(item.getIcon()).into(normalHolder.ivCommunityAllIcon);
        normalHolder.tvCommunityAllText.setText(item.getName());
        // The collect marker is hidden on every row, so the layout's collect view never appears in
        // this list.
        normalHolder.ivCommunityAllCollect.setVisibility(View.GONE);
        normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish and not sticky, so only a subscriber that is already
                // registered gets the selection.
                EventBus.getDefault().post(new CommunitySelectCommunityEvent(item.getName(), item.getCommunity_id(), item.getIcon()));
                ((Activity)context).finish();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_community_collect)
        ImageView ivCommunityAllCollect;
        @BindView(R.id.tv_community_all_text)
        TextView tvCommunityAllText;
        @BindView(R.id.iv_community_all_icon)
        ImageView ivCommunityAllIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
