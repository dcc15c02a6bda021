/*
 * Screen that shows only a title and a back icon. onCreate sets the layout, binds views through
 * ButterKnife and then sets the title text. Tapping the back icon finishes the activity.
 */
package com.selnetra.marketcore.ui.coins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;

public class CoinStoreActivity extends BaseActivity {


    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts this screen with a plain explicit intent and no extras.
     */
    public static void start(Context from) {
        from.startActivity(new Intent(from, CoinStoreActivity.class));
    }


    private void initTitle() {
        tvTitle.setText(getString(R.string.coin_store));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_store);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout. initTitle relies on tvTitle already being bound.
        ButterKnife.bind(this);
        initTitle();
    }


    @OnClick(R.id.iv_black)
    public void onViewClicked() {
        finish();
    }
}
