/*
 * Shows four preset problem reports for one game, each as a text and button pair, plus an entry
 * that opens the full feedback form. When the view is created, it reads game_id from its arguments
 * and asks FeedbackPresenter for the status of the four reports. onLoaded receives four integers
 * and marks each pair as either already submitted (value 1) or open to submit. Clicking a preset
 * sends it through the presenter, guarded against double clicks, and then requests the statuses
 * again. The other-problems entry opens AppFeedbackActivity for the same game.
 */
package com.selnetra.marketcore.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.IntegerListCallback;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.ToastUtil;

import java.util.List;

public class AppFeedbackFragment extends BaseFragment implements IntegerListCallback {
    private int gameId;
    @BindView(R.id.tv_undown)
    TextView tvUndown;
    @BindView(R.id.undown_progress)
    Button undownbtn;
    @BindView(R.id.tv_upneed)
    TextView tvUpneed;
    @BindView(R.id.upneed_progress)
    Button upneedbtn;
    @BindView(R.id.tv_crash)
    TextView tvCrash;
    @BindView(R.id.crash_progress)
    Button crashbtn;
    @BindView(R.id.tv_uninstall)
    TextView tvUninstall;
    @BindView(R.id.uninstall_progress)
    Button uninstallbtn;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_other_problems)
    RelativeLayout tvOtherProblems;
    private Unbinder unbinder;


    final String TAG = "AppFeedFragment";
    private final int maxLength = 200;
    private int currentType = 1;
    /**
     * Passed to ToastUtil.show as the duration of the repeated-click warning.
     */
    private final int toastDuration = 25;


    public AppFeedbackFragment() {
        // Required empty public constructor
    }

    /**
     * game_id travels in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static AppFeedbackFragment newInstance(int game_id) {
        final Bundle args = new Bundle();
        args.putInt("game_id", game_id);
        AppFeedbackFragment f = new AppFeedbackFragment();
        f.setArguments(args);
        return f;
    }


    private void loadFeedbackStatus() {
        // A missing argument gives 0.
        gameId = getArguments().getInt("game_id", 0);
        // The fragment itself is the callback, so results come back through onLoaded or onError.
        FeedbackPresenter.newInstance(getContext()).loadProgress(gameId,this);

    }

    private void updateButtonState(TextView textView, Button button, int state) {
        // 1 means already submitted: the button shows the submitted text and both views are
        // disabled. Any other value restores the submit label and background and enables both
        // views.
        if (state == 1) {
            button.setText(getString(R.string.submitted));
            textView.setEnabled(false);
            button.setEnabled(false);

        } else {
            button.setText(getString(R.string.submit));
            button.setBackgroundResource(R.drawable.bt_bg_submit);
            textView.setEnabled(true);
            button.setEnabled(true);

        }
    }

    private void submitFeedback(String reason, int type) {
        if (AppUtil.isNotDoubleClick()) {
            FeedbackPresenter.newInstance(getContext()).submitFeedback(gameId, type, reason);
            // The status is requested again straight after the submit call has been made.
            loadFeedbackStatus();
        } else {
            ToastUtil.show(getContext(), getString(R.string.No_click_repeatedly), toastDuration);
        }
    }

    /**
     * Indices 0 to 3 map in order onto undown, upneed, crash and uninstall; onLoaded makes sure
     * there are exactly four entries.
     */
    private void updateAllButtons(List<Integer> integerList) {
        updateButtonState(tvUndown, undownbtn, integerList.get(0));
        updateButtonState(tvUpneed, upneedbtn, integerList.get(1));
        updateButtonState(tvCrash, crashbtn, integerList.get(2));
        updateButtonState(tvUninstall, uninstallbtn, integerList.get(3));
    }


    @Override
    public void onLoaded(List<Integer> integerList) {
        // A null tvUndown means the views were unbound in onDestroyView, so a late result is
        // dropped. A list of any size other than 4 is ignored too.
        if (integerList != null && integerList.size() == 4 && tvUndown != null) {
            updateAllButtons(integerList);
        }
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_app_feedback, null);
        unbinder = ButterKnife.bind(this,view);
        loadFeedbackStatus();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what lets onLoaded skip results that arrive
        // after the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }


    @OnClick({R.id.tv_undown,R.id.undown_progress, R.id.tv_upneed, R.id.upneed_progress, R.id.tv_crash, R.id.crash_progress,
            R.id.tv_uninstall, R.id.uninstall_progress, R.id.view_line, R.id.tv_other_problems})
    public void onViewClicked(View view) {
        // Every preset is sent with type 1, and the reason string "1" to "4" identifies the
        // problem. view_line and tv_other_problems open the full form instead of sending anything.
        String reason = "1";
        switch (view.getId()) {
            case R.id.tv_undown:
            case R.id.undown_progress:
                reason = "1";
                submitFeedback(reason, 1);
                break;
            case R.id.tv_upneed:
            case R.id.upneed_progress:
                reason = "2";
                submitFeedback(reason, 1);
                break;
            case R.id.tv_crash:
            case R.id.crash_progress:
                reason = "3";
                submitFeedback(reason, 1);
                break;
            case R.id.tv_uninstall:
            case R.id.uninstall_progress:
                reason = "4";
                submitFeedback(reason, 1);
                break;
            case R.id.view_line:
            case R.id.tv_other_problems:
                AppFeedbackActivity.start(getActivity(), gameId);
                break;
        }

    }
}
