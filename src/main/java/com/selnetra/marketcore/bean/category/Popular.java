package com.selnetra.marketcore.bean.category;

/**
 * One popular category; the same keys as Data.
 */
public class Popular extends Data {
}
