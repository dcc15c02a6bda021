package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData analytics' TDAccount (no registry serves it): the account types the app
 * names.
 */
public class TDAccount {

    public enum AccountType {
        TYPE1
    }
}
