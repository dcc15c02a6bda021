/*
 * Shows a list of text labels in a RecyclerView, one label per row, taken from the list given to
 * the constructor or to setLabels.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GameLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> labels = new ArrayList<>();
    private Context context;

    public GameLabelAdapter(List<String> labels, Context context) {
        this.labels = labels;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_label,parent,false);
        return new GameLabelHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameLabelHolder) {
            GameLabelHolder gameLabelHolder = (GameLabelHolder) holder;
            // Labels that fail StringUtil.isValidText show as empty text, which also clears any
            // label left on a recycled holder.
            String label = StringUtil.isValidText(labels.get(position)) ? labels.get(position) : "";
            gameLabelHolder.labelView.setText(label);
        }
    }

    /**
     * Swaps the list without notifying the adapter, so nothing on screen changes until a refresh
     * is triggered elsewhere.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    class GameLabelHolder extends RecyclerView.ViewHolder{
		private TextView labelView;

		public GameLabelHolder(View itemView) {
			super(itemView);
			labelView = itemView.findViewById(R.id.tv_game_label);
		}
	}
}
