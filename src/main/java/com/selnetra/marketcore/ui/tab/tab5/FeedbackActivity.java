/*
 * Collects a feedback message and a contact e-mail, and posts them together with the stored token.
 * setupPage may seed the message with a game name from the intent and fetches the e-mail for
 * registered users. A text watcher enables the submit button for messages of 1 to 1000 characters
 * and disables it otherwise. Submitting disables the button and posts the feedback: a reply whose
 * error field is "0" shows a thanks dialog whose OK closes the page, and any other reply or
 * failure re-enables the button and shows a toast.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.et_say_something)
    EditText etSaySomething;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.et_Adress)
    EditText etAdress;
    @BindView(R.id.btn_summit)
    Button btnSummit;

    private void setupPage() {
        String gameName = "";
        try {
            // getExtras is null when the intent carries no extras; the resulting exception is
            // caught, and gameName stays empty.
            gameName = getIntent().getExtras().getString("gameName", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTitle.setText(getResources().getString(R.string.feedback));
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Prefills the e-mail field for registered users.
        if (RegisterPrefs.hasRegisterJson(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", RegisterPrefs.getToken(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.getInstance(this).postJson("https://api.market.example:8080/marketapi/me/getUserEmail", null, jsonObject.toString(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg) {
                    super.onSuccess(code, msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // optString yields an empty string when the reply has no email key, so the
                        // field is then set to empty; a reply that is not JSON is caught and
                        // changes nothing.
                        etAdress.setText(jsonObject.optString("email"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        etSaySomething.addTextChangedListener(new TextWatcher() {
            private CharSequence strStar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strStar = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                tvLimit.setText(strStar.length() + "/1000");

                // The limits are checked against the editor's current text. At 1001 characters the
                // counter turns red and submit is disabled. At 1000, submit stays enabled. At 0,
                // submit is enabled and then immediately disabled, so an empty message leaves
                // submit off.
                if (etSaySomething.getText().length() > 1000) {
                    tvLimit.setTextColor(Color.parseColor("#FF0000"));
                    btnSummit.setEnabled(false);
                } else {
                    tvLimit.setTextColor(Color.parseColor("#cccccc"));
                    btnSummit.setEnabled(true);
                    if (etSaySomething.getText().length() == 0) {
                        btnSummit.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached first so that this prefill passes through it and enables submit
        // for a non-empty name of up to 1000 characters.
        if (!TextUtils.isEmpty(gameName)) {
            etSaySomething.setText(gameName);
        }
        btnSummit.setOnClickListener(new View.OnClickListener() {

            // The dialog is cancelled before finish, so it is not still showing when the activity
            // goes away.
            private void dismissAndFinish(Dialog dialog, View view) {
                dialog.cancel();
                finish();
            }

            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(FeedbackActivity.this, R.style.dialog);
                // Touches outside the dialog do not close it, so a stray touch cannot skip the
                // finish that OK performs.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_feedback);
                ((TextView) dialog.getWindow().findViewById(R.id.tv_ok)).setOnClickListener(view -> dismissAndFinish(dialog, view));
                // the thanks dialog shows once the server has taken the feedback; until then the
                // button is off, so a second tap sends nothing twice
                btnSummit.setEnabled(false);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The message is read from the editor at tap time, and the e-mail is sent as
                    // typed, even when empty.
                    jsonObject.put("content", etSaySomething.getText().toString());
                    jsonObject.put("token", RegisterPrefs.getToken(FeedbackActivity.this));
                    jsonObject.put("email", etAdress.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient.getInstance(FeedbackActivity.this).postJson("https://api.market" +
                        ".example:8080/marketapi//me/feedback", null, jsonObject
                        .toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        super.onSuccess(code, msg);
                        try {
                            // HTTP success alone is not enough: the body's error field must equal
                            // "0". Any other value, or a body that is not JSON, falls through to
                            // onFailure below.
                            if (new JSONObject(msg).optString("error").equals("0")) {
                                // isFinishing prevents showing the dialog over an activity that is
                                // already closing, such as one the user left while the request
                                // ran.
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onFailure(code, msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Re-enabling the button lets the user retry with the same text.
                        btnSummit.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "failed to send", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feedback);
        ButterKnife.bind(this);
        setupPage();
    }
}
