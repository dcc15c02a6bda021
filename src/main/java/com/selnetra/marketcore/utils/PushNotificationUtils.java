/*
 * Shows status-bar notifications that open MainActivity with a type extra, after saving three
 * red-dot flags to shared preferences. Three time checks compare the current time with timestamps
 * kept in the same preferences. isPushExpired uses an 8-hour window on "push_time". isInboxTimeout
 * and isInboxCheckDue share the "push_inbox_time" key with 30-minute and 1-minute windows.
 */
package com.selnetra.marketcore.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.MainActivity;

import java.util.Random;

public class PushNotificationUtils {

  private static void showNotification(Context context,String title,String content,int type) {
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
    mBuilder.setContentTitle(title);
    mBuilder.setContentText(content);
    Intent intent = new Intent(context, MainActivity.class);
    // CLEAR_TOP brings an existing MainActivity to the front, closing activities above it instead
    // of stacking another copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("type",type);
    // A random id from 0 to 999 is used both as the notification id and as the PendingIntent
    // request code. A repeated id replaces the earlier notification and cancels its pending intent
    // through FLAG_CANCEL_CURRENT.
    int notificationId = new Random().nextInt(1000);
    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    mBuilder.setContentIntent(resultPendingIntent);
    mBuilder.setSmallIcon(R.mipmap.ic_app);
    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app));
    mBuilder.setPriority(2).setDefaults(4).setWhen(0L)
            .setAutoCancel(true);
    Notification notification = mBuilder.build();
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.notify(notificationId, notification);
  }

  public static void showPushNotification(Context context,String title,String content,boolean newFlag,boolean image,boolean news,int type){
    // The three flags are saved for every type, including types that show no notification.
    ShareprefrenceUtil.getInstance(context).putBoolean("NewRed",newFlag);
    ShareprefrenceUtil.getInstance(context).putBoolean("GifRed",image);
    ShareprefrenceUtil.getInstance(context).putBoolean("NewsRed",news);
    // Only types 1, 2 and 3 produce a notification, and the type is passed through as the intent
    // extra.
    switch (type){
      case 1:
        showNotification(context,title,content,1);
        break;
      case 2:
        showNotification(context,title,content,2);
        break;
      case 3:
        showNotification(context,title,content,3);
        break;
      default:
        break;
    }
  }

  /**
   * 根据存的时间  判断是否过期（8h）
   * @return  boolean
       */
  public static boolean isPushExpired(Context context){
    long dialog_time=ShareprefrenceUtil.getInstance(context).getLong("push_time");
    //用来判断距离上次显示相距了多长
    long intervalTime=System.currentTimeMillis()-dialog_time;

    // 60*60*8000 is 28,800,000 ms, or 8 hours; the strict > means exactly 8 hours is not yet
    // expired.
    if (intervalTime>(60*60*8000)) {
      return true;
    }else {
      //还不超过8小时
      return false;
    }
  }

  /**
   * 根据存的时间  判断 小红点是否过期
   * （30min）
   * @return  boolean
   */
  public static boolean isInboxTimeout(Context context){
    long dialog_time= ShareprefrenceUtil.getInstance(context).getLong("push_inbox_time");
    //用来判断距离上次显示相距了多长
    long intervalTime=System.currentTimeMillis()-dialog_time;

    // 60*30*1000 is 1,800,000 ms, or 30 minutes, measured from the stored inbox time.
    if (intervalTime>(60*30*1000)) {
      return true;
    }else {
      //还不超过30分钟
      return false;
    }
  }
  /**
   * 根据存的时间  判断 小红点是否过期
   * 当 60s 过期
   * @return  boolean
   */
  public static boolean isInboxCheckDue(Context context){
    // Reads the same key as isInboxTimeout but with a 60,000 ms window, so it turns true after one
    // minute, well before the 30-minute timeout does.
    long dialog_time= ShareprefrenceUtil.getInstance(context).getLong("push_inbox_time");
    //用来判断距离上次显示相距了多长
    long intervalTime=System.currentTimeMillis()-dialog_time;

    if (intervalTime>(1000*60)) {
      return true;
    }else {
      //还不超过60s
      return false;
    }
  }
}
