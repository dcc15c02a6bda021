/*
 * Receives category data together with the popular entries in one call, or an error code with a
 * message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.bean.category.Popular;

import java.util.List;

public interface CategoryCallback {
    void onError(int code, String msg);
    void onLoaded(List<Data> data, List<Popular> populars);
}
