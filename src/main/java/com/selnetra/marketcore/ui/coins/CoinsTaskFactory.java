/*
 * Builds CoinsTask objects for a "sign in" task worth 5 reward coins each. The three factory
 * methods differ only in the type string they set ("1", "2" or "3"), and every call returns a new
 * instance.
 */
package com.selnetra.marketcore.ui.coins;

import com.selnetra.marketcore.bean.Coins.CoinsTask;

public class CoinsTaskFactory {

    public static CoinsTask createSignInTaskType1(){
        CoinsTask coinsTask = new CoinsTask();
        coinsTask.setTaskName("sign in");
        // The type is kept as a string, so callers compare it as text, not as a number.
        coinsTask.setType("1");
        coinsTask.setRewardCoins(5);
        return coinsTask;
    }
    public static CoinsTask createSignInTaskType2(){
        CoinsTask coinsTask = new CoinsTask();
        coinsTask.setTaskName("sign in");
        coinsTask.setType("2");
        coinsTask.setRewardCoins(5);
        return coinsTask;
    }
    public static CoinsTask createSignInTaskType3(){
        CoinsTask coinsTask = new CoinsTask();
        coinsTask.setTaskName("sign in");
        coinsTask.setType("3");
        coinsTask.setRewardCoins(5);
        return coinsTask;
    }
}
