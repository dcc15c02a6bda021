/*
 * Lists inbox messages and opens the related post when one is tapped. Binding strips the
 * parentheses from the message text; for types other than "1" it colours the text that sat between
 * them and shows the time. The row background reflects the read flag. A tap starts
 * PostDetailRecycleViewActivity with the message value as the post id. When the read flag is set,
 * the tap also sends an inbox-read request, and the reply either posts a sticky RedEvent or clears
 * the news red dot through RedDotManager.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RedDotManager;
import com.selnetra.marketcore.bean.Community.CommunityInBoxBean;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller; setMessages appends to it.
     */
    private List<CommunityInBoxBean.DataBean> messages;

    public InBoxAdapter(Context context, List<CommunityInBoxBean.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CommunityInBoxBean.DataBean dataMessage = messages.get(position);

            String inboxMessage = dataMessage.getContent();
            // The positions are taken before the parentheses are removed, and indexOf gives -1
            // when one is absent. For "Hi (Ann) here", a is 3 and b is 7; after removal the text
            // is "Hi Ann here", and a span from 3 to b-1 = 6 covers exactly "Ann", because
            // dropping "(" shifts everything after it one place left.
            int a = inboxMessage.indexOf("(");
            int b = inboxMessage.indexOf(")");
            inboxMessage = inboxMessage.replace("(","");
            inboxMessage = inboxMessage.replace(")","");

            Spannable plateMessage = new SpannableString(inboxMessage);
            // Type "1" hides the time and leaves the text uncoloured. getType is compared with
            // equals, so it must be non-null.
            if(dataMessage.getType().equals("1")){
                viewHolder.tvInboxTime.setVisibility(View.GONE);
            }
            else{
                viewHolder.tvInboxTime.setVisibility(View.VISIBLE);
                // Colours only when both parentheses were found in the right order.
                if (a >= 0 && b > a) {
                    plateMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#02b9cb")), a, b - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The background is set on every bind, because a recycled row would otherwise keep the
            // previous row's colour.
            if(dataMessage.isIsRead()) viewHolder.llInbox.setBackgroundColor(Color.parseColor("#0fffab40"));
            else viewHolder.llInbox.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.tvInboxTime.setText(dataMessage.getCreate_time());

            viewHolder.tvInboxMessage.setText(plateMessage);
            viewHolder.llInbox.setOnClickListener(view -> onMessageClick(dataMessage,viewHolder,view));
        }
    }

    /**
     * Appends to the existing list, creating it if null; the adapter is not notified here.
     */
    public void setMessages(List<CommunityInBoxBean.DataBean> messages) {
        if(this.messages == null){
            this.messages = new ArrayList<>();
        }
        this.messages.addAll(messages);
    }

    private void onMessageClick(CommunityInBoxBean.DataBean dataMessage,ViewHolder viewHolder,View view){
        Intent intent = new Intent();
        intent.setClass(context,PostDetailRecycleViewActivity.class);
        intent.putExtra("post_id", dataMessage.getValue());
        context.startActivity(intent);
        // The request and the background reset run only when isIsRead returns true; the detail
        // screen starts in both cases.
        if(dataMessage.isIsRead()) {
            // The body carries the inbox id and the stored token. A JSONException is only printed,
            // and the request still goes out with whatever fields were added.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("inbox_id",dataMessage.getInbox_id());
                jsonObject.put("token",RegisterPrefs.getToken(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.log("点击inbox参数/",String.valueOf(dataMessage.getInbox_id()));
            // The post is asynchronous through the shared HttpClient, so the row colour below
            // changes at once, without waiting for the reply.
            HttpClient.getInstance(context).postJson("https://api.market.example:8080/marketapi//comunity/inbox/inboxRead",null,jsonObject.toString(), new HttpCallback() {
                @Override
                public void onSuccess(int responseCode, String responseJson) {
                    super.onSuccess(responseCode, responseJson);
                    try {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        // A true redPoint in the reply posts a sticky RedEvent with code 2; a
                        // false or absent value clears the news dot instead. Malformed JSON is
                        // printed, and neither action runs.
                        if(jsonObject.optBoolean("redPoint")){
                            EventBus.getDefault().postSticky(new RedEvent(2));
                        }
                        else{
                            RedDotManager.clearNewsRed(context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtil.log("点击inbox参数成功/",responseJson);

                }

                @Override
                public void onFailure(int responseCode, String responseJson) {
                    super.onFailure(responseCode, responseJson);
                }
            });
            viewHolder.llInbox.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_inbox_message)
        TextView tvInboxMessage;
        @BindView(R.id.tv_inbox_time)
        TextView tvInboxTime;
        @BindView(R.id.ll_inbox)
        LinearLayout llInbox;


        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
