/*
 * Lets a signed-in user view and change their gender and birthday. setupPage fetches the current
 * profile with the stored token and fills the two labels. It then wires the rows to an options
 * picker over two gender strings and to a date picker seeded from birthdayCalendar. Loaded values
 * and picker choices both land in the gender and birthday fields, and onDestroy posts whatever
 * those hold to the edit endpoint, so nothing is saved until the page closes.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.google.gson.Gson;
import com.selnetra.marketcore.OnOptionsSelectListener;
import com.selnetra.marketcore.OnTimeSelectListener;
import com.selnetra.marketcore.OptionsPickerBuilder;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.TimePickerBuilder;
import com.selnetra.marketcore.bean.Community.UserInfoBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EditActivity extends BaseActivity {

    /**
     * Date the birthday picker opens on: it starts at 1992-01-01 and is moved to each picked date,
     * so reopening the picker shows the last choice.
     */
    Calendar birthdayCalendar;

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;

    /**
     * These hold the values onDestroy sends; they stay null until the server response or a picker
     * sets them.
     */
    private String gender;
    private String birthday;
    /**
     * Filled once in setupPage with two entries: index 0 is the male string and index 1 the female
     * one, matching the row index the gender picker reports.
     */
    private ArrayList<String> genderOptions = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        setupPage();
    }

    private String formatDate(Date date) {
        // Year, month and day are zero-padded and slash-separated, so 1 January 1992 becomes
        // "1992/01/01"; this is the text stored in birthday and sent to the server.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dateFormat.format(date);
    }

    private void onBackClick(View view) {
        finish();
    }

    @SuppressLint("WrongConstant")
    private void setupPage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", RegisterPrefs.getToken(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(this).postJson("https://api.market.example:8080/marketapi//me/getUserInfo", null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                UserInfoBean userInfo = new Gson().fromJson(msg, UserInfoBean.class);
                // Each value is taken only when non-empty, so a blank server value leaves both the
                // label and the field as they were.
                if (!TextUtils.isEmpty(userInfo.getData().getBirthday())) {
                    birthday = userInfo.getData().getBirthday();
                    tvBirthday.setText(birthday);
                }
                if (!TextUtils.isEmpty(userInfo.getData().getGender())) {
                    gender = userInfo.getData().getGender();
                    tvChoose.setText(gender);
                }
            }
        });

        tvTitle.setText(R.string.Me);

        genderOptions.add(getString(R.string.Male));
        genderOptions.add(getString(R.string.FeMale));

        // Default birthday shown in the picker: 1992-01-01.
        birthdayCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 0 is January; the hour, minute and second keep the
        // current time's values.
        birthdayCalendar.set(Calendar.YEAR, 1992);
        birthdayCalendar.set(Calendar.MONTH, 0);
        birthdayCalendar.set(Calendar.DATE, 1);


        ivBlack.setOnClickListener(view -> onBackClick(view));

        llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGenderPicker();
            }
        });
        llBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthdayPicker();
            }
        });

    }

    private void showGenderPicker() {
        OptionsPickerBuilder.OptionsPickerView gender_pickerview = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 is the chosen row, an index into genderOptions; its string is both
                // shown and kept for saving.
                gender = genderOptions.get(options1);
                tvChoose.setText(gender);
            }
        }).build();

        gender_pickerview.setPicker(genderOptions);
        gender_pickerview.show();

    }

    private void showBirthdayPicker() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday = formatDate(date);
                tvBirthday.setText(birthday);
                birthdayCalendar.setTime(date);
            }
        }).setDate(birthdayCalendar).build().show();
    }

    @Override
    protected void onDestroy() {
        // Saves the edited profile when leaving the page.
        if (!TextUtils.isEmpty(gender) || !TextUtils.isEmpty(birthday)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // org.json's put with a null value removes the key, so a field never set is left
                // out of the body rather than sent as null.
                jsonObject.put("gender", gender);
                jsonObject.put("birthday", birthday);
                jsonObject.put("token", RegisterPrefs.getToken(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The bare HttpCallback overrides nothing, so the save's result is not acted on here;
            // the request is issued before super.onDestroy runs.
            HttpClient.getInstance(this).postJson("https://api.market.example:8080/marketapi//me/editUserInfo", null, jsonObject.toString(), new HttpCallback());
        }
        super.onDestroy();
    }
}
