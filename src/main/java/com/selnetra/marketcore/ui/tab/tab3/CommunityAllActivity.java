/*
 * Displays a list screen titled "All". onCreate binds the views, makes the back icon finish the
 * activity and requests the community listing with the activity itself as the callback. When data
 * arrives, onLoaded builds an adapter over bean.getData() and attaches it with a vertical
 * LinearLayoutManager. onError does nothing, so a failed request leaves the list empty.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityAllNewCallback;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.AllActivityAdapter;
import com.selnetra.marketcore.bean.Community.CommunityAllNewBean;
import com.selnetra.marketcore.ui.base.BaseActivity;

public class CommunityAllActivity extends BaseActivity implements CommunityAllNewCallback {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_feedback)
    ViewStub vsFeedback;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_all);
        ButterKnife.bind(this);
        tvTitle.setText("All");
        ivBlack.setOnClickListener(this::onBackClick);
        // The request is sent once, at creation. The activity passes itself both as the context
        // and as the callback that receives the result.
        CommunityApi.fetchCommunityNewHome(this, this);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }

    @Override
    public void onLoaded(CommunityAllNewBean bean) {
        // Each response builds a new adapter and a new layout manager, replacing any that were set
        // before.
        AllActivityAdapter adapter = new AllActivityAdapter(this, bean.getData());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }
}
