package com.selnetra.marketcore;

/**
 * Thrown by JsonParser when a text is not JSON of the bean's shape.
 */
public class JsonParseException extends RuntimeException {
    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
