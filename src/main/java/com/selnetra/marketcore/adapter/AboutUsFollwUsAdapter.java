/*
 * Shows follow-us entries as a row of icons in a RecyclerView, one row per entry in the list given
 * to the constructor. onCreateViewHolder inflates item_follow_us into a ViewHolder whose image
 * view ButterKnife binds. onBindViewHolder loads the entry's icon with Glide and sets a tap on the
 * row to open the entry's URL with a VIEW intent started from the stored context.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.AboutUs.AboutUsXBean;

import java.util.List;

public class AboutUsFollwUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<AboutUsXBean.AboutUsBean.FollowUsBean> list;
    private Context context;

    public AboutUsFollwUsAdapter(Context context, List<AboutUsXBean.AboutUsBean.FollowUsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so the constructor must receive a non-null list or
        // counting rows throws.
        return this.list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_us, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder iholder = (ViewHolder) holder;

            // followUs is final so the click listener created below can read the entry of this
            // bind after the method returns.
            final AboutUsXBean.AboutUsBean.FollowUsBean followUs = this.list.get(position);

            Glide.with(this.context).load(followUs.getIcon())
                    .into(iholder.imageView);
            iholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // A VIEW action with the parsed URL as data lets the system choose an app that
                    // handles that link, such as a browser.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(followUs.getUrl());
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
