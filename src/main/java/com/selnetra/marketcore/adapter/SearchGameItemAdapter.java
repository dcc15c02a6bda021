/*
 * Shows a list of games as text rows and opens AppDetailActivity for the tapped game, passing its
 * package name and a JSON dump of its GameInfo. The list is handed over once in the constructor
 * and kept by reference. It must not be null, because getItemCount reads its size directly. The
 * public bindViewHolder and inflateViewHolder methods do the real work behind the adapter
 * callbacks.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.AppDetailActivity;

import java.util.List;

public class SearchGameItemAdapter extends RecyclerView.Adapter {
    private List<GameInfo> games;
    private Context context;

    @Override
    public int getItemCount() {
        return games.size();
    }

    public SearchGameItemAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders for this adapter.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.recycleTv.setText(games.get(position).getGameName());
        // The lambda captures the position at bind time, so if games changes without a rebind, a
        // tap opens whatever entry now sits at that index.
        holder.itemView.setOnClickListener(v -> openAppDetail(position, v));
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_game_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_tv)
        TextView recycleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private void openAppDetail(int position, View view) {
        Intent intent = new Intent();
        intent.putExtra("pkg", games.get(position).getPkg());
        intent.putExtra("info", games.get(position).dumpJson());
        intent.setClass(context, AppDetailActivity.class);
        context.startActivity(intent);
    }

}
