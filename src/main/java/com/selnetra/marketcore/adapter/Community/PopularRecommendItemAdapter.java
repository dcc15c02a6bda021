/*
 * Shows recommended communities as tiles, each with an icon and a name. Tapping a tile opens that
 * community's detail screen, and tapping its close button removes it from the list. Removing the
 * last remaining tile also calls the registered clear listener, so the enclosing row can hide its
 * header.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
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
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;

import java.util.List;

public class PopularRecommendItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called once close taps have emptied the list; it must be set before that happens, because it
     * is invoked without a null check.
     */
    RecommendClearListener clearListener;
    Context context;
    List<CommunityV2Bean.CommunityListBean> items;

    public PopularRecommendItemAdapter(Context context, List<CommunityV2Bean.CommunityListBean> items) {
        this.context = context;
        // The list is stored as given and must be non-null, since getItemCount reads its size
        // directly.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_recommended_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        //获取当前的实体类
        CommunityV2Bean.CommunityListBean dataBean = items.get(position);
        //设置社区名称
        holder.tvPlate.setText(dataBean.getPlate());
        //加载图片
        Glide.with(context).load(dataBean.getIcon()).into(holder.ivRecommend);
        //关闭
        holder.ivRecommendClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this tile was bound, so notifyItemRangeChanged
                // rebinds every tile after it and their listeners capture their new positions.
                // Example: with A, B, C, closing B removes index 1 and leaves size 2, and range
                // (1, 1) rebinds C as position 1.
                if (items.size() > 1) {
                    items.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, items.size() - position);
                } else {
                    // The sole remaining tile sits at index 0, so it is removed there directly,
                    // and emptying the list fires the clear callback.
                    items.remove(0);

                    notifyItemRemoved(0);
                    //发布清空通知
                    clearListener.clearListener();
                }
            }
        });
        //跳转到详情界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                //跳转到社区详情界面
                Intent intent = new Intent(context, CommunityDetailActivity.class);
                //获取当前的id
                intent.putExtra("community_id", items.get(position).getId());
                //开始跳转
                context.startActivity(intent);
            }
        });
    }

    /**
     * 设置清空监听
     * @param clearListener 清空监听
     */
    public void setRecommendClearListener(RecommendClearListener clearListener) {
        this.clearListener = clearListener;
    }

    //清空布局的接口
    public interface RecommendClearListener {
        void clearListener();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recommend_close)
        ImageView ivRecommendClose;

        @BindView(R.id.iv_recommend)
        ImageView ivRecommend;

        @BindView(R.id.tv_plate)
        TextView tvPlate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
