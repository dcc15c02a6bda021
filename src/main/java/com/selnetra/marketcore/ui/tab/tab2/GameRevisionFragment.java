/*
 * Hosts the tab-two screen: a horizontal category picker above two fragment containers.
 * onViewCreated builds the adapter on an empty list, then loads categories from CategoryApi; when
 * they arrive the list is replaced, the default fragments are placed and the first category is
 * marked as checked. Selecting a category swaps a RankingFragment filtered by that category name
 * into the game-list container. A load failure is only logged, leaving the picker empty and the
 * containers unfilled.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CategoryApi;
import com.selnetra.marketcore.CategoryCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.CategoryAdapter;
import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.bean.category.Popular;
import com.selnetra.marketcore.ui.HomeItemFragment;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * tab2-改版布局
 */
public class GameRevisionFragment extends BaseFragment {
    @BindView(R.id.fg_tab2_gamelist)
    FrameLayout fgTab2Gamelist;
    @BindView(R.id.fg_tab2_new)
    FrameLayout fgTab2New;
    @BindView(R.id.rl_gametype_select)
    RelativeLayout rlGametypeSelect;
    @BindView(R.id.rv_allgame_type)
    RecyclerView rvAllgameType;

    /**
     * Starts empty so the adapter can be built before data arrives; loadCategories later replaces
     * this reference with the loaded list.
     */
    private List<Data> categories = new ArrayList<>();
    private com.selnetra.marketcore.adapter.CategoryAdapter categoryAdapter;
    private GridLayoutManager layoutManager;
    private static int unusedCount;

    public static GameRevisionFragment newInstance() {
        return new GameRevisionFragment();
    }

    /**
     * 切换分类
     */
    private void openCategory(Data data) {
        RankingFragment fragment = RankingFragment.newInstance(data.getCategoryName());
        // Goes through the activity's fragment manager rather than this fragment's child manager,
        // so the new fragment is owned by the activity.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fg_tab2_gamelist,fragment);
        ft.commit();
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        initCategoryList();
        loadCategories();
    }

    private void showDefaultTab() {
        // 默认选中第一个分类
        Data data = categories.isEmpty() ? null : categories.get(0);
        // One transaction puts a HomeItemFragment for "HOT" in the new-games container and an
        // unfiltered RankingFragment in the list container.
        HomeItemFragment NewGameFragment = HomeItemFragment.newInstance("HOT");
        RankingFragment rankFragment = RankingFragment.newInstance();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fg_tab2_new, NewGameFragment);
        ft.replace(R.id.fg_tab2_gamelist, rankFragment);
        ft.commit();
        // Can be null when position 0 has no attached holder yet, for example before the next
        // layout pass, or when the list is empty; then nothing is checked.
        RecyclerView.ViewHolder vh = rvAllgameType.findViewHolderForAdapterPosition(0);
        if (vh != null && vh instanceof CategoryAdapter.CategoryViewHolder) {
            ((CategoryAdapter.CategoryViewHolder) vh).radioButton.setChecked(true);
            LogUtil.log("TAB2 INIT","执行了吗");
        }
    }

    /**
     * 初始化分类列表
     */
    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter(getContext(), categories);
        rvAllgameType.setAdapter(categoryAdapter);

        // In a horizontal grid the span count runs across the vertical axis, so categories are
        // laid out in two rows that scroll sideways.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        rvAllgameType.setLayoutManager(layoutManager);
        categoryAdapter.setOnItemSelectedListener(new CategoryAdapter.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(int pos, Data data) {
                // A selection that carries no data is ignored.
                if (data == null) return;
                openCategory(data);
            }
        });
    }

    /**
     * 加载后台分类
     */
    private void loadCategories() {
        CategoryApi.loadCategories(getActivity(), new CategoryCallback() {
            @Override
            public void onError(int err, String msg) {
                LogUtil.log("APP改版","拉取游戏类别列表失败");
            }

            @Override
            public void onLoaded(List<Data> datas, List<Popular> populars) {
                categories = datas;
                // The adapter receives the new list and is then told to rebind every row.
                categoryAdapter.setCategories(categories);
                categoryAdapter.notifyDataSetChanged();
                showDefaultTab();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tab2_game, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onViewsReady();
    }

    private void onViewsReady() {
    }
}
