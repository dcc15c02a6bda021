/*
 * Clears badge flags. Each method sets a boolean in shared preferences to false and posts a sticky
 * RedEvent, so both current and later EventBus subscribers can refresh their badges.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.greenrobot.eventbus.EventBus;

public class RedDotManager {
    //清除NewsRed红点
    public static void clearNewsRed(Context context){
        ShareprefrenceUtil.getInstance(context).putBoolean("NewsRed", false);
        // This method and clearGifRed both post code 3, while clearNewRed posts 1.
        EventBus.getDefault().postSticky(new RedEvent(3));   //发送更新红点事件
        LogUtil.log("执行inbox清除红点/","");
    }

    //清除NewRed红点
    public static void clearNewRed(Context context){
        ShareprefrenceUtil.getInstance(context).putBoolean("NewRed", false);
        EventBus.getDefault().postSticky(new RedEvent(1));   //发送更新红点事件
    }

    //清除GifRed红点
    public static void clearGifRed(Context context){
        ShareprefrenceUtil.getInstance(context).putBoolean("GifRed", false);
        EventBus.getDefault().postSticky(new RedEvent(3));   //发送更新红点事件
    }


}
