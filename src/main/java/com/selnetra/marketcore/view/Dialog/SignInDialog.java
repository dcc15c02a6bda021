/*
 * Shows a seven-day sign-in card from dialog_coins_sign and handles its taps. Each constructor
 * stores the context and the signed-day count, then calls initViews, which binds the seven day
 * icons, the close icon and the task link to SignClickListener and marks the days already signed.
 * A day tap counts only when its number equals today's Calendar weekday; it then notifies the
 * SignInListener or, when none is set, awards the sign-in coins through CoinPresenter and closes.
 * The close and task taps also go to the listener when one is set; otherwise they close the dialog
 * or open TaskCoinActivity.
 */
package com.selnetra.marketcore.view.Dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnetra.marketcore.CoinPresenter;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.ui.coins.CoinsTaskFactory;
import com.selnetra.marketcore.ui.coins.TaskCoinActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// 签到
public class SignInDialog extends Dialog {

    /**
     * Used to inflate the layout and to read registration prefs; each constructor sets it before
     * calling initViews.
     */
    private Context context;

    private ImageView signDay1View;
    private ImageView signDay2View;
    private ImageView signDay3View;
    private ImageView signDay4View;
    private ImageView signDay5View;
    private ImageView signDay6View;
    private ImageView signDay7View;

    private ImageView cancelView;
    private TextView taskLinkView;

    /**
     * Number of days already signed; highlightDays reduces it modulo 7.
     */
    private Integer signDayIndex=0;
    /**
     * When null, the dialog handles sign, close and task taps itself.
     */
    private SignInListener listener = null;

    public SignInDialog(Context context) {
        super(context);
        this.context = context;
        this.signDayIndex = 0;
        initViews();
    }

    public SignInDialog(Context context, int themeResId, Integer signDayIndex) {
        super(context, themeResId);
        this.signDayIndex = signDayIndex;
        this.context = context;
        initViews();
    }

    public SignInDialog(Context context, Integer signDayIndex2) {
        super(context);
        this.context = context;
        this.signDayIndex = signDayIndex2;
        initViews();
    }


    private void initViews() {
        // Inflated with no parent and set as the whole content view, so the views are looked up on
        // itemView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_coins_sign, null);

        setContentView(itemView);
        setCanceledOnTouchOutside(true);

        signDay1View = itemView.findViewById(R.id.iv_sign_1);
        signDay2View = itemView.findViewById(R.id.iv_sign_2);
        signDay3View = itemView.findViewById(R.id.iv_sign_3);
        signDay4View = itemView.findViewById(R.id.iv_sign_4);
        signDay5View = itemView.findViewById(R.id.iv_sign_5);
        signDay6View = itemView.findViewById(R.id.iv_sign_6);
        signDay7View = itemView.findViewById(R.id.iv_sign_7);

        cancelView = itemView.findViewById(R.id.iv_canel);
        taskLinkView = itemView.findViewById(R.id.tv_to_task);

        signDay1View.setOnClickListener(new SignClickListener());
        signDay2View.setOnClickListener(new SignClickListener());
        signDay3View.setOnClickListener(new SignClickListener());
        signDay4View.setOnClickListener(new SignClickListener());
        signDay5View.setOnClickListener(new SignClickListener());
        signDay6View.setOnClickListener(new SignClickListener());
        signDay7View.setOnClickListener(new SignClickListener());

        cancelView.setOnClickListener(new SignClickListener());
        taskLinkView.setOnClickListener(new SignClickListener());

        // Runs last so that all day views are bound before any icon is changed.
        highlightDays(signDayIndex);
    }

    private void highlightDays(int index) {

        // Cases fall through with no break: after the modulo, an index of 3 marks days 3, 2 and 1
        // as signed and leaves days 4 to 7 unchanged, and 0 marks none.
        index = index % 7;
        switch (index) {
            case 7:
                setDayIcon(signDay7View, 1);
            case 6:
                setDayIcon(signDay6View, 1);
            case 5:
                setDayIcon(signDay5View, 1);
            case 4:
                setDayIcon(signDay4View, 1);
            case 3:
                setDayIcon(signDay3View, 1);
            case 2:
                setDayIcon(signDay2View, 1);
            case 1:
                setDayIcon(signDay1View, 1);
        }
    }


    @SuppressLint("ResourceAsColor")
    private void setDayIcon(ImageView view, int mode) {
        int drawable;
        switch (mode) {
            case 0:
                drawable = R.drawable.ic_sign_ic2;
                break;
            case 1:
                drawable = R.drawable.ic_sign_ic2_press;
                break;
            default:
                return;
        }

        view.setImageResource(drawable);

    }


    /**
     * Formats the current time to a date string and parses it back, giving midnight today, then
     * reads DAY_OF_WEEK, which Calendar counts from Sunday as 1 to Saturday as 7, so the day-1
     * icon matches Sundays. Returns -1 only if parsing fails.
     */
    private int getTodayWeekday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //设置时间格式
        Date date = new Date();
        String now = sdf.format(date);
        Date date1 = null;
        try {
            date1 = sdf.parse(now);
            Calendar cal = Calendar.getInstance();    //获取一个Calendar的实例
            cal.setTime(date1);
            return cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Does nothing when the weekday is unknown (-1) or the tapped day is not today; for example,
     * tapping day 3 on a Tuesday (3) signs in.
     */
    private void signIfToday(int day) {

        // 检查
        int today = getTodayWeekday();
        if (today != -1) {
            if (today == day) {
                if (listener != null) {
                    listener.onSign();
                } else {
                    submitSign();
                }
            } else {
                // 不是今天
            }
        }
    }

    private void dismissDialog() {
        dismiss();
    }

    private void submitSign() {
        // With no stored registration JSON the user id stays empty, and the award call still goes
        // ahead with it.
        String userId = "";
        if (RegisterPrefs.hasRegisterJson(context)) {
            userId = RegisterPrefs.getToken(context);
        }
        // Each factory call builds its own sign-in task, one read for the task type and one for
        // the reward coins.
        CoinPresenter.create(MyApplication.appContext).addGold(userId,
                CoinsTaskFactory.createSignInTaskType1().getType(),
                CoinsTaskFactory.createSignInTaskType1().getRewardCoins());
        // Closes as soon as addGold returns.
        dismiss();
    }

    private void openTaskCoins() {
        // Started from the application context rather than from the dialog's context.
        TaskCoinActivity.start(MyApplication.appContext);
    }


    /**
     * Once set, day, close and task taps are passed to this listener instead of being handled by
     * the dialog.
     */
    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    /**
     * 签到监听
     */
    public interface SignInListener {
        /**
         * onSign fires for a tap on today's day, onTask for the task link and onCancel for the
         * close icon.
         */
        void onSign();
        void onTask();
        void onCancel();
    }


    private class SignClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (listener==null){
                submitSign();
            }else{
                listener.onSign();
            }

            // Each day id maps to the weekday number 1 to 7 that signIfToday compares with today.
            switch (v.getId()) {
                case R.id.iv_sign_1:
                    signIfToday(1);
                    break;
                case R.id.iv_sign_2:
                    signIfToday(2);
                    break;
                case R.id.iv_sign_3:
                    signIfToday(3);
                    break;
                case R.id.iv_sign_4:
                    signIfToday(4);
                    break;
                case R.id.iv_sign_5:
                    signIfToday(5);
                    break;
                case R.id.iv_sign_6:
                    signIfToday(6);
                    break;
                case R.id.iv_sign_7:
                    signIfToday(7);
                    break;
                case R.id.iv_canel:
                    if (listener == null) {
                        dismissDialog();
                    } else {
                        listener.onCancel();
                    }
                    break;
                case R.id.tv_to_task:
                    if (listener == null) {
                        openTaskCoins();
                    } else {
                        listener.onTask();
                    }
                    break;
            }
        }
    }

}
