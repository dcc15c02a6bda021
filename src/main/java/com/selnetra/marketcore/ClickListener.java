package com.selnetra.marketcore;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the *_ViewBinding classes: doClick runs once per click, and a second click
 * before the main looper runs again is dropped.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
