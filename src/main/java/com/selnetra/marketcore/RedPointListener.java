/*
 * Receives the single red-point flag, or an error, from RedPointApi.loadRedPoint.
 */
package com.selnetra.marketcore;

public interface RedPointListener {
    void onRedPointResult(boolean hasRedPoint);
    void onRedPointError(int code,String msg);
}
