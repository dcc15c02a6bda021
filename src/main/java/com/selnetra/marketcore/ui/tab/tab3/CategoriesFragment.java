/*
 * Shows two category lists, popular and all, each in its own RecyclerView. When the view is
 * created, it binds the views and wraps the root in a LoadSir load layout whose retry hook sends
 * the request again. onViewCreated then attaches the adapters, and one category request goes out
 * for each new view. The fragment is its own CategoryCallback: onLoaded passes each non-null list
 * to its adapter and shows the content, and onError swaps in the network error layout. Page start
 * and end are reported to TCAgent on resume and pause.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnetra.marketcore.CategoryApi;
import com.selnetra.marketcore.CategoryCallback;
import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.CategoryAllAdapter;
import com.selnetra.marketcore.adapter.CategoryPopAdapterNew;
import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.bean.category.Popular;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.view.loadsir.core.LoadService;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class CategoriesFragment extends BaseFragment implements CategoryCallback {
    @BindView(R.id.vp_categories_pop)
    RecyclerView popRrecyclerView;
    @BindView(R.id.vp_categories_all)
    RecyclerView allRrecyclerView;

    private CategoryPopAdapterNew popAdapter;
    private CategoryAllAdapter allAdapter;

    private LoadService loadService;

    private Unbinder unbinder;

    private boolean loading;

    public static CategoriesFragment newInstance() {
        Bundle args = new Bundle();
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound as the LoadSir retry hook. It calls loadData rather than loadDataOnce because loaded
     * is already true for the current view, so loadDataOnce would send nothing.
     */
    private void onRetry(View v) {
        loadData();
    }

    private boolean loaded;

    private void initViews() {
        loadDataOnce();
        allAdapter = new CategoryAllAdapter(getActivity());
        allRrecyclerView.setAdapter(allAdapter);
        popAdapter = new CategoryPopAdapterNew(getActivity());
        popRrecyclerView.setAdapter(popAdapter);
    }

    /**
     * loaded is reset when the view is destroyed, so each new view sends one request. Later calls
     * for the same view send none. Retries go through loadData instead.
     */
    private void loadDataOnce() {
        if (!loaded) {
            loaded = true;
            loading = true;
            CategoryApi.loadCategories(getActivity(), this);
        }
    }

    private void loadData() {
        loading = true;
        CategoryApi.loadCategories(getActivity(), this);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        loading = false;
        loadService.showCallback(NetErrorLayout.class);
    }

    @Override
    public void onLoaded(List<Data> data, List<Popular> popular) {
        loading = false;
        // Either list may be null. A null list leaves its adapter unchanged, while the other list
        // is still added and the success layout still shows.
        if (data != null) {
            allAdapter.addCategories(data);
        }
        if (popular != null) {
            popAdapter.addCategories(popular);
        }
        loadService.showSuccess();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_categories, container, false);
        unbinder = ButterKnife.bind(this, view);
        // register wraps view in LoadSir's load layout, and returning getLoadLayout puts that
        // wrapper, not the bare inflated view, into the fragment, so the error and success states
        // can replace the content.
        loadService = LoadSir.getInstance().register(view, this::onRetry);
        return loadService.getLoadLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
        // The guard and the reset to null are needed because a second unbind on the same binding
        // throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so each page start reported there is closed by a
        // matching end.
        TCAgent.onPageEnd(getContext(), "Main_Tab3Screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "Main_Tab3Screen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
