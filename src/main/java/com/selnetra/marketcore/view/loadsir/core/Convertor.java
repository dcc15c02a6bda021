/*
 * Methodless generic type whose instances LoadService receives and stores as its convertor.
 */
package com.selnetra.marketcore.view.loadsir.core;

public interface Convertor<T> {
}
