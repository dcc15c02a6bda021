/*
 * Shows a list of community entries, each row an icon loaded with Glide and its plate text.
 * Tapping a row records a stats key for the entry and then opens CommunityDetailActivity with the
 * entry's id. The constructor keeps the caller's list reference, so the row count and contents
 * always come from that list.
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
import com.selnetra.marketcore.bean.Community.CommunityAllNewBean;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.utils.StatsUtil;

import java.util.List;

public class AllActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommunityAllNewBean.DataBean> data;

    public AllActivityAdapter(Context context, List<CommunityAllNewBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // The list from the constructor is read directly, so a null list throws here.
        return this.data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_all, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only makes ViewHolder, so this check passes for every row.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            final CommunityAllNewBean.DataBean item = data.get(position);
            Glide.with(this.context).load(item.getIcon()).into(holder.ivCommunityAllIcon);
            holder.tvCommunityAllText.setText(item.getPlate());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stats key joins a prefix and the id, e.g. id 42 gives
                    // "all-community-42".
                    StatsUtil.saveStaticInfo(context,"all-community-" + item.getId());
                    Intent intent = new Intent(context, CommunityDetailActivity.class);
                    // The id travels as a String under "community_id", e.g. 42 becomes "42".
                    intent.putExtra("community_id", item.getId() + "");
                    context.startActivity(intent);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_community_all_icon)
        ImageView ivCommunityAllIcon;
        @BindView(R.id.tv_community_all_text)
        TextView tvCommunityAllText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

    }
}
