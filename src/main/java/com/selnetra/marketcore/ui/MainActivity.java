/*
 * Hosts the four main tabs: a ViewPager fed by a fixed fragment list, with a RadioGroup kept in
 * step with it, and each page change logs a stats code and requests the inbox red point. onCreate
 * binds views, builds the language picker and creates the fragments before the pager adapter that
 * reads them. It then registers for EventBus events, applies the tab chosen by the launching
 * intent, loads the cached H5 game config and queues a ban check. Subscribers switch pages, show
 * or hide a badge on the second tab button, refresh the inbox red point and change the language,
 * which recreates the activity.
 */
package com.selnetra.marketcore.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.google.gson.Gson;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RedPointApi;
import com.selnetra.marketcore.RedPointListener;
import com.selnetra.marketcore.RedDotManager;
import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.bean.EventBean.CommunityClickMySelfEvent;
import com.selnetra.marketcore.bean.EventBean.CommunityfalseisVisibleUserEvent;
import com.selnetra.marketcore.bean.EventBean.LoginoutEvent;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.EventBean.SwichAPPLanguageEvent;
import com.selnetra.marketcore.bean.EventBean.TabSwichEvent;
import com.selnetra.marketcore.bean.EventBean.ToCommunityPopularEvent;
import com.selnetra.marketcore.bean.EventBean.ToCommunityVideoEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.bean.EventBean.getInboxRedPointEvent;
import com.selnetra.marketcore.bean.H5ConfigureBean;
import com.selnetra.marketcore.bean.LanguageSwtich;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.tab.tab1.AppFragment;
import com.selnetra.marketcore.ui.tab.tab2.GameRevisionFragment;
import com.selnetra.marketcore.ui.tab.tab3.CommunityFragment;
import com.selnetra.marketcore.ui.tab.tab5.MineFragment;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.LanguageUtil;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.PushNotificationUtils;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.view.CircleImageView.CircleImageView;
import com.selnetra.marketcore.view.community.SpinerPopWindow;
import com.selnetra.marketcore.viewpager.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.rb_tab3)
    RadioButton rbTab3;
    @BindView(R.id.rb_tab4)
    RadioButton rbTab4;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.vp)
    MyViewPager vp;
    @BindView(R.id.iv_massage)
    ImageView ivMassage;
    @BindView(R.id.et_top_main_revison)
    EditText etTopMainRevison;
    @BindView(R.id.tv_title_revison)
    TextView tvTitleRevison;
    @BindView(R.id.iv_search_revison)
    ImageView ivSearchRevison;
    @BindView(R.id.bt_tab1)
    Button btTab1;
    @BindView(R.id.bt_tab2)
    Button btTab2;
    @BindView(R.id.bt_tab3)
    Button btTab3;
    @BindView(R.id.bt_tab4)
    Button btTab4;
    @BindView(R.id.iv_state_ic)
    CircleImageView ivStateIc;
    @BindView(R.id.tv_state_language)
    TextView tvStateLanguage;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.iv_game2)
    ImageView ivGame2;
    @BindView(R.id.language_rl)
    RelativeLayout languageRl;
    /**
     * Set by the page listener to the selected page plus one, so page 0 gives 1.
     */
    private int pageIndex=0;
    private List<Fragment> fragments;
    private AppFragment appFragment;
    private GameRevisionFragment gameRevisionFragment;
    private CommunityFragment communityFragment;
    private MineFragment mineFragment;
    /**
     * Pager index 0 to 3 last chosen through the radio group. An unknown checked id leaves the
     * previous value, so the pager is moved to it again.
     */
    private int currentTab;
    /**
     * Created by showNewBadge and null until then, which is why the RedEvent handler checks it
     * before hiding.
     */
    private Badge badge;
    /**
     * Last answer from the red point request, written only in that callback.
     */
    private boolean hasInboxRed;


    /**
     * Click handler for the first game image: opens the ranking screen with the app's transition
     * and logs stats code 95.
     */
    private void openGameRanking(View v) {
        AppUtil.startActivityWithAnim(this, GameRankingActivity.class);
       StatsUtil.saveStaticInfo(this,"95");
    }

    private void showGameGuide(View v) {
      showGameGuideDialog();
    }

    /**
     * Only the message and search icons route here. The search passes whatever the top field
     * holds, including an empty string.
     */
    @OnClick({R.id.iv_massage, R.id.iv_search_revison})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_massage:
                StatsUtil.trackNotificationEvent(MainActivity.this);
                InformationCenterActivity.start(this);
                break;
            case R.id.iv_search_revison:
                SearchActivity.startWithKeyword(this, etTopMainRevison.getText().toString());
                break;
        }
    }

    /**
     * Game guide popup. It is a static nested class so the system can recreate it without an
     * activity instance, which is why it reads the config through the static h5Configure field.
     */
    public static class MyDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View root = getActivity().getLayoutInflater().inflate(R.layout.guide_game_main_h5, null);
            ImageView btGo = root.findViewById(R.id.btn_gogp);
            ImageView ivGuideBg = root.findViewById(R.id.iv_guide_bg);
            TextView tvGuide = root.findViewById(R.id.tv_guide);
            // With no config, the layout's own text and images stay. Otherwise the hint text and
            // both images come from the config.
            if (h5Configure!=null) {
                tvGuide.setText(h5Configure.getHint());
                    Glide.with(this).load( h5Configure.getImg2()).dontAnimate().into(btGo);
                    Glide.with(this).load(h5Configure.getImg1()).dontAnimate().into(ivGuideBg);
            }
            // Tapping the button launches or fetches the game. Tapping anywhere else on the
            // content, or outside the dialog, dismisses it.
            btGo.setOnClickListener(this::openGameStore);
            root.setOnClickListener(this::dismissGuide);

            Dialog dialog = new Dialog(getActivity(), R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Moves the dialog window to the top of the screen, 48 dp down (converted with the
            // badge library's helper), with no horizontal offset.
            android.view.WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();

            wl.gravity = Gravity.TOP;
            wl.y = q.rorbin.badgeview.DisplayUtil.dp2px(getActivity(), 48.0F);
            wl.x = 0;

            getDialog().getWindow().setAttributes(wl);
        }

        /**
         * Tries the game's launch intent first. When starting it fails, the catch builds a store
         * intent instead.
         */
        private void openGameStore(View v) {
            try {
                Intent launchIntent = getActivity().getPackageManager()
                        .getLaunchIntentForPackage("com.selnetra.html5game");
                startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent;
                // The store app is targeted directly only when the first checked package is absent
                // and the second is installed. Otherwise a plain web URL is viewed and the system
                // picks a handler.
                if (!AppUtil.isPackageInstalled(getContext(), "com.huawei.appmarket") && AppUtil
                        .isPackageInstalled(getContext(), "com.android.vending")) {
                    Uri uri =
                            Uri.parse("market://details?id=com.selnetra.html5game");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.selnetra.html5game");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                startActivity(intent);
            }
        }

        private void dismissGuide(View v) {
            dismiss();
        }
    }

    /**
     * Maps each radio id to pager index 0 to 3 and jumps without animation; the first three tabs
     * also log a stats event. Together with pageChangeListener, which checks the radio button for
     * a selected page, this keeps button and page in step whichever side changes first.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab1:
                currentTab = 0;
                StatsUtil.trackHomeMineClick(MainActivity.this);
                break;
            case R.id.rb_tab2:
                currentTab = 1;
                StatsUtil.trackHomeRanking(MainActivity.this);
                break;
            case R.id.rb_tab3:
                currentTab = 2;
                StatsUtil.trackHomeCategory(MainActivity.this);
                break;
            case R.id.rb_tab4:
                currentTab = 3;
                break;

        }
        boolean smoothScroll = false;

        vp.setCurrentItem(currentTab, smoothScroll);
    }
    /**
     * Shared with MyDialogFragment. It is null when loadH5Config's parse or image loading throws.
     */
    static H5ConfigureBean h5Configure;
    /**
     * Becomes the config's game id plus "Guide" when that id is non-empty, e.g. id 42 gives
     * "42Guide"; otherwise it stays "1".
     */
    String guideKey = "1";
    // 语言切换
    private SpinerPopWindow languagePopup;


    /**
     * Applies the language to both this activity and the application context. recreate() then
     * rebuilds the activity, so onCreate reruns and every label reloads in the new language.
     */
    private void changeLanguage(String newLanguage) {
        LogUtil.log("多语言newLanguage/", newLanguage);

        LanguageUtil.applyLanguage(this, newLanguage);
        LanguageUtil.applyLanguage(MyApplication.getAppContext(), newLanguage);

        recreate();
    }
    /**
     * Shows a country code for the three supported languages; Java's Locale reports Indonesian as
     * "in". Any other language leaves the label unchanged.
     */
    private void updateLanguageLabel(Locale currentLocale) {
        switch (currentLocale.getLanguage()) {
            case "zh":
                tvStateLanguage.setText("CN");
                break;
            case "en":
                tvStateLanguage.setText("US");
                break;
            case "in":
                tvStateLanguage.setText("ID");
                break;
            default:
        }
    }



    /**
     * Always anchors the popup under the language row, whichever view was clicked.
     */
    private void showLanguageMenu(View sourceView) {
        languagePopup.showAsDropDown(languageRl);
    }

    // 语言切换功能初始化
    private void initLanguageViews() {
        // Rebuilds the search hint with a 15 dp size span (the true flag means dip) over the whole
        // string, fixing the hint size apart from the field's text size.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.search_hint));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etTopMainRevison.setHint(new SpannedString(spannableString));

        Locale currentLocale = getResources().getConfiguration().locale;

        // The list is filled before the popup below is built from it.
        languages = loadLanguages();

        updateLanguageLabel(currentLocale);

        languagePopup = new SpinerPopWindow<LanguageSwtich>(this, languages);
        languageRl.setOnClickListener(this::showLanguageMenu);
    }

    private List<LanguageSwtich> languages = new ArrayList<>();
    /**
     * Scans every locale the runtime offers and keeps zh_CN, the first en_US, and each locale
     * whose country is ID whatever its language, in the runtime's order. For example, locales
     * zh_CN, en_US, en_US and in_ID give three entries.
     */
    private List<LanguageSwtich> loadLanguages() {
        List<LanguageSwtich> languageSwitches = new ArrayList<>();
        Locale[] locales = Locale.getAvailableLocales();
        LogUtil.log("多语言当地/", getResources().getConfiguration().locale.getLanguage());
        for (Locale locale : locales) {
            switch (locale.getCountry()) {
                case "CN":
                    if (locale.getLanguage().toString().equalsIgnoreCase("zh")) {
                        LanguageSwtich languageSwtich = new LanguageSwtich(R.drawable.ic_state_zh, locale);
                        languageSwitches.add(languageSwtich);
                    }
                    break;
                case "US":
                    // flag turns true when an entry with country US is already in the list, so at
                    // most one US entry is added.
                    boolean flag = false;
                    if (locale.getLanguage().toString().equalsIgnoreCase("en")) {
                        for (LanguageSwtich languageSwtich : languageSwitches) {
                            if (languageSwtich.getLocale().getCountry().equals("US")) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            LanguageSwtich languageSwtich = new LanguageSwtich(R.drawable.ic_state_us, locale);
                            languageSwitches.add(languageSwtich);
                        }
                    }
                    break;

                case "ID":
                    LanguageSwtich languageSwtich = new LanguageSwtich(R.drawable.ic_state_id, locale);
                    languageSwitches.add(languageSwtich);
            }
        }
        return languageSwitches;
    }
    /**
     * Parses the cached config JSON. A missing or unparsable string, or a game photo list with
     * fewer than two entries, ends in the catch. The catch sets h5Configure to null, so the dialog
     * falls back to its layout.
     */
    private void loadH5Config(){
        String h5Config = ShareprefrenceUtil.getInstance(this).getString("H5GameConfigure");
        Gson jsonParser = new Gson();
        try {
            h5Configure = jsonParser.fromJson(h5Config, H5ConfigureBean.class);
            if (!TextUtils.isEmpty(h5Configure.getGame_id())) {
                guideKey=h5Configure.getGame_id()+"Guide";
            }
            if(h5Configure!=null){
            // The first image comes from registration prefs, the second from index 1 of the
            // config's new-game photo list.
            Glide.with(this).load(RegisterPrefs.getFirstGamePhoto(this)).dontAnimate().into(ivGame);
                Glide.with(this).load(h5Configure.getNew_game_photo().get(1)).dontAnimate().into(ivGame2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            h5Configure = null;
        }
    }
    /**
     * Posts the stored token as JSON to the ban-status endpoint; the callback acts on the reply.
     */
    private void checkBanStatus() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", ShareprefrenceUtil.getInstance(this).getString("token_new"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String banStatus = "https://api.store.example:8080/api/me/banStatus";
        HttpClient.getInstance(this).postJson(banStatus, null, jo.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int errorCode, String msg) {
                super.onSuccess(errorCode, msg);
                try {
                    JSONObject jsd = new JSONObject(msg);
                    // optInt gives 0 when the key is absent. Status 1 logs out only when
                    // registration JSON is stored, status 2 always does, and the status is saved
                    // under "banStatus" either way. A reply that is not JSON saves 0.
                    int status = jsd.optInt("banStatus");
                    if (RegisterPrefs.hasRegisterJson(MainActivity.this)) {
                        if (status == 1) {
                            EventBus.getDefault().post(new LoginoutEvent());
                        }
                    }

                    if (status == 2)
                        EventBus.getDefault().post(new LoginoutEvent());
                    ShareprefrenceUtil.getInstance(MainActivity.this).putInt(status, "banStatus");
                } catch (Exception e) {
                    e.printStackTrace();
                    ShareprefrenceUtil.getInstance(MainActivity.this).putInt(0, "banStatus");
                }
            }
        });

    }
    /**
     * Runs after initFragments, because the adapter reads the fragments list in both getItem and
     * getCount.
     */
    private void setupListeners() {
        ivGame2.setOnClickListener(this::showGameGuide);
        ivGame.setOnClickListener(this::openGameRanking);
        radioGroup.setOnCheckedChangeListener(this::onTabChecked);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            // Returns the same prebuilt instances each time, so the pager never builds tab
            // fragments itself.
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


        });
    }

    private void initFragments() {

        appFragment = AppFragment.newInstance();
        gameRevisionFragment = GameRevisionFragment.newInstance();
        communityFragment = CommunityFragment.newInstance();
        mineFragment = MineFragment.newInstance();

        fragments = new ArrayList<>();

        fragments.add(appFragment);
        fragments.add(gameRevisionFragment);
        fragments.add(communityFragment);
        fragments.add(mineFragment);
        // A limit of 5 exceeds the four pages, so all tab fragments stay attached instead of being
        // torn down when far from the current page.
        vp.setOffscreenPageLimit(5);
        vp.setOnPageChangeListener(pageChangeListener);
    }


    /**
     * Measures the second tab button with unspecified specs, then binds a new badge with empty
     * text to it. Each call replaces the previous badge reference.
     */
    private void showNewBadge() {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        btTab2.measure(widthMeasureSpec, heightMeasureSpec);
        btTab2.getMeasuredWidth();
        badge = new QBadgeView(this).bindTarget(btTab2).setBadgeText("").setExactMode(false);
    }

    /**
     * For each selected page: log a stats code, check the matching radio button, and post a sticky
     * inbox red point request, which this activity's own subscriber also handles. Pages outside 0
     * to 3 do nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            switch (i) {
                case 0:
                    StatsUtil.saveStaticInfo(MainActivity.this, "6");
                    pageIndex = 1;
                    radioGroup.check(R.id.rb_tab1);
                    EventBus.getDefault().postSticky(new getInboxRedPointEvent());
                    return;
                case 1:
                    StatsUtil.saveStaticInfo(MainActivity.this, "7");
                    pageIndex = 2;
                    radioGroup.check(R.id.rb_tab2);
                    EventBus.getDefault().postSticky(new getInboxRedPointEvent());
                    return;
                case 2:
                    pageIndex = 3;
                    StatsUtil.saveStaticInfo(MainActivity.this, "1");
                    radioGroup.check(R.id.rb_tab3);
                    EventBus.getDefault().postSticky(new getInboxRedPointEvent());
                    // The first visit to the community page posts a one-time event and records it
                    // in prefs, so later visits skip it.
                    if(!ShareprefrenceUtil.getInstance(MainActivity.this).getBoolean("isFirstClickCommunity")){
                        EventBus.getDefault().postSticky(new CommunityfalseisVisibleUserEvent());
                        ShareprefrenceUtil.getInstance(MainActivity.this).putBoolean("isFirstClickCommunity",true);
                    }
                    return;
                case 3:
                    StatsUtil.saveStaticInfo(MainActivity.this, "9");
                    pageIndex = 4;
                    radioGroup.check(R.id.rb_tab4);
                    EventBus.getDefault().postSticky(new getInboxRedPointEvent());
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Logs stats code 95b and shows MyDialogFragment with a fade transition under the tag "df".
     * Each call adds a new instance.
     */
    private void showGameGuideDialog() {
        StatsUtil.saveStaticInfo(this,"95b");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        DialogFragment newFragment = new MyDialogFragment();
        newFragment.show(ft, "df");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Press back twice within two seconds to exit; further presses are ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Trace: a first press raises the count from 0 to 1, shows the hint and schedules a
            // reset after 2000 ms. A second press within that window makes it 2 and exits after
            // posting the two thumbnail events. A third makes it 3 and matches neither branch.
            // Only ACTION_DOWN is counted.
            if (exitPressCount++ == 0) {

                ToastUtil.makeText(this, getString(R.string.click_exit), 0).show();
                new Handler().postDelayed(this::resetExitCounter, 2000);
            } else if (exitPressCount == 2) {
                EventBus.getDefault().post(new UpdataThumbEvent());
                EventBus.getDefault().post(new UpdateVideoThumbEvent());
                AppUtil.finishActivityWithAnim(this);
            }

            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Posted by the first back press; returning the count to 0 restarts the two-press cycle.
     */
    private void resetExitCounter() {
        exitPressCount = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    int exitPressCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyApplication.launchCount = 0;

        initLanguageViews();
        // Registration as a subscriber comes after the views and pager are set up, because a
        // sticky RedEvent already posted is delivered during register and may call showNewBadge on
        // btTab2.
        initFragments();

        setupListeners();
        EventBus.getDefault().register(this);

        // The "type" extra picks the opening tab. 1 opens page 1 with RedEvent 5 and clears
        // NewRed, so no badge is drawn below. 2 opens page 3, and 3 opens page 3 with RedEvent 10.
        // Anything else, including a missing extra (0), keeps page 0.
        int fromType = getIntent().getIntExtra("type", 0);
        switch (fromType) {
            case 1:
                radioGroup.check(R.id.rb_tab2);
                vp.setCurrentItem(1);
                ShareprefrenceUtil.getInstance(this).putBoolean("NewRed", false);
                EventBus.getDefault().postSticky(new RedEvent(5));
                break;
            case 2:
                radioGroup.check(R.id.rb_tab4);
                vp.setCurrentItem(3);
                break;
            case 3:
                radioGroup.check(R.id.rb_tab4);
                EventBus.getDefault().postSticky(new RedEvent(10));
                vp.setCurrentItem(3);
                break;
        }

        // The second tab button gets its badge when the NewRed pref is true.
        if (ShareprefrenceUtil.getInstance(this).getBoolean("NewRed"))
            showNewBadge();


        ShareprefrenceUtil.getInstance(this).getBoolean("GifRed");
        ShareprefrenceUtil.getInstance(this).getBoolean("NewsRed");

        loadH5Config();
        // after the first layout: the tabs that log a banned user out exist only from then on
        vp.post(this::checkBanStatus);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; a recreated activity registers its own new
        // instance.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityClickMySelfEvent event) {
        vp.setCurrentItem(4);
    }

    /**
     * Sticky, so the last RedEvent posted before registration is delivered during register. Only
     * types 0 (show badge) and 1 act. Type 1 hides the badge without animation and removes the
     * second tab button from the layout. Other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedEvent event) {
        switch (event.getType()) {
            case 0:
                showNewBadge();
                break;
            case 1:
                if (badge != null) {
                    badge.hide(false);
                }
                btTab2.setVisibility(View.GONE);
        }

    }

    /**
     * Checking the second radio button fires onTabChecked, which moves the pager to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSwichEvent event) {
        rbTab2.setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToCommunityVideoEvent event) {
        // Both community events jump to page 2, whose selection then checks the third radio
        // button.
        vp.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(getInboxRedPointEvent event) {
        // Skipped when there is no token or the check is not yet due. A result stores the current
        // time as "push_inbox_time" and either posts sticky RedEvent 2 or clears the news red dot.
        // An error changes nothing.
        if(RegisterPrefs.getToken(this).isEmpty())
            return;
        if (PushNotificationUtils.isInboxCheckDue(this)) {
            RedPointApi.loadRedPoint(this, new RedPointListener() {
                @Override
                public void onRedPointResult(boolean hasRedPoint) {
                    hasInboxRed = hasRedPoint;
                    if (hasRedPoint) {
                        EventBus.getDefault().postSticky(new RedEvent(2));
                    }else {
                        RedDotManager.clearNewsRed(MainActivity.this);
                    }
                    ShareprefrenceUtil.getInstance(MainActivity.this).putLong(System.currentTimeMillis(),
                            "push_inbox_time");
                }
                @Override
                public void onRedPointError(int code, String msg) {
                }
            });
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToCommunityPopularEvent event) {
        vp.setCurrentItem(2);
    }

    /**
     * Only Chinese, English and Indonesian (Locale code "in") trigger a change and recreate; any
     * other language shows a coming-soon toast.
     */
    public void switchLanguage(Locale locale) {
        switch (locale.getLanguage()) {
            case "zh":
            case "en":
            case "in":
                changeLanguage(locale.getLanguage());
                break;
            default:
                ToastUtil.show(this, getString(R.string.commingsoon));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwichAPPLanguageEvent swichAPPLanguageEvent) {
        // Unwraps the locale from the event's language entry and hands it to switchLanguage.
        switchLanguage(swichAPPLanguageEvent.getmLocale().getLocale());
    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, paired with the resume report in onResume.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
