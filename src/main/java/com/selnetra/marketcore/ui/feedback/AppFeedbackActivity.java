/*
 * Lets a user write feedback about a game or the app, choose the feature or issue type, optionally
 * attach a gallery image and submit it with an email address. onCreate binds the views, reads
 * game_id from the intent and calls initViews. initViews prefills the email through a
 * token-authenticated request when registration data exists, tracks the text length to enable
 * submit and wires the type radio group. On submit, a gameId of 0 posts a JSON body straight
 * through HttpClient; any other value goes through FeedbackPresenter, with or without the picked
 * image, and then the screen closes. The callbacks share state through content, email,
 * feedbackType and imagePath.
 */
package com.selnetra.marketcore.ui.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.ImageUtils;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFeedbackActivity extends BaseActivity {

    final String TAG = "AppFeedbackActivity";

    @BindView(R.id.btn_feature)
    RadioButton btnFeature;
    @BindView(R.id.btn_issues)
    RadioButton btnIssues;
    @BindView(R.id.et_say_something)
    EditText etSaySomething;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.btn_upload)
    ImageView btnUpload;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.et_Adress)
    EditText etAdress;
    @BindView(R.id.btn_summit)
    Button btnSummit;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.feedback_type_group)
    RadioGroup feedbackTypeGroup;

    private int gameId;

    /**
     * Starts as the literal text "NULL"; the text watcher overwrites it, and it is set again from
     * the text field on submit.
     */
    private String content = "NULL";
    private String email;
    /**
     * Type code sent to the server: 2 for a feature request, 3 for an issue. The radio group
     * listener switches between them.
     */
    private int feedbackType = 2; // 2= featrue; 3= issues

    /**
     * gameId is read from the field rather than passed in, so it depends on onCreate having set
     * it.
     */
    private void submitFeedback(int feedbackType, String content, String email) {
        FeedbackPresenter.newInstance(this).submitFeedbackWithContact(gameId, feedbackType, content, email);
    }

    /**
     * The File is built from whatever path ImageUtils.getImagePath returned when the image was
     * picked.
     */
    private void submitFeedbackWithImage(int feedbackType, String content, String email, String imagePath) {
        File imageFile = new File(imagePath);
        FeedbackPresenter.newInstance(this).uploadAndSubmit(gameId,feedbackType, content,email,imageFile);
    }

    /**
     * The extra key "game_id" must match the key onCreate reads, or the screen falls back to the
     * default of -1.
     */
    public static void start(Context context, int gameId) {
        Intent intent = new Intent(context, AppFeedbackActivity.class);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
    }

    /**
     * Set only after an image has been picked and stays null otherwise; submit uses that to choose
     * between the plain and the image variants.
     */
    public String imagePath;

    @SuppressLint("ResourceAsColor")
    private void showSelectedImage(Uri fileUri) {
        // Clears the placeholder background so Glide's image shows in its place.
        ivUpload.setBackgroundResource(R.drawable.bg_null);
        Glide.with(this)
                .load(fileUri).into(ivUpload);
        // The preview loads from the Uri, but submission uses this resolved file path.
        imagePath = ImageUtils.getImagePath(this, fileUri);
        Log.d(TAG, "setResultImg: ImgPath="+imagePath);
    }

    private void initViews() {
        // Only a registered user has a token, so without one the email field is not prefilled and
        // stays empty.
        if (RegisterPrefs.hasRegisterJson(this)) {
            JSONObject param = new JSONObject();
            try {
                // A JSONException from put is only logged, and the request is still sent.
                param.put("token", RegisterPrefs.getToken(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only onSuccess is overridden, so a failed request leaves the email field as it is.
            HttpClient.getInstance(this).postJson("https://api.example:8080/marketapi/me/getUserEmail", null, param.toString(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg) {
                    super.onSuccess(code, msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // optString returns an empty string when the key is missing, so a reply
                        // without email empties the field.
                        etAdress.setText(jsonObject.optString("email"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        tvTitle.setText(getString(R.string.feedback));
        etSaySomething.addTextChangedListener(new TextWatcher() {
            // Captured in beforeTextChanged, so it holds the text as it was before the current
            // edit.
            private CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The length shown and checked is that of previousText. Submit is enabled only for
                // 1 to 1000 characters.
                tvLimit.setText(previousText.length() + "/1000");
                if (previousText.length() > 0 && previousText.length() <= 1000) {
                    AppFeedbackActivity.this.content = previousText.toString();
                    btnSummit.setEnabled(true);
                } else {
                    btnSummit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // default is feature
        feedbackTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d(TAG, "onCheckedChanged: " + checkedId);
                // Any other checked id leaves feedbackType unchanged.
                switch (checkedId) {
                    case R.id.btn_feature:
                        Log.d(TAG, "onCheckedChanged: btn_feature");
                        feedbackType = 2;
                        break;
                    case R.id.btn_issues:
                        Log.d(TAG, "onCheckedChanged: btn_issues");
                        feedbackType = 3;
                        break;

                }
            }
        });
        // Checking a child RadioButton makes the group fire the listener above, so feedbackType is
        // set to 2 through it.
        btnFeature.setChecked(true);

        if (RegisterPrefs.hasRegisterJson(this)) {
            JSONObject param = new JSONObject();
            try {
                param.put("token", RegisterPrefs.getToken(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.getInstance(this).postJson("https://api.example:8080/marketapi/me/getUserEmail", null, param.toString(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg) {
                    super.onSuccess(code, msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        etAdress.setText(jsonObject.optString("email"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    private void onUploadImageClicked() {
        Log.d(TAG, "onAddupLoadImg: ");
        openImagePicker();

    }

    private void onSubmitClicked() {

        // Both values are read again from the fields here, replacing whatever the text watcher
        // stored in content.
        email = etAdress.getText().toString();
        content = etSaySomething.getText().toString();
        // Only an explicit game_id of 0 takes this direct-post path.
        if (gameId == 0) {
            // An empty email shows a toast and stops; the empty if-branch means a non-empty email
            // simply carries on.
            if(email.length() > 0 && email != null){

            }else {
                Toast.makeText(this, getString(R.string.enter_your_e_mail_address), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject param = new JSONObject();
            try {
                if (imagePath != null && imagePath.length() > 0) {
                    // Sends the local file path string as img, not the image data.
                    param.put("img", imagePath);
                }
                param.put("type" , feedbackType);
                param.put("content", etSaySomething.getText().toString());
                param.put("token", RegisterPrefs.getToken(this));
                param.put("email", etAdress.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "onUpLoad: " + param.toString());
            // The reply is not inspected, and this path returns without finish, so the screen
            // stays open.
            HttpClient.getInstance(this).postJson("https://api.example:8080/marketapi//me/feedback", null, param.toString(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg) {
                    super.onSuccess(code, msg);
                }
            });
            return;
        }

        if(email.length() > 0 && email != null){

        }else {
            Toast.makeText(this, getString(R.string.enter_your_e_mail_address), Toast.LENGTH_SHORT).show();
            return;
        }
        // With a picked image the presenter receives the File for upload; otherwise it submits the
        // contact details only.
        if (imagePath != null && imagePath.length() > 0) {
            submitFeedbackWithImage(feedbackType, content, email, imagePath);
        }else {
            submitFeedback(feedbackType, content, email);
        }
        // Closes the screen right after handing the work to the presenter, without waiting for a
        // result.
        finish();
    }

    // ******************** Gallery ************************** //

    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // PICK_IMAGE marks this request so onActivityResult can recognise the reply.
        startActivityForResult(intent, PICK_IMAGE);
    }

    private static final int PICK_IMAGE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data Uri are checked; a pick that returns no data
        // is ignored.
        if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
            Log.d(TAG, "onActivityResult: " + data.getData());
            showSelectedImage(data.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feedback);
        ButterKnife.bind(this);
        // A missing extra gives -1, which is not the 0 that selects the direct-post path.
        gameId = getIntent().getIntExtra("game_id", -1);
        initViews();
    }


    /**
     * iv_black closes the screen, btn_summit submits and btn_upload opens the image picker.
     */
    @OnClick({R.id.iv_black, R.id.btn_summit, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
            case R.id.btn_summit:
                onSubmitClicked();
                break;
            case R.id.btn_upload:
                onUploadImageClicked();
                break;
        }
    }
}
