/*
 * Loads the community sections once with an empty keyword, and each tap on the search icon loads
 * again with the keyword text. Both replies arrive in onLoaded, which builds a new
 * SelectionCommunityAdapter over the data. Each search therefore replaces the previous list
 * entirely. Errors leave the list as it was.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunitySelectCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.SelectionCommunityAdapter;
import com.selnetra.marketcore.bean.Community.CommunitySelectBean;
import com.selnetra.marketcore.ui.base.BaseActivity;

/**
 * Picks the community a new post goes to (PostActivity, textChooseActivity): the sections of
 * CommunityApi.fetchCommunitySelect, narrowed by the keyword. Tapping one posts
 * CommunitySelectCommunityEvent and closes this screen (SelectCommunityItemAdapter).
 */
public class selectCommunityActivity extends BaseActivity implements CommunitySelectCallback {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bound but never inflated here, so the stub adds nothing to this screen.
     */
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_community);
        ButterKnife.bind(this);
        tvTitle.setText("Choose a community");
        ivBlack.setOnClickListener(v -> finish());
        ivSearch.setOnClickListener(this::search);
        rv.setLayoutManager(new LinearLayoutManager(this));
        CommunityApi.fetchCommunitySelect(this, "", this);
    }

    private void search(View view) {
        // Trimmed, so a keyword of only spaces sends the same empty string as the first load.
        CommunityApi.fetchCommunitySelect(this, edKeyword.getText().toString().trim(), this);
    }

    @Override
    public void onLoaded(CommunitySelectBean bean) {
        // the item adapter finishes this activity, so it gets the activity as context
        rv.setAdapter(new SelectionCommunityAdapter(this, bean.getData()));
    }

    @Override
    public void onError(int code, String msg) {
    }
}
