/*
 * Shows a community list with a fixed header row at position 0, followed by one row per
 * CommunityMayULikeBean.DataBean. The header's refresh area calls a listener registered through
 * setItemClickListener. Each normal row shows an icon, name and count, and has a follow button.
 * The button posts the row's current follow state to the follow URL, and it flips and restyles
 * only when the response reports error "0", then posts ReflashAllEvent. Tapping a row opens a
 * person page or a community page depending on the item type.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityMayULikeBean;
import com.selnetra.marketcore.bean.EventBean.ReflashAllEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: 社区首页follow和mayulike列表的Adapter
 */

public class HomeMayLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null list still counts as one row, so the header always shows.
     */
    private List<CommunityMayULikeBean.DataBean> dataList;
    private Context context;


    /**
     * Only the context is stored here, and the header listener is added later through
     * setItemClickListener.
     */
    public HomeMayLikeAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The count is data size plus one for the header. For example, 3 items give 4 rows, and
        // null gives 1.
        return dataList == null ? 1 : dataList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 0), and every other position is a normal row (type
        // 1).
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_maylike_head, parent, false);
            return new ViewHolder_HEAD(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_maylike_normal, parent, false);
            return new ViewHolder_NORMAL(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder_HEAD) {
            ViewHolder_HEAD viewHolder_head = (ViewHolder_HEAD) holder;
            // Tapping refresh does nothing until setItemClickListener has been called with a
            // non-null listener.
            viewHolder_head.llReflash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick();
                    }
                }
            });
        }
        if (holder instanceof ViewHolder_NORMAL) {
            ViewHolder_NORMAL viewHolder_normal = (ViewHolder_NORMAL) holder;
            // The header takes position 0, so the data index is shifted by one. For example,
            // position 1 reads dataList[0].
            CommunityMayULikeBean.DataBean itemBean = dataList.get(position - 1);
            // isFollowState holds this row's follow state. The follow click and callback read and
            // flip it.
            final boolean[] isFollowState = {itemBean.isIsFollow()};
            //头像
            Glide.with(context).load(itemBean.getIcon()).into(viewHolder_normal.ivMayLikeIcon);
            //昵称、粉丝数或蒲主数
            viewHolder_normal.tvMayLikeName.setText(itemBean.getName());
            viewHolder_normal.tvMayLikeCommunity.setText(itemBean.getVCount());
            //关注与否，样式
            if (!isFollowState[0]) {
                viewHolder_normal.btnMayLikeFollow.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.bt_bg_community_isfollow));
                viewHolder_normal.btnMayLikeFollow.setTextColor(context.getResources().getColor(R.color.colorWhile));
                viewHolder_normal.btnMayLikeFollow.setText(R.string.follow);
            } else {
                viewHolder_normal.btnMayLikeFollow.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.bt_bg_community_unfollow));
                viewHolder_normal.btnMayLikeFollow.setTextColor(context.getResources().getColor(R.color.btn_style));
                viewHolder_normal.btnMayLikeFollow.setText(R.string.Following);
            }
            //关注按钮的逻辑
            viewHolder_normal.btnMayLikeFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without saved registration data the user is sent to login, and no request is
                    // made.
                    if (!RegisterPrefs.hasRegisterJson(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("id", itemBean.getId());
                            json.put("type", itemBean.getType());
                            // The current state is sent before any change, so the server receives
                            // the state the row had when tapped.
                            json.put("is_follow", isFollowState[0]);
                            json.put("token", RegisterPrefs.getToken(context));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtil.log("关注参数/", json.toString());
                        // The request is sent with null as its second argument, and the token
                        // travels inside the JSON body.
                        HttpClient.getInstance(context).postJson(ApiConstants.URL_FOLLOW
                                , null, json.toString(), new HttpCallback() {
                                    @Override
                                    public void onSuccess(int statusCode, String res) {
                                        super.onSuccess(statusCode, res);
                                        LogUtil.log("关注成功参数/", res);
                                        try {
                                            JSONObject jsonObject = new JSONObject(res);
                                            // optString returns "" for a missing key, so a
                                            // response without "error" leaves the state and style
                                            // unchanged.
                                            if (jsonObject.optString("error") //有这个字段
                                                    .equals("0")) {
                                                // The flag flips only after the server confirms, so
                                                // it keeps the last confirmed state when a request
                                                // fails.
                                                isFollowState[0] = !isFollowState[0];
                                                if (!isFollowState[0]) {
                                                    viewHolder_normal.btnMayLikeFollow.setBackgroundDrawable(
                                                            context.getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
                                                    viewHolder_normal.btnMayLikeFollow.setTextColor(context.getResources().getColor(R.color.colorWhile));
                                                    viewHolder_normal.btnMayLikeFollow.setText(R.string.follow);
                                                } else {
                                                    viewHolder_normal.btnMayLikeFollow.setBackgroundDrawable(
                                                            context.getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
                                                    viewHolder_normal.btnMayLikeFollow.setTextColor(context.getResources().getColor(R.color.btn_style));
                                                    viewHolder_normal.btnMayLikeFollow.setText(R.string.Following);
                                                }
                                                // Posted only after a confirmed change, so other
                                                // screens refresh once per successful follow or
                                                // unfollow.
                                                EventBus.getDefault().post(new ReflashAllEvent());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String error_msg) {
                                        super.onFailure(statusCode, error_msg);
                                    }
                                });
                    }

                }
            });

            //跳转到社区或者个人主页
            viewHolder_normal.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens a person page and type 2 opens a community page, both using the
                    // item id. Any other type ignores the tap.
                    switch (itemBean.getType()) {
                        case 1: {//跳转到个人主页
                            Intent intent = new Intent(context, OtherPersonActivity.class);
                            intent.putExtra("user_id", itemBean.getId());
                            context.startActivity(intent);
                            break;
                        }
                        case 2: {//跳转到社区
                            Intent intent = new Intent(context, CommunityDetailActivity.class);
                            intent.putExtra("community_id", itemBean.getId());
                            context.startActivity(intent);
                            break;
                        }
                        default: {
                            break;
                        }
                    }

                }
            });

        }

    }


    class ViewHolder_HEAD extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_reflash)
        LinearLayout llReflash;

        public ViewHolder_HEAD(View view) {
            super(view);
            ButterKnife.bind(ViewHolder_HEAD.this, view);
        }

    }

    class ViewHolder_NORMAL extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mayLike_icon)
        ImageView ivMayLikeIcon;
        @BindView(R.id.tv_MayLike_name)
        TextView tvMayLikeName;
        @BindView(R.id.tv_MayLike_community)
        TextView tvMayLikeCommunity;
        @BindView(R.id.btn_MayLike_follow)
        Button btnMayLikeFollow;

        public ViewHolder_NORMAL(View view) {
            super(view);
            ButterKnife.bind(ViewHolder_NORMAL.this, view);
        }

    }

    /**
     * This is the callback for the header's refresh area, and it takes no arguments.
     */
    public interface ItemClickListener {
        void onItemClick();
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private boolean isFollow;

}
