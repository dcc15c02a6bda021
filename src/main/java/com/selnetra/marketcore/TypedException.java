/*
 * Exception base that derives an error-type string from itself or its cause chain. An explicit
 * type is kept when it is known; otherwise initFromThrowable walks down the causes until a type is
 * found. Non-typed throwables are classified directly, and typed ones are classified by their root
 * cause first and then by their own typed causes. Only an exact NullPointerException is recognised
 * here, and subclasses can extend classifyThrowable or observe typed causes through
 * onSourceException.
 */
package com.selnetra.marketcore;

import android.text.TextUtils;

public abstract class TypedException extends Exception {
    public static final String TYPE_UNKNOWN = TypedException.class.getName() + "_TYPE_UNKNOWN";
    public static final String TYPE_NULL_POINTER = TypedException.class.getName() + "_TYPE_NULL_POINTER";

    private String errorType = TYPE_UNKNOWN;

    public TypedException(final String message, final String errorType) {
        super(message);
        this.errorType = errorType;
        // An empty or null type also counts as unknown. With no cause yet the walk finds nothing,
        // so the given type is kept as is.
        if (!isTypeKnown()) {
            initFromThrowable(this);
        }
    }

    public TypedException(final Throwable cause) {
        super(cause);
        // For example, a RuntimeException cause wrapping a NullPointerException is not matched
        // itself, so the walk moves to its cause and sets TYPE_NULL_POINTER.
        initFromThrowable(cause);
    }

    protected void onSourceException(final TypedException cause) {
    }

    private void applyCauseType(final TypedException cause) {
        if (null == cause)
            return;

        // This hook runs from inside the TypedException constructor, before any subclass fields
        // are initialised.
        onSourceException(cause);

        if (!isTypeKnown()) {
            final Throwable throwable = cause.getCause();

            if (throwable instanceof TypedException) {
                applyCauseType((TypedException) throwable);
            }
        }
    }

    protected final void setErrorType(final String type) {
        errorType = type;
    }

    protected void applyThrowable(final Throwable throwable) {
        if (isTypeKnown() || null == throwable)
            return;

        if (throwable instanceof TypedException) {
            final Throwable root = ((TypedException) throwable).getRootCause();

            classifyThrowable(root);

            if (isTypeKnown()) {
                return;
            }

            applyCauseType((TypedException) throwable);
        } else {
            classifyThrowable(throwable);
        }
    }

    private void initFromThrowable(final Throwable throwable) {
        if (null == throwable) {
            return;
        }

        applyThrowable(throwable);

        // Stops a throwable that reports itself as its own cause from recursing forever.
        if (throwable == throwable.getCause()) {
            return;
        }

        if (!isTypeKnown()) {
            initFromThrowable(throwable.getCause());
        }
    }

    protected final boolean isTypeKnown() {
        return !TYPE_UNKNOWN.equals(errorType) && !TextUtils.isEmpty(errorType);
    }

    /**
     * 返回保存的ErrorType
     */
    public String getErrorType() {
        return errorType;
    }

    /**
     * 根据异常的类名进行分类
     */
    protected void classifyThrowable(final Throwable throwable) {
        if (null == throwable) {
            return;
        }

        final String className = throwable.getClass().getName();
        if (TextUtils.isEmpty(className)) {
            return;
        }

        // The exact class name is compared, so subclasses of NullPointerException stay unknown.
        if (className.equals(NullPointerException.class.getName())) {
            errorType = TYPE_NULL_POINTER;
            return;
        }
    }

    public Throwable getRootCause() {
        return findRootCause(this);
    }

    /**
     * Steps over typed exceptions only. For A(typed) → B(typed) → IOException the result is the
     * IOException, even if that has a cause of its own, and the result is null when the chain ends
     * in typed exceptions.
     */
    private Throwable findRootCause(final Throwable cause) {
        if (null == cause) {
            return null;
        }

        final Throwable throwable = cause.getCause();

        if (throwable instanceof TypedException) {
            return findRootCause(throwable);
        }

        return throwable;
    }
}
