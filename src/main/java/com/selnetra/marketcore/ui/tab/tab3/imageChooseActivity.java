/*
 * Three server calls drive the screen. onCreate loads the default community, whose name, icon and
 * id fill the header. Picking a gallery image uploads it at once and keeps the returned url. The
 * send icon posts a form built from the title, that url and the community id. imageUrl and
 * communityId are the state the calls share, and only successful replies set them. Send is refused
 * while the title is empty or no upload has succeeded.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.google.gson.Gson;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityDefaultBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.ImageUtils;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image post, the picture sibling of textChooseActivity: a title and one picture from the gallery,
 * posted to the user's default community. The picture is uploaded when picked; the post carries it
 * as an img tag and opens once created.
 */
public class imageChooseActivity extends BaseActivity {
    private EditText etTitle;
    private ImageView ivAddImg;
    private ImageView ivCommunityIcon;
    private TextView tvChooseCommunity;

    private String communityId;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_image);
        etTitle = findViewById(R.id.et_title);
        ivAddImg = findViewById(R.id.iv_add_img);
        ivCommunityIcon = findViewById(R.id.iv_community_icon);
        tvChooseCommunity = findViewById(R.id.tv_chooseCommunity);
        ((TextView) findViewById(R.id.tv_title)).setText("Image");
        findViewById(R.id.iv_black).setOnClickListener(v -> finish());
        // Request code 1 marks the gallery pick, and onActivityResult acts only on that code.
        ivAddImg.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1));

        loadDefaultCommunity();

        ((ViewStub) findViewById(R.id.vs_share)).inflate();
        ImageView send = findViewById(R.id.viewstub_share);
        send.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_post_send));
        send.setOnClickListener(v -> submitPost(v));
    }

    private void loadDefaultCommunity() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", RegisterPrefs.getToken(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(this).postJson("https://api.appstore.example:8080/storeapi//comunity/post/defaultCommunity", null, json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String body) {
                super.onSuccess(code, body);
                try {
                    // Only an "error" field of "0" counts as success. Any other reply leaves the
                    // header and communityId as they were.
                    if (new JSONObject(body).optString("error").equals("0")) {
                        CommunityDefaultBean bean = new Gson().fromJson(body, CommunityDefaultBean.class);
                        // Loading with the application context ties Glide's request to the
                        // application rather than to this activity.
                        Glide.with(getApplicationContext()).load(bean.getData().getIcon()).into(ivCommunityIcon);
                        tvChooseCommunity.setText(bean.getData().getName());
                        communityId = bean.getData().getCommunity_id();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content uri are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uploadImage(data.getData());
        }
    }

    private void uploadImage(Uri uri) {
        // ImageUtils.getImagePath turns the picked uri into a file path, and that file is sent as
        // an upload.
        HttpClient.getInstance(this).uploadFile(this, "http://203.0.113.10:17005/index/app/uploadPost/", null, new File(ImageUtils.getImagePath(this, uri)), new HttpCallback() {
            @Override
            public void onSuccess(int code, String body) {
                super.onSuccess(code, body);
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.optString("error").equals("0")) {
                        // Each successful upload replaces imageUrl, so the post carries only the
                        // last picture picked.
                        imageUrl = object.optString("url");
                        Glide.with(getApplicationContext()).load(imageUrl).into(ivAddImg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A failed upload keeps any earlier imageUrl, so a send still uses the previous
                // picture.
                Toast.makeText(getApplicationContext(), "failed to upload", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitPost(View v) {
        // Both checks run before any dialog. A title of only spaces is not empty and passes.
        if (etTitle.getEditableText().toString().isEmpty() || imageUrl == null) {
            Toast.makeText(getApplicationContext(), "Can not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog can't be closed by touch or Back. The user waits until either callback
        // dismisses it.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_community_post_commit);
        dialog.setCancelable(false);
        dialog.show();

        Map<String, String> formParams = new HashMap<>();
        formParams.put("title", etTitle.getEditableText().toString());
        // For a url u the content is <img src="u">, with the url inserted unchanged.
        formParams.put("content", "<img src=\"" + imageUrl + "\">");
        formParams.put("community_id", communityId);
        formParams.put("token", RegisterPrefs.getToken(this));
        // Sent as form fields, unlike the JSON body of the default-community call.
        HttpClient.getInstance(this).postForm(ApiConstants.POST_CREATE_URL, null, formParams, new HttpCallback() {
            @Override
            public void onSuccess(int code, String body) {
                super.onSuccess(code, body);
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.optString("error").equals("0")) {
                        // open the created post
                        Intent intent = new Intent(imageChooseActivity.this, PostDetailRecycleViewActivity.class);
                        intent.putExtra("post_id", object.optString("post_id"));
                        startActivity(intent);
                        // Finishing after startActivity means Back from the new post skips this
                        // editor.
                        finish();
                    } else {
                        // A refusal shows the server's msg. The dialog is already closed and the
                        // form stays filled for another try.
                        Toast.makeText(getApplicationContext(), object.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "failed to post", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A transport failure only closes the dialog, with no message, and the form stays
                // filled.
                dialog.dismiss();
            }
        });
    }
}
