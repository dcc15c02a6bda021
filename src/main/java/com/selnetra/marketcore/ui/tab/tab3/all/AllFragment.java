/*
 * Loads the community home data when its view is made and again on each ReflashAllEvent. Every
 * reply replaces the list's adapter with a new AllAdapter over the returned data. The fragment
 * joins the default EventBus in onCreate and leaves it in onDestroy, so it hears refresh events
 * for its whole life, not only while shown. Load errors are ignored and the list keeps what it
 * showed.
 */
package com.selnetra.marketcore.ui.tab.tab3.all;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityAllCallback;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.AllAdapter;
import com.selnetra.marketcore.bean.Community.CommunityAllBean;
import com.selnetra.marketcore.bean.EventBean.ReflashAllEvent;
import com.selnetra.marketcore.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "All" page of the community tab: sections of communities and users, each row with a follow
 * toggle (AllAdapter / AllItemAdapter). A ReflashAllEvent loads it again.
 */
public class AllFragment extends BaseFragment implements CommunityAllCallback {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The bundle is empty, since the fragment reads no arguments.
     */
    public static AllFragment newInstance() {
        Bundle args = new Bundle();
        AllFragment fragment = new AllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus needs at least one @Subscribe method here,
        // such as onEvent below, or register throws.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_all, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        CommunityApi.fetchCommunityHome(getContext(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoaded(CommunityAllBean bean) {
        // A new adapter per load, so a refresh rebuilds every row from the new data.
        rv.setAdapter(new AllAdapter(getContext(), bean.getData()));
    }

    @Override
    public void onError(int code, String msg) {
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReflashAllEvent event) {
        CommunityApi.fetchCommunityHome(getContext(), this);
    }
}
