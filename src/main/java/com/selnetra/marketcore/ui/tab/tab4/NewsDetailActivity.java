/*
 * Shows one news item. The title, time, view count and HTML body all come from the launching
 * intent's extras. loadDetail reads these extras and posts a JSON detail request carrying the
 * language, the stored token and the item id. The callback handles only failure. The HTML is then
 * rendered in a WebView with JavaScript turned on.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks itself; only the back arrow is registered with it.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.iv_detail_browse)
    ImageView ivDetailBrowse;
    @BindView(R.id.tv_detail_browse)
    TextView tvDetailBrowse;
    @BindView(R.id.pc_detail)
    CircularProgressBar pcDetail;
    @BindView(R.id.wv_news_detail)
    WebView wvNewsDetail;

    private String newsId;
    private String htmlContent;
    private String title;
    private String time;
    private String browseCount;
    ArrayList<String> imageUrls ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
        ButterKnife.bind(this);
        loadDetail();
    }
    private void loadDetail() {
        // Extras must be present; all five values are read as strings under the keys id, content,
        // title, time and view.
        newsId = getIntent().getExtras().getString("id");
        htmlContent = getIntent().getExtras().getString("content");
        title = getIntent().getExtras().getString("title");
        time = getIntent().getExtras().getString("time");
        browseCount = getIntent().getExtras().getString("view");
        // Token is read from shared preferences under token_new and sent as the request's token
        // field.
        String mt = ShareprefrenceUtil.getInstance(this).getString("token_new");
        String language = PhoneInfo.getLanguage(this);
        JSONObject json = new JSONObject();
        try {
            json.put("language", language);
            json.put("token", mt);
            json.put("id", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.market.example:8080/marketapi//comunity/news/detail";
        // Only onFailure is overridden, and it defers to the base callback; a success result does
        // not change the screen.
        HttpClient.getInstance(this).postJson(url, null, json.toString(), new HttpCallback() {
            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }
        });
        tvDetailTitle.setText(title);
        tvDetailTime.setText(time);
        tvDetailBrowse.setText(browseCount);
        tvTitle.setText(getResources().getString(R.string.newsDetail));
        ivBlack.setOnClickListener(this);
        final DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        imageUrls = new ArrayList<String>();
        WebSettings webSettings = wvNewsDetail.getSettings();
        // JavaScript and plugins are turned on for the HTML body; NARROW_COLUMNS wraps text to the
        // screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // With a null base URL, relative links and images in the HTML have no page URL to resolve
        // against.
        wvNewsDetail.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }


    @Override
    public void onClick(View v) {
        // Back arrow closes the screen through the app's animated finish.
        if (v.getId() == R.id.iv_black) {
            AppUtil.finishActivityWithAnim(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
