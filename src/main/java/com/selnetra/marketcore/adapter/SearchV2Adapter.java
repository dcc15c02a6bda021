/*
 * Shows search results as a vertical list of sections, one per DataBean, where each bean's type
 * picks a game, strategy or fiction section. Each section inflates the same row layout, sets a
 * title, and fills its inner RecyclerView with a fresh child adapter over that bean's list. The
 * showMore flag is set at construction and cleared by addData; it decides whether the title,
 * more-row and bottom view appear. Tapping the more-row reports the section's type (1, 2 or 3) to
 * the listener registered through setOnItemClickListener.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.SearchItemAdapter;
import com.selnetra.marketcore.bean.Search.SearchV2Bean;

import java.util.List;

public class SearchV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list object itself, so addData appends into that same
     * list.
     */
    private List<SearchV2Bean.DataBean> dataList;
    private Context context;
    /**
     * When true, every section shows its header, more-row and bottom view; when false, all three
     * are GONE.
     */
    private boolean showMore;
    /**
     * Used only when building the AppInfoAdapter for game sections.
     */
    private String category;

    public SearchV2Adapter(Context context, List<SearchV2Bean.DataBean> list, boolean show, String category) {
        this.dataList = list;
        this.context = context;
        this.showMore = show;
        this.category = category;
    }

    /**
     * Each more handler passes the section's type code, not an adapter position: 3 for fiction, 2
     * for strategy and 1 for game, matching the view types in onCreateViewHolder.
     */
    private void onFictionMoreClick(View view) {
        listener.OnItemClick(3);
    }

    private void onStrategyMoreClick(View view) {
        listener.OnItemClick(2);
    }

    private void onGameMoreClick(View view) {
        listener.OnItemClick(1);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type doubles as the view type, so only the values 1, 2 and 3 map to a
        // holder below.
        return dataList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three cases inflate the same layout; only the holder class differs, and
        // onBindViewHolder tests that class to choose the section's content.
        switch (viewType) {
            case 1://Game
                final View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchv2_item, parent, false);
                return new GameInfoViewHolder(view1);
            case 2:
                final View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchv2_item, parent, false);
                return new StrategyViewHolder(view2);
            case 3:
                final View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchv2_item, parent, false);
                return new FictionViewHolder(view3);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof GameInfoViewHolder) {
            GameInfoViewHolder ivh = (GameInfoViewHolder) viewHolder;
            ivh.tvSearchV2Name.setText(R.string.Game);
            // A new child adapter is built on every bind, so a recycled row gets the current
            // bean's game list.
            AppInfoAdapter appInfoAdapter = new AppInfoAdapter(context, dataList.get(position).getGameInfo(), category);
            ivh.recyclerView.setAdapter(appInfoAdapter);
            ivh.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // For example, with showMore false a game section shows only its nested list, with no
            // title, more-row or bottom view.
            if (showMore) {
                ivh.llSearchV2More.setVisibility(View.VISIBLE);
                ivh.tvSearchV2Name.setVisibility(View.VISIBLE);
                ivh.vBottom.setVisibility(View.VISIBLE);
            } else {
                ivh.llSearchV2More.setVisibility(View.GONE);
                ivh.tvSearchV2Name.setVisibility(View.GONE);
                ivh.vBottom.setVisibility(View.GONE);
            }
            ivh.llSearchV2More.setOnClickListener(view -> onGameMoreClick(view));
        }
        if (viewHolder instanceof StrategyViewHolder) {
            StrategyViewHolder svh = (StrategyViewHolder) viewHolder;
            // The strategy and fiction titles are fixed strings, while the game title comes from a
            // string resource.
            svh.tvSearchV2Name.setText("Strategy");
            SearchItemAdapter searchItemAdapter = new SearchItemAdapter(context, dataList.get(position).getStrategy());
            svh.recyclerView.setAdapter(searchItemAdapter);
            svh.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            if (showMore) {
                svh.llSearchV2More.setVisibility(View.VISIBLE);
                svh.tvSearchV2Name.setVisibility(View.VISIBLE);
                svh.vBottom.setVisibility(View.VISIBLE);
            } else {
                svh.llSearchV2More.setVisibility(View.GONE);
                svh.tvSearchV2Name.setVisibility(View.GONE);
                svh.vBottom.setVisibility(View.GONE);
            }
            svh.llSearchV2More.setOnClickListener(view -> onStrategyMoreClick(view));
        }

        if (viewHolder instanceof FictionViewHolder) {
            FictionViewHolder svh = (FictionViewHolder) viewHolder;
            svh.tvSearchV2Name.setText("Fiction");
            svh.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            SearchItemAdapter searchItemAdapter = new SearchItemAdapter(context, dataList.get(position).getFiction());
            svh.recyclerView.setAdapter(searchItemAdapter);
            if (showMore) {
                svh.llSearchV2More.setVisibility(View.VISIBLE);
                svh.tvSearchV2Name.setVisibility(View.VISIBLE);
                svh.vBottom.setVisibility(View.VISIBLE);
            } else {
                svh.llSearchV2More.setVisibility(View.GONE);
                svh.tvSearchV2Name.setVisibility(View.GONE);
                svh.vBottom.setVisibility(View.GONE);
            }
            svh.llSearchV2More.setOnClickListener(view -> onFictionMoreClick(view));
        }
    }

    /**
     * Receives the section type codes from the more-row clicks. It must be set before any more-row
     * is tapped, because the click handlers call it directly.
     */
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void addData(List<SearchV2Bean.DataBean> list) {
        // Later pages switch headers and more-rows off for all sections, including ones already
        // shown once they are bound again. This method triggers no refresh itself.
        this.showMore = false;
        dataList.addAll(list);
    }

    /**
     * The game, strategy and fiction holders share the same four fields and ids, which
     * ButterKnife.bind fills from the row. They are inner classes, so each holder belongs to one
     * adapter instance.
     */
    class GameInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_searchV2_name)
        TextView tvSearchV2Name;
        @BindView(R.id.rv_searchV2)
        RecyclerView recyclerView;
        @BindView(R.id.ll_searchV2_more)
        LinearLayout llSearchV2More;
        @BindView(R.id.vBottom)
        View vBottom;

        public GameInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class StrategyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_searchV2_name)
        TextView tvSearchV2Name;
        @BindView(R.id.rv_searchV2)
        RecyclerView recyclerView;
        @BindView(R.id.ll_searchV2_more)
        LinearLayout llSearchV2More;
        @BindView(R.id.vBottom)
        View vBottom;

        public StrategyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class FictionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_searchV2_name)
        TextView tvSearchV2Name;
        @BindView(R.id.rv_searchV2)
        RecyclerView recyclerView;
        @BindView(R.id.ll_searchV2_more)
        LinearLayout llSearchV2More;
        @BindView(R.id.vBottom)
        View vBottom;

        public FictionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
