/*
 * Typed exception with no extra state; both constructors leave type resolution to TypedException.
 */
package com.selnetra.marketcore;

public abstract class MessageException extends TypedException {

    public MessageException(final String message, final String errorType) {
        super(message, errorType);
    }

    public MessageException(final Throwable cause) {
        super(cause);
    }
}
