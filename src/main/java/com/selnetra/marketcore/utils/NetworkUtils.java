/*
 * Answers connectivity and WiFi questions using system services taken from AppContext's shared
 * context.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

  /**
   * 获取手机联网状态
   */
  public static boolean isNetworkConnected(){
    NetworkInfo activeNetwork=getActiveNetworkInfo2();
    // No active network, for example with every radio off, counts as not connected.
    return (activeNetwork!=null)&& activeNetwork.isConnected();
  }

  public static boolean isWifiEnabled2(){

    WifiManager wm = (WifiManager) AppContext.getContext().getSystemService(
            Context.WIFI_SERVICE);

    return wm.isWifiEnabled();
  }

  /**
   * Reports only whether the WiFi radio is switched on, not whether a WiFi network is joined.
   */
  public static boolean isWifiAvailable(){
    return isWifiEnabled2();
  }

  /**
   * 获取网络状态信息
   *
   * @return NetworkInfo
   */
  private static NetworkInfo getActiveNetworkInfo2() {
    ConnectivityManager connectivityManager=(ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    return connectivityManager.getActiveNetworkInfo();
  }

}
