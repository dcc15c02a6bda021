/*
 * Lists recommended users as rows with an icon, a name and a picked or unpicked marker, and passes
 * every row tap to a listener set from outside. The list comes in through setUserList and the
 * listener through setOnItemClickListener. The adapter only displays each bean's pick flag;
 * changing the flag is left to the listener, which receives the whole list.
 */
package com.selnetra.marketcore.adapter.Community;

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
import com.selnetra.marketcore.bean.Community.CommunityGuide;

import java.util.List;

public class RecommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CommunityGuide.DataBean.UserListBean> userList;
    private OnItemClickListener listener;
    public RecommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so setUserList must run before the RecyclerView first asks for
        // the count.
        return userList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_guide, parent, false);
        return new ViewHolder_NORMAL(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder_NORMAL)) return;
        ViewHolder_NORMAL normalHolder = (ViewHolder_NORMAL) holder;
        CommunityGuide.DataBean.UserListBean bean = userList.get(position);
        Glide.with(context).load(bean.getIcon()).into(normalHolder.ivIcon);
        normalHolder.tvName.setText(bean.getName());
        // Both branches set the drawable, so a recycled row never keeps the previous user's
        // marker.
        if (bean.isPick()) {
            normalHolder.ivPick.setImageResource(R.drawable.ic_community_recomment_pick);
        } else {
            normalHolder.ivPick.setImageResource(R.drawable.ic_community_recomment_unpick);
        }
        // A listener must be set before any row is clicked. The callback gets holder.getAdapterPosition(), read at
        // click time, and the same list instance the adapter holds.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick2(holder.getAdapterPosition(), userList);
            }
        });
    }

    class ViewHolder_NORMAL extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_pick)
        ImageView ivPick;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder_NORMAL(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list reference only. The RecyclerView is not notified here, so the caller must
     * call a notify method for new data to show.
     */
    public void setUserList(List<CommunityGuide.DataBean.UserListBean> userList) {
        this.userList = userList;
    }
    /**
     * Row tap callback. The second argument is the adapter's live list, so changes the receiver
     * makes to its beans are what the next bind shows.
     */
    public interface OnItemClickListener {
        void onItemClick2(int position,
                          List<CommunityGuide.DataBean.UserListBean> userListBeans);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
