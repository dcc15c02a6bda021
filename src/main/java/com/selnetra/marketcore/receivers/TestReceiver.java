/*
 * Turns a broadcast carrying its own action into a push notification. Gson parses the JSON string
 * from the extras into a pushBean, and its data fields and type are passed to
 * PushNotificationUtils.showPushNotification. Sticky RedEvent events are then posted for the flags
 * that are set.
 */
package com.selnetra.marketcore.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.Push.pushBean;
import com.selnetra.marketcore.utils.PushNotificationUtils;

import org.greenrobot.eventbus.EventBus;

public class TestReceiver extends BroadcastReceiver {
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (intent.getAction().equals("com.selnetra.marketcore.receivers.TestReceiver")) {
            String data = bundle.getString("JPushInterface.ACTION_MESSAGE_RECEIVED");

            Gson parser = new Gson();
            // A null or malformed string, or a missing data object, throws inside this block. The
            // exception is only printed, and the steps after it do not run.
            try {
                pushBean pushBean = parser.fromJson(data, pushBean.class);
                String title = pushBean.getData().getTitle();
                String content = pushBean.getData().getContent();
                boolean newest = pushBean.getData().isNewest();
                boolean gif = pushBean.getData().isGif();
                boolean news = pushBean.getData().isNews();
                PushNotificationUtils.showPushNotification(context, title, content, newest, gif , news   , pushBean.getType() );
                // newest posts RedEvent(0) and gif or news posts RedEvent(2), so one push can post
                // both.
                if (newest) {
                    EventBus.getDefault().postSticky(new RedEvent(0));
                }
                
                // With boolean operands, | gives the same result as || but evaluates both sides.
                if (gif | news) {
                    EventBus.getDefault().postSticky(new RedEvent(2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
