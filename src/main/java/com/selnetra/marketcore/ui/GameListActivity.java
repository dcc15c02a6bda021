/*
 * Shows one game list chosen by the "sub" intent extra. onCreate binds the views, reads the extra
 * and hands it to showPage, which sets the title and places a fragment in fg_main_list. HOT, NEW
 * and TRENDING each get a RankItemFragment built from that same string, while CHART gets a
 * RankingFragment. The back arrow finishes the activity.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.tab.tab2.RankingFragment;
import com.selnetra.marketcore.utils.LogUtil;

public class GameListActivity extends BaseActivity {


    private Fragment currentFragment;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fg_main_list)
    FrameLayout fgMainList;
    private String subType;
    private String[] tabs = {
            "HOT", "NEW", "TRENDING", "CHART"
    };

    /**
     * A null type makes the string switch throw NullPointerException. An unmatched string leaves
     * the title unchanged and currentFragment as it was, which is null on the first call.
     */
    private void showPage(String type) {
        switch (type) {
            case "HOT":
                tvTitle.setText(getString(R.string.HotGame));
                currentFragment = RankItemFragment.newInstance(type);
                break;
            case "NEW":
                tvTitle.setText(getString(R.string.Last_update));
                currentFragment = RankItemFragment.newInstance(type);
                break;
            case "TRENDING":
                tvTitle.setText(getString(R.string.trending));
                currentFragment = RankItemFragment.newInstance(type);
                break;
            case "CHART":
                tvTitle.setText(getString(R.string.Chart));
                currentFragment = RankingFragment.newInstance();
                break;
        }
        LogUtil.log("GameListActivity页面 页面类型为：", type);
        getSupportFragmentManager().beginTransaction().replace(R.id.fg_main_list, currentFragment).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        // Binding must run before showPage, since showPage writes to tvTitle.
        ButterKnife.bind(this);
        subType = getIntent().getStringExtra("sub");
        showPage(subType);
    }


    @OnClick(R.id.iv_black)
    public void onViewClicked() {
        finish();
    }
}
