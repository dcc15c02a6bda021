/*
 * Shows a small popup built from view_more_gold_diaglog as a DialogFragment. onCreateDialog builds
 * a titleless Dialog in the dialog style that closes when the user touches outside it. onStart
 * runs after that dialog exists and edits its window so the screen behind is not dimmed and the
 * popup sits near the bottom, offset 50 dp vertically and 90 dp horizontally.
 */
package com.selnetra.marketcore.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selnetra.marketcore.R;

public class MoreGoldDialog extends DialogFragment {

    private Context dialogContext;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogContext = getActivity();
        LayoutInflater inflaterDl = getActivity().getLayoutInflater();

        View layout = inflaterDl.inflate(R.layout.
                view_more_gold_diaglog, null);
        // The layout was inflated with no parent, so its root's layout attributes are not applied
        // until setContentView attaches it.
        Dialog dialog = new Dialog(dialogContext, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Zero leaves the activity behind the popup fully visible.
        lp.dimAmount = 0f;
        lp.gravity = Gravity.BOTTOM;
        // With BOTTOM gravity, y is measured up from the bottom edge, so 50 dp lifts the popup off
        // the screen edge.
        lp.y = q.rorbin.badgeview.DisplayUtil.dp2px(getActivity(), 50);//控制偏移
        lp.x = q.rorbin.badgeview.DisplayUtil.dp2px(getActivity(), 90);//控制偏移
        // The edited attributes only take effect once they are set back on the window.
        getDialog().getWindow().setAttributes(lp);
    }

}
