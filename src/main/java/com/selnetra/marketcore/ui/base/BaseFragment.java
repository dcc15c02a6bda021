package com.selnetra.marketcore.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base of this app's fragments: each inflates and binds its own layout.
 */
public class BaseFragment extends Fragment {
}
