/*
 * Shows an about page whose text, horizontal row of follow-us icons and two contact lines all come
 * from one JSON document. On creation the views are bound, then setupPage posts an empty JSON
 * object to the about-us endpoint. A success passes the response body to showAboutUs, and a
 * failure passes it the embedded fallbackJson, so the page is filled by the same path either way.
 * showAboutUs itself swaps in the fallback whenever the response lacks at least two contact
 * entries.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.google.gson.Gson;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AboutUsFollwUsAdapter;
import com.selnetra.marketcore.bean.AboutUs.AboutUsXBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.LogUtil;

public class AboutUsActivity extends BaseActivity {

    /**
     * The bound fields carry no access modifier because AboutUsActivity_ViewBinding, in the same
     * package, assigns them directly; making them private would stop that class compiling.
     */
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_follow_us)
    RecyclerView rvFollowUs;
    @BindView(R.id.tv_contactUs_1)
    TextView tvContactUs1;

    @BindView(R.id.tv_contactUs_2)
    TextView tvContactUs2;

    // Shown when the about-us request fails.
    private String fallbackJson = "{\n" +
            "\t\"error\": \"0\",\n" +
            "\t\"aboutUs\": {\n" +
            "\t\t\"content\": \"Playhub is a mobile game acquisition platform specially designed for Android smart phone users. The powerful recommendation system can intelligently analyze the user's interests and hobbies, and effectively improve the efficiency of user acquisition applications. Through a rigorous screening mechanism to filter out cottage applications and malicious applications, it effectively guarantees the quality of applications recommended to users. The recommendation system accurately replenish the user's hobbies and also increase the promotion efficiency of enterprises and developers.\",\n" +
            "\t\t\"followUs\": [{\n" +
            "\t\t\t\"icon\": \"http:\\/\\/img.market.example\\/qn\\/2018\\/04\\/20\\/112314\\/Facebook.png\",\n" +
            "\t\t\t\"url\": \"https:\\/\\/www.facebook.com\\/examplegames\\/?ref=bookmarks\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"icon\": \"http:\\/\\/img.market.example\\/qn\\/2018\\/04\\/20\\/112335\\/Twitter.png\",\n" +
            "\t\t\t\"url\": \"https:\\/\\/twitter.com\\/example_market\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"icon\": \"http:\\/\\/img.market.example\\/qn\\/2018\\/04\\/20\\/144701\\/youtube.png\",\n" +
            "\t\t\t\"url\": \"https:\\/\\/www.youtube.com\\/channel\\/UC_EXAMPLE_CHANNEL_ID?view_as=subscriber\"\n" +
            "\t\t}],\n" +
            "\t\t\"contactUs\": [{\n" +
            "\t\t\t\"key\": \"Feedback\",\n" +
            "\t\t\t\"email\": \"feedback@market.example\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"key\": \"Cooperation\",\n" +
            "\t\t\t\"email\": \"cooperation@partner.example\"\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t\"msg\": \"success\"\n" +
            "}";


    /**
     * Parses msg with Gson and replaces the whole result with fallbackJson when it is null, has no
     * aboutUs object, has no contactUs list, or has fewer than two contacts. A response with one
     * contact entry is therefore discarded entirely, content and follow-us links included, rather
     * than merged. The size check keeps the get(0) and get(1) calls below in range, and a list of
     * three shows only its first two.
     */
    private void showAboutUs(String msg) {
        AboutUsXBean aboutUsXBean = new Gson().fromJson(msg, AboutUsXBean.class);
        if (aboutUsXBean == null || aboutUsXBean.getAboutUs() == null
                || aboutUsXBean.getAboutUs().getContactUs() == null
                || aboutUsXBean.getAboutUs().getContactUs().size() < 2) {
            aboutUsXBean = new Gson().fromJson(fallbackJson, AboutUsXBean.class);
        }
        tvContent.setText(aboutUsXBean.getAboutUs().getContent());
        rvFollowUs.setAdapter(new AboutUsFollwUsAdapter(this, aboutUsXBean.getAboutUs().getFollowUs()));

        // Lays the follow-us icons out in one horizontal row instead of the default vertical list.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFollowUs.setLayoutManager(llm);

        // Each contact line is the entry's key and email joined by a colon with no space, so key
        // "Feedback" and email "x" give "Feedback:x".
        tvContactUs1.setText(aboutUsXBean.getAboutUs().getContactUs().get(0).getKey() + ":" + aboutUsXBean.getAboutUs().getContactUs().get(0).getEmail());
        tvContactUs2.setText(aboutUsXBean.getAboutUs().getContactUs().get(1).getKey() + ":" + aboutUsXBean.getAboutUs().getContactUs().get(1).getEmail());
    }

    private void setupPage() {
        tvTitle.setText(getResources().getString(R.string.AboutUs));
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The body is a literal empty JSON object with no token in it, so the request carries
        // nothing about the current user.
        HttpClient.getInstance(this).postJson("http://api.market.example:8080/marketapi//" +
                "me/aboutUs", null, "{}", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                // Every success reply goes through showAboutUs, whatever its error field says;
                // only the checks there decide whether it is used.
                showAboutUs(msg);
                LogUtil.log("关于我们内容", msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A network error still leaves the page filled, from the embedded document.
                showAboutUs(fallbackJson);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Binding must come before setupPage, since setupPage and showAboutUs write to the bound
        // views.
        ButterKnife.bind(this);
        setupPage();
    }

}
