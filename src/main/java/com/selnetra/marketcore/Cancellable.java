package com.selnetra.marketcore;

public interface Cancellable {
    /**
     * @return true if cancelled, false otherwise
     */
    boolean isCancelled();

    /**
     * cancel the operation
     */
    void cancel();
}
