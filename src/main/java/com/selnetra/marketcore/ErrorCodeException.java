/*
 * Typed exception that also carries a string error code, assigned once the TypedException
 * constructor has finished.
 */
package com.selnetra.marketcore;

public abstract class ErrorCodeException extends TypedException {
    private String errorCode;

    public ErrorCodeException(final String errorCode, final String message, final String type) {
        super(message, type);
        // Because this runs after super, the code is still null while TypedException classifies
        // the cause, including inside onSourceException overrides.
        setErrorCode(errorCode);
    }

    public ErrorCodeException(final String errorCode, final Throwable cause) {
        super(cause);
        setErrorCode(errorCode);
    }

    private void setErrorCode(final String code) {
        errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
