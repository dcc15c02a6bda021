/*
 * Lets a user compose a community post in a rich text editor and submit it. onCreate binds the
 * views and registers for EventBus events. It then fetches the default community, whose id stays
 * in communityId until an event from the community picker replaces it. Gallery images, camera
 * photos and recorded videos come back through onActivityResult. Each image is uploaded at once
 * and inserted with the returned URL, while a video is inserted locally and uploaded only when the
 * send button is pressed. Submission posts JSON with the title, HTML content, community id and
 * video URL, then awards coins and opens the post detail screen; one shared uploadDialog covers
 * every upload and the submission.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityDefaultBean;
import com.selnetra.marketcore.bean.EventBean.CommunitySelectCommunityEvent;
import com.google.gson.Gson;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.CoinPresenter;
import com.selnetra.marketcore.NameVersion;
import com.selnetra.marketcore.VideoRecorder;
import com.selnetra.marketcore.ui.coins.CoinsTaskFactory;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ImageUtils;
import com.selnetra.marketcore.utils.InputValidator;

import io.github.yedaxia.richeditor.RichTextEditor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.iv_community_icon)
    ImageView ivCommunityIcon;
    @BindView(R.id.tv_chooseCommunity)
    TextView tvChooseCommunity;
    @BindView(R.id.ll_chooseCommunity)
    LinearLayout llChooseCommunity;
    @BindView(R.id.rl_select_community)
    RelativeLayout rlSelectCommunity;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.rich_editor)
    RichTextEditor richTextEditor;
    @BindView(R.id.tv_add_img)
    TextView tvAddImg;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;

    /**
     * Set from the default-community response or from a picker event, and null until one of them
     * runs; submitted as community_id as it stands.
     */
    private String communityId;
    /**
     * Starts empty. takePhoto sets it to the full camera output path, which the request-2 branch
     * compresses, and after a recording it holds the video path.
     */
    private String imagePath = "";
    /**
     * Destination for the compressed copy of the captured photo; built in takePhoto from the same
     * directory prefix as imagePath.
     */
    private String smallImagePath;
    /**
     * File URI given to the camera as EXTRA_OUTPUT, reused by uploadImageFile as the local source
     * when the uploaded photo is inserted.
     */
    Uri photoUri;
    /**
     * The most recently shown progress dialog; showUploadDialog replaces it on each call, and
     * every dismissal checks it for null first.
     */
    Dialog uploadDialog;

    /**
     * VideoRecorder singleton set in onCreate; its getVideoFile is read both when the video is
     * inserted and again when the send button uploads it.
     */
    private VideoRecorder imagePicker;

    /**
     * The button argument is unused; the signature only fits the click-listener lambda in
     * showLinkDialog.
     */
    private static void cancelDialog(Dialog dialog, View btn_cancel) {
        dialog.cancel();
    }

    /**
     * Resolves the picked content Uri to a file path through ImageUtils, shows the progress dialog
     * and uploads the file. When the response's "error" is "0" the image goes into the editor with
     * both the local Uri and the returned url. Any other value, unparsable JSON or a transport
     * failure closes the dialog and shows the failure toast.
     */
    private void uploadPickedImage(Uri uriPickedImage) {
        showUploadDialog();
        String url = "http://203.0.113.10:17005/index/app/uploadPost/";
        final Uri uri = uriPickedImage;
        HttpClient.getInstance(this).uploadFile(this, url, null, new File(ImageUtils.getImagePath(this, uri)), new HttpCallback() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject object = new JSONObject(s);
                    // optString yields an empty string for a missing key, so a response without
                    // "error" is handled as a failure.
                    if (object.optString("error").equals("0")) {
                        if (null != uploadDialog)
                            uploadDialog.dismiss();
                        richTextEditor.insertImage(uri, object.optString("url"));
                    } else {
                        dismissUploadDialogWithError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissUploadDialogWithError();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                dismissUploadDialogWithError();
            }
        });
    }

    private void pickVideo(View v) {
        // Request code 1001 routes the recorded video to the last branch of onActivityResult.
        imagePicker.recordVideo(this, 1001);
    }

    /**
     * Both fields are trimmed, and if either is empty a toast appears and the dialog stays open.
     * The format check reads the link field's raw text, while the trimmed values are what get
     * inserted; the dialog is cancelled only after a successful insert.
     */
    private void saveLink(EditText etTitle, EditText etLink, Dialog dialog, View view) {
        String title = etTitle.getText().toString().trim();
        String link = etLink.getText().toString().trim();
        if (title.isEmpty() || link.isEmpty()) {
            Toast.makeText(getApplication(), "Can not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!InputValidator.isValidLink(etLink.getEditableText().toString())) {
            Toast.makeText(getApplicationContext(), "Wrong link format", Toast.LENGTH_SHORT).show();
            return;
        }
        insertLink(title, link);
        dialog.cancel();
    }

    /**
     * Same upload flow as uploadPickedImage, but from a filesystem path (the compressed camera
     * photo), and the inserted image uses photoUri as its local source.
     */
    private void uploadImageFile(String path) {
        showUploadDialog();
        String url = "http://203.0.113.10:17005/index/app/uploadPost/";
        HttpClient.getInstance(this).uploadFile(this, url, null, new File(path), new HttpCallback() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("error").equals("0")) {
                        if (null != uploadDialog)
                            uploadDialog.dismiss();
                        richTextEditor.insertImage(photoUri, object.optString("url"));
                    } else {
                        dismissUploadDialogWithError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissUploadDialogWithError();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                dismissUploadDialogWithError();
            }
        });
    }

    private void insertLink(String text, String link) {
        richTextEditor.insertHyperlink(text, link);
    }

    /**
     * Sends the payload as JSON. On "error" "0" it awards coins for the type-3 task from
     * CoinsTaskFactory using the stored token, then opens PostDetailRecycleViewActivity with the
     * returned post_id, closes the dialog and finishes this screen. Non-zero or unparsable
     * responses show the failure toast, while a transport failure only closes the dialog, with no
     * toast.
     */
    private void submitPost(JSONObject object) {
        HttpClient.getInstance(this).postJson("https://api.example:8080/appapi//comunity/post/submitPost", null, object.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("error").equals("0")) {
                        CoinPresenter.create(getApplication()).addGold(RegisterPrefs.getToken(PostActivity.this), CoinsTaskFactory.createSignInTaskType3().getType(), CoinsTaskFactory.createSignInTaskType3().getRewardCoins());
                        Intent intent = new Intent();
                        intent.setClass(PostActivity.this, PostDetailRecycleViewActivity.class);
                        intent.putExtra("post_id", object.optString("post_id"));
                        startActivity(intent);
                        if (null != uploadDialog)
                            uploadDialog.dismiss();
                        finish();
                    } else {
                        dismissUploadDialogWithError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissUploadDialogWithError();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                if (null != uploadDialog)
                    uploadDialog.dismiss();
            }
        });
    }

    /**
     * Shared failure path for every upload and for submission responses.
     */
    private void dismissUploadDialogWithError() {
        if (null != uploadDialog)
            uploadDialog.dismiss();
        Toast.makeText(getApplicationContext(), "failed to post", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new dialog on every call, with neither back nor an outside touch able to close it,
     * so it stays until a callback dismisses it. Glide plays the community_commit drawable in its
     * iv_post_commit image.
     */
    private void showUploadDialog() {
        uploadDialog = new Dialog(this, R.style.dialog);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setContentView(R.layout.dialog_community_post_commit);
        uploadDialog.setCancelable(false);
        uploadDialog.show();
        ImageView imgGif = uploadDialog.getWindow().findViewById(R.id.iv_post_commit);
        Glide.with(this).load(R.drawable.community_commit).into(imgGif);
    }

    private void pickImageFromGallery(View view) {
        // Request code 1 routes the chosen gallery image to uploadPickedImage.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    // 加载默认的社区
    private void loadDefaultCommunity() {
        // The header title and back button are set here, before the request, so they appear even
        // if the request fails.
        tvTitle.setText(R.string.Addnewtheme);
        ivBlack.setOnClickListener(v -> PostActivity.this.closePage(v));
        JSONObject params = new JSONObject();
        try {
            params.put("token", RegisterPrefs.getToken(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(this).postJson("https://api.example:8080/appapi//comunity/post/defaultCommunity", null, params.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Only on "0" is the same body parsed into CommunityDefaultBean; otherwise,
                    // and on failure, the layout defaults stay and communityId remains unset.
                    if (object.optString("error").equals("0")) {
                        CommunityDefaultBean bean = new Gson().fromJson(s, CommunityDefaultBean.class);
                        Glide.with(getApplicationContext()).load(bean.getData().getIcon()).into(ivCommunityIcon);
                        tvChooseCommunity.setText(bean.getData().getName());
                        communityId = bean.getData().getCommunity_id();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
            }
        });
    }

    /**
     * Builds a new dialog on every call. An outside touch does not close it, but back still can,
     * because setCancelable is left at its default. Save goes through saveLink's checks and cancel
     * just closes it.
     */
    private void showLinkDialog(View view) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_link);
        dialog.show();
        EditText etTitle = dialog.getWindow().findViewById(R.id.et_text);
        EditText etLink = dialog.getWindow().findViewById(R.id.et_link);
        Button btn_save = dialog.getWindow().findViewById(R.id.btn_save);
        Button btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        btn_save.setOnClickListener(v -> saveLink(etTitle, etLink, dialog, v));
        btn_cancel.setOnClickListener(v -> cancelDialog(dialog, v));
    }

    /**
     * Routes the editor's image display through Glide, center-cropped, for both remote URL strings
     * and local Uris. onCreate calls this before any insertion can happen.
     */
    private void setupImageLoader() {
        richTextEditor.setImageLoader(new io.github.yedaxia.richeditor.IImageLoader() {
            @Override
            public void loadIntoImageView(ImageView imageView, String source) {
                Glide.with(PostActivity.this).load(source).centerCrop().into(imageView);
            }

            @Override
            public void loadIntoImageView(ImageView imageView, Uri source) {
                Glide.with(PostActivity.this).load(source).centerCrop().into(imageView);
            }
        });
    }

    private void closePage(View view) {
        finish();
    }

    /**
     * The choice comes back as a CommunitySelectCommunityEvent on EventBus, not through
     * onActivityResult.
     */
    private void selectCommunity(View view) {
        Intent intent = new Intent(this, selectCommunityActivity.class);
        startActivity(intent);
    }

    public void takePhoto() {
        // the file names are appended directly to the directory path
        imagePath = getApplicationContext().getExternalFilesDir("").getAbsolutePath();
        // The pattern has no hour or minute fields, so the 13-digit stamp varies only with the
        // date, second and millisecond.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddssSSS");
        String fileName = "MP" + sdf.format(new Date()) + ".png";
        smallImagePath = imagePath + "SMALL_" + sdf.format(new Date()) + ".png";
        imagePath += fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = Uri.fromFile(new File(imagePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 2 makes onActivityResult compress the file at imagePath and upload it.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so a cancelled pick or capture does nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            final Uri uri = data.getData();
            uploadPickedImage(uri);
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Compresses the captured image into smallImagePath and uploads the path the utility
            // returns.
            String path = ImageUtils.compressImage(imagePath, smallImagePath, 100);
            uploadImageFile(path);
        }
        if (resultCode == RESULT_OK && requestCode == 1001) {
            NameVersion name = new NameVersion();
            name.name = imagePicker.getVideoFile().getAbsolutePath();
            imagePath = name.name;
            // Inserts the video locally; tv_video and the send button look for the "#video tag#"
            // marker in the editor HTML to detect a video.
            richTextEditor.insertVideo(name.name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_img:
                pickImageFromGallery(v);
                break;
            case R.id.tv_link:
                showLinkDialog(v);
                break;
            case R.id.tv_video:
                // Allows one video per post: if the marker is already present, recording is
                // refused.
                if (richTextEditor.getHtmlContent().contains("#video tag#")) {
                    Toast.makeText(getApplicationContext(), "One video only.", Toast.LENGTH_SHORT).show();
                    return;
                }
                pickVideo(v);
                break;
            case R.id.tv_photo:
                takePhoto();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        // Binding must run before any view field is used below, and registration pairs with the
        // unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupImageLoader();
        imagePicker = VideoRecorder.getInstance();
        tvAddImg.setOnClickListener(this);
        tvLink.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        loadDefaultCommunity();
        // A ViewStub can be inflated only once, which happens here; viewstub_share exists only
        // after this call.
        vsShare.inflate();
        ImageView bt_share_send = findViewById(R.id.viewstub_share);
        bt_share_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_post_send));
        bt_share_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked after trimming but sent untrimmed. The content must be at
                // least 8 characters of HTML, so a 7-character body is rejected.
                String title = etTitle.getText().toString().trim();
                String content = richTextEditor.getHtmlContent();
                if (title.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.TItle_can_not_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (content.length() < 8) {
                    Toast.makeText(getApplicationContext(), R.string.Please_enter_your_content, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (content.contains("#video tag#")) {
                    // upload the video first, then submit the post with its URL
                    showUploadDialog();
                    String url = "http://203.0.113.10:17005/index/app/uploadPost/";
                    // Uploads the file the recorder currently reports rather than reading
                    // imagePath.
                    File file = new File(imagePicker.getVideoFile().getAbsolutePath());
                    HttpClient.getInstance(PostActivity.this).uploadFile(PostActivity.this, url, null, file, new HttpCallback() {
                        @Override
                        public void onSuccess(int i, String s) {
                            super.onSuccess(i, s);
                            try {
                                JSONObject object = new JSONObject(s);
                                if (object.optString("error").equals("0")) {
                                    // The payload is built only after the upload succeeds, so the
                                    // server's video URL can go in, and the editor content is read
                                    // again at that moment.
                                    JSONObject object1 = new JSONObject();
                                    object1.put("video", object.optString("url"));
                                    object1.put("token", RegisterPrefs.getToken(PostActivity.this));
                                    object1.put("title", etTitle.getText().toString());
                                    object1.put("content", richTextEditor.getHtmlContent());
                                    object1.put("community_id", communityId);
                                    submitPost(object1);
                                } else {
                                    dismissUploadDialogWithError();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissUploadDialogWithError();
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            super.onFailure(i, s);
                            dismissUploadDialogWithError();
                        }
                    });
                } else {
                    // No progress dialog is shown on this path; submitPost's dismissals check for
                    // null.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("video", "");
                        object.put("token", RegisterPrefs.getToken(PostActivity.this));
                        object.put("title", etTitle.getText().toString());
                        object.put("content", richTextEditor.getHtmlContent());
                        object.put("community_id", communityId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    submitPost(object);
                }

            }
        });
        rlSelectCommunity.setOnClickListener(view -> selectCommunity(view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering to, and referencing, the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread, so the icon, name and communityId can be replaced
     * directly with the picker's choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunitySelectCommunityEvent event) {
        Glide.with(this).load(event.getImg()).into(ivCommunityIcon);
        tvChooseCommunity.setText(event.getName());
        communityId = event.getCommunity_id();
    }
}
