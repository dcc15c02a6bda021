/*
 * Screen for writing a text post to a community. onCreate binds the views, registers for EventBus
 * events, fills in the default community from the server, opens selectCommunityActivity when the
 * community row is tapped, and turns the inflated share stub into a send button. A pick made on
 * that screen comes back as a CommunitySelectCommunityEvent and replaces the community. submitPost
 * sends the title, details, community and token as a form, opens the new post on success and then
 * closes this screen.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.google.gson.Gson;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityDefaultBean;
import com.selnetra.marketcore.bean.EventBean.CommunitySelectCommunityEvent;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class textChooseActivity extends BaseActivity {
    /**
     * The activity itself, held as a Context.
     */
    private Context context = this;
    //Toolbar
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;

    @BindView(R.id.ll_chooseCommunity)
    LinearLayout llChooseCommunity;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.tv_chooseCommunity)
    TextView tvChooseCommunity;
    @BindView(R.id.rl_select_community)
    RelativeLayout rlSelectCommunity;
    @BindView(R.id.iv_community_icon)
    ImageView ivCommunityIcon;

    /**
     * The community the post goes to. The default request and any later selection event both set
     * it, so whichever arrives last wins.
     */
    private String communityId;


    /**
     * Sets the hints and the title, then fetches the user's default community to pre-fill the
     * icon, name and communityId.
     */
    private void loadDefaultCommunity() {
        etTitle.setHint("Share your thoughts");
        etLink.setHint("Describe in more detail(aptional)");
        tvTitle.setText("Text");
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //加载默认的社区
        JSONObject json = new JSONObject();
        try {
            // If this put fails, the body goes out without a token.
            json.put("token", RegisterPrefs.getToken(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends {"token": ...} as JSON. A good reply carries error "0" and a data object with
        // icon, name and community_id.
        HttpClient.getInstance(this).postJson("https://api.appstore.example:8080/storeapi//comunity/post/defaultCommunity", null, json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String context) {
                super.onSuccess(code, context);
                try {
                    JSONObject object = new JSONObject(context);
                    // optString gives "" when "error" is absent, which fails the check, so such a
                    // reply changes nothing on screen.
                    String error = object.optString("error");
                    if (error.equals("0")) {
                        CommunityDefaultBean communityDefaultBean = new Gson().fromJson(context, CommunityDefaultBean.class);
                        Glide.with(getApplicationContext()).load(communityDefaultBean.getData().getIcon()).into(ivCommunityIcon);
                        tvChooseCommunity.setText(communityDefaultBean.getData().getName());
                        communityId = communityDefaultBean.getData().getCommunity_id();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String context) {
                // On failure the community row stays empty and communityId stays null.
                super.onFailure(code, context);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_link);
        ButterKnife.bind(this);

        // Registering here lets onEventMainThread receive the pick made on the selection screen;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);


        loadDefaultCommunity();

        rlSelectCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(textChooseActivity.this, selectCommunityActivity.class);
                // The chosen community comes back through EventBus rather than as an activity
                // result.
                startActivity(intent);
            }
        });


        // Inflating replaces the stub with its layout, which holds the send image. A stub can be
        // inflated only once, so this must run once per onCreate.
        vsShare.inflate();
        ImageView send = (android.widget.ImageView) findViewById(R.id.viewstub_share);
        send.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_post_send));
        send.setOnClickListener(v -> submitPost(v));

    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunitySelectCommunityEvent event) {
        Glide.with(this).load(event.getImg()).into(ivCommunityIcon);
        tvChooseCommunity.setText(event.getName());
        communityId = event.getCommunity_id();
    }


    private void submitPost(View v) {
        // An empty title stops the post with a toast, while an empty detail field is accepted.
        if (etTitle.getEditableText().toString().isEmpty() || etTitle.getEditableText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Can not be empty", Toast.LENGTH_SHORT).show();
        } else {
            //打开等待对话框
            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_community_post_commit);
            // Not cancelable, so the wait dialog stays until one of the callback paths below
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            ImageView iv = dialog.getWindow().findViewById(R.id.iv_post_commit);
            Glide.with(this).load(R.drawable.community_commit).into(iv);

            // Form fields: title from etTitle, content from etLink, the community when one is
            // known, and the login token.
            Map<String, String> formParams = new HashMap<>();
            formParams.put("title", etTitle.getEditableText().toString());
            formParams.put("content", etLink.getEditableText().toString());
            // Until the default community has come, none is sent (a null form value throws), and
            // the server asks for one.
            if (communityId != null) {
                formParams.put("community_id", communityId);
            }
            formParams.put("token", RegisterPrefs.getToken(this));
            HttpClient.getInstance(this).postForm(ApiConstants.POST_CREATE_URL, null, formParams, new HttpCallback() {
                @Override
                public void onSuccess(int code, String context) {
                    super.onSuccess(code, context);
                    try {
                        JSONObject object = new JSONObject(context);
                        String error = object.optString("error");
                        // Only error "0" counts as success; the reply's post_id goes to the detail
                        // screen.
                        if (error.equals("0")) {

                            // open the created post
                            Intent intent = new Intent();
                            intent.setClass(textChooseActivity.this, PostDetailRecycleViewActivity.class);
                            intent.putExtra("post_id", object.optString("post_id"));
                            startActivity(intent);
                            dialog.dismiss();

                            //关闭当前页面
                            finish();

                        } else {
                            // Any other error value closes the dialog and keeps the text for
                            // another try.
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "failed to post", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not JSON is treated as a failed post.
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "failed to post", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int code, String context) {
                    super.onFailure(code, context);
                    // A network failure only closes the dialog, and the screen stays open with the
                    // text kept.
                    dialog.dismiss();
                }
            });
        }

    }


}
