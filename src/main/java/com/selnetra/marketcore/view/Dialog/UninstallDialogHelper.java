/*
 * Shows an uninstall prompt for one package and, when its row is tapped, hands off to the system
 * uninstaller. showUninstallDialog builds and shows the dialog, then sets its layout and width and
 * wires the rl_uninstall row to cancelAndUninstall. That method closes the dialog and starts an
 * ACTION_DELETE intent for package:<name>.
 */
package com.selnetra.marketcore.view.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.selnetra.marketcore.R;

public class UninstallDialogHelper {


    private static void cancelAndUninstall(AlertDialog dialog, String pkg, Context context, View v) {
        // The prompt is cancelled first, so it is gone before the system uninstall screen opens.
        dialog.cancel();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DELETE");
        // 指定唯一包名
        intent.setData(Uri.parse("package:"+pkg));
        context.startActivity(intent);
    }

    public static void showUninstallDialog(Context context, String packagename){
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(true).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_uninstall);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Added to the flags already on the window, keeping them.
        lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // Two thirds of the display width; for example, 1080 px gives (int) 723.6 = 723.
        lp.width = (int) (display.getWidth()*0.67);
        window.setAttributes(lp);


        RelativeLayout uninstallLayout = window.findViewById(R.id.rl_uninstall);
        // The lambda captures dialog, packagename and context, so a tap always uninstalls the
        // package this dialog was shown for.
        uninstallLayout.setOnClickListener(v -> {cancelAndUninstall(dialog, packagename, context,v);});

    }


}
