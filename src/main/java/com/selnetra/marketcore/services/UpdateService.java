/*
 * Refreshes the badge flags that the UI reads and uploads stored statistics. On each start it
 * checks two timeouts from PushNotificationUtils. An expired push calls loadRedPointStatus, whose
 * answer arrives in onFlagsChanged. An inbox timeout calls loadRedPoint, whose answer arrives in
 * onRedPointResult, and also uploads the StaticInfo rows. Both result callbacks store flags
 * through ShareprefrenceUtil, post RedEvent messages on the default EventBus and record the
 * current time.
 */
package com.selnetra.marketcore.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selnetra.marketcore.ActionErrorCallback;
import com.selnetra.marketcore.RedPointApi;
import com.selnetra.marketcore.RedPointListener;
import com.selnetra.marketcore.ThreeFlagCallback;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.db.entity.StaticInfo;
import com.selnetra.marketcore.utils.PushNotificationUtils;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class UpdateService extends Service implements RedPointListener, ThreeFlagCallback {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called once per service instance, before any onStartCommand runs.
        PkgDao.getInstance(this).markAllPaused();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PushNotificationUtils.isPushExpired(this)) {
            RedPointApi.loadRedPointStatus(this, this);
        }
        //check inbox push
        if (PushNotificationUtils.isInboxTimeout(this)) {
            RedPointApi.loadRedPoint(this, this);
            // Each StaticInfo row contributes its static data string; if the table is empty,
            // nothing is uploaded.
            List<StaticInfo> staticInfos = DataSupport.findAll(StaticInfo.class);
            List<String> staticDataList = new ArrayList<>();
            for (int i = 0; i < staticInfos.size(); i++) {
                staticDataList.add(staticInfos.get(i).getStaticData());
            }
            if (staticDataList.size() > 0) {
                // List.toString joins the entries as "[a, b]", and stripping the brackets sends
                // "a, b". For example, rows "x" and "y" are sent as "x, y".
                RedPointApi.uploadLog(getBaseContext(), staticDataList.toString().replace("[", "").replace("]", ""), new ActionErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onRetry() {
                        // On onRetry the local static_data database is deleted; onError leaves the
                        // rows in place.
                        LitePal.deleteDatabase("static_data");
                    }
                });
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRedPointError(int code, String msg) {

    }

    @Override
    public void onRedPointResult(boolean hasPush) {

        // The flag is stored whether it is true or false, but an event is posted only when there
        // is a push.
        ShareprefrenceUtil.getInstance(this).putBoolean("InBoxRed", hasPush);
        if (hasPush) {
            EventBus.getDefault().post(new RedEvent(2));
        }
        ShareprefrenceUtil.getInstance(this).putLong(System.currentTimeMillis(), "push_inbox_time");
    }

    @Override
    public void onFlagsChanged(boolean hasNew, boolean hasGift, boolean hasNews) {
        ShareprefrenceUtil.getInstance(this).putBoolean("NewRed", hasNew);
        ShareprefrenceUtil.getInstance(this).putBoolean("GifRed", hasGift);
        ShareprefrenceUtil.getInstance(this).putBoolean("NewsRed", hasNews);


        if (hasNew) {
            EventBus.getDefault().post(new RedEvent(0));
        }
        // Gift and news share event code 2 with the inbox result, while new items use code 0. Only
        // one code-2 event is posted even when both flags are set.
        if ((hasGift | hasNews)) {
            EventBus.getDefault().post(new RedEvent(2));
        }

        ShareprefrenceUtil.getInstance(this).putLong(System.currentTimeMillis(), "push_time");
    }
}
