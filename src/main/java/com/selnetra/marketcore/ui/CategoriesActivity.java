/*
 * Shows two category lists, all categories and popular ones, in two RecyclerViews filled by one
 * CategoryApi request. onCreate binds the views, sets the title and back button, reads the
 * launching intent and starts the request, and then creates the adapters. onLoaded hands each
 * non-null result list to its adapter. Both the back button and the back key finish the screen
 * with an animation. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CategoryApi;
import com.selnetra.marketcore.CategoryCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.CategoryAllAdapter;
import com.selnetra.marketcore.adapter.CategoryPopAdapterNew;
import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.bean.category.Popular;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CategoriesActivity extends BaseActivity implements View.OnClickListener, CategoryCallback {

    @BindView(R.id.vp_categories_all)
    RecyclerView allRrecyclerView;

    @BindView(R.id.vp_categories_pop)
    RecyclerView popRrecyclerView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_black)
    ImageView iv_black;

    private CategoryAllAdapter allAdapter;
    private CategoryPopAdapterNew popAdapter;

    /**
     * Read from the "group" extra of the launching intent.
     */
    private int groupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        ButterKnife.bind(this);

        initViews();

        // This sends the category request before initAdapters runs, and onLoaded relies on both
        // adapters existing when results arrive.
        readIntentGroup();

        initAdapters();
    }

    private void initAdapters() {
        allAdapter = new CategoryAllAdapter(this);
        allRrecyclerView.setAdapter(allAdapter);

        popAdapter = new CategoryPopAdapterNew(this);
        popRrecyclerView.setAdapter(popAdapter);

    }


    private void initViews() {
        tv_title.setText(getResources().getString(R.string.Categories));
        iv_black.setOnClickListener(this);
    }

    private void readIntentGroup() {
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras, since getExtras returns null otherwise. getInt
        // yields 0 when "group" is absent.
        groupType = bundle.getInt("group");

        CategoryApi.loadCategories(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_black) {
            AppUtil.finishActivityWithAnim(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("CategoriesScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("CategoriesScreen");
        MobclickAgent.onPause(this);
    }

    /**
     * The back key is consumed so the animated finish replaces the default one. Other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtil.finishActivityWithAnim(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Either list may be null and is then skipped; each non-null list is passed to its own
     * adapter.
     */
    @Override
    public void onLoaded(List<Data> datas, List<Popular> populars) {
        if (datas != null) {
            allAdapter.addCategories(datas);
        }

        if (populars != null) {
            popAdapter.addCategories(populars);
        }

    }

    /**
     * Load errors are ignored, so the lists stay empty.
     */
    @Override
    public void onError(int code, String message) {

    }
}
