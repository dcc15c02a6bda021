/*
 * Shows a list of selectable icons, loading each IconBean's icon into its row through Glide.
 * Tapping a row posts a sticky IconBean with that entry's icon id and icon value over EventBus.
 * Because the event is sticky, a subscriber that registers later still receives the most recent
 * choice.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.IconBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IconDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<IconBean> icons;

    public IconDefaultAdapter(Context context, List<IconBean> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return icons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chooseicon, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            Glide.with(context)
                    .load(icons.get(position).getIcon())
                    .into(viewHolder.ivIcon);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The posted event is a new IconBean built from the chosen entry's id and
                    // icon, not the list element itself.
                    int selectIcon = icons.get(position).getIconId();
                    int path = icons.get(position).getIcon();

                    EventBus.getDefault().postSticky(new IconBean(selectIcon,path));

                }
            });
        }
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.iv_icon)
        ImageView ivIcon;


        public ViewHolder(View view){
            super(view);
            // Binding here makes ivIcon ready before onBindViewHolder loads an image into it.
            ButterKnife.bind(this,view);
        }
    }
}
