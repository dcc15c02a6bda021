package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.tab.tab2.CategoriesDetailFragment;

/**
 * One category's games. The category lists pass its name as "title" and its id as "topic_id";
 * CategoriesDetailFragment reads them as topic_name and topic_id.
 */
public class CategoriesDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_black).setOnClickListener(view -> finish());

        if (savedInstanceState != null) return;
        Bundle args = new Bundle();
        args.putString("topic_name", title);
        args.putInt("topic_id", getIntent().getIntExtra("topic_id", 0));
        CategoriesDetailFragment fragment = new CategoriesDetailFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fg_main_list, fragment).commit();
    }
}
