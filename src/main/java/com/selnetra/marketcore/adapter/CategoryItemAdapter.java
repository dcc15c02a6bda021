/*
 * Shows a list of AppInfo items with name, rating and icon, and opens the app detail screen when
 * an icon is tapped. Creation and binding are delegated to the public inflateViewHolder and
 * bindViewHolder, which assume every holder is this adapter's ViewHolder.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.base.AppInfo;
import com.selnetra.marketcore.ui.AppDetailActivity;

import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppInfo> appList;

    public CategoryItemAdapter(Context context, List<AppInfo> appList) {
        this.context = context;
        this.appList = appList;
    }

    private void onIconClick(int position, View view) {
        // Passes the app's group and JSON dump, with no pkg or keyword extras, unlike the game
        // adapter.
        Intent intent = new Intent();
        intent.putExtra("group", appList.get(position).getGroup());
        intent.putExtra("info", appList.get(position).dumpJson());
        intent.setClass(context, AppDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return appList == null ? 0 : appList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(appList.get(position).getAppName());
        // The rating is shown through String.valueOf, so it prints in Java's default number
        // format.
        holder.tv_start.setText(String.valueOf(appList.get(position).getRate()));
        Glide.with(context).load(appList.get(position).getAppIcon()).placeholder(R.drawable.ic_icon_bg).into(holder.iv_icon);
        // Only the icon is clickable, and the position is captured at bind time.
        holder.iv_icon.setOnClickListener(view -> onIconClick(position, view));
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and marked non-recyclable, so each holder serves one
        // position only.
        View inflate = View.inflate(context, R.layout.item_category_item, null);
        ViewHolder vh = new ViewHolder(inflate);
        vh.setIsRecyclable(false);
        return vh;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_app_title)
        TextView tv_title;
        @BindView(R.id.tv_app_start)
        TextView tv_start;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
