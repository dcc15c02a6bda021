package com.selnetra.marketcore.bean.EventBean;

/*
    这是一个空的class,用于在金币界面完成某一个任务时通知
 */
public class CoinTaskCompleteEvent {


}
