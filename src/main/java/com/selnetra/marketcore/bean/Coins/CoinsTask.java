package com.selnetra.marketcore.bean.Coins;

/**
 * A coin reward task: its name, the type sent to the server ("1" sign-in, "2" download, "3" post)
 * and the coins it pays.
 */
public class CoinsTask {

    private String taskName;
    private String type;
    private int rewardCoins;

    public int getRewardCoins() {
        return rewardCoins;
    }

    public String getType() {
        return type;
    }

    public void setRewardCoins(int rewardCoins) {
        this.rewardCoins = rewardCoins;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
