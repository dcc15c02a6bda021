/*
 * Template fragment whose subclasses supply a layout id, initView and initData. onCreateView
 * inflates the layout, wraps it with LoadSir and runs initView on the raw view. onViewCreated then
 * runs initData, so views are always set up before data loading starts. The wrapper from
 * loadService, not the inflated layout, becomes the fragment's root view.
 */
package com.selnetra.marketcore.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnetra.marketcore.LoadLayout;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;
import com.selnetra.marketcore.view.loadsir.core.LoadService;

public abstract class BaseDialogFragment extends Fragment {

    protected LoadService loadService;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = View.inflate(getActivity(), getLayoutId(), null);
        // A reload from the load layout calls initView again with the view it passes, not
        // initData, so a retry only rebuilds views.
        loadService = LoadSir.getInstance().register(mView, new LoadLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initView(v);
            }
        });
        initView(mView);
        // Because the wrapper is the returned root, onViewCreated receives the wrapper rather than
        // mView.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
