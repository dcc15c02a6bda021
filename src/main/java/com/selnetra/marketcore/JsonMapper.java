package com.selnetra.marketcore;

/**
 * JsonParser under the name the feedback code uses.
 */
public class JsonMapper extends JsonParser {
}
