/*
 * Starts the app the way the launcher would and checks the screen it ends on. The test finds the
 * launcher activity through the package manager and runs it until it finishes. It then starts the
 * activity that one launched and waits until every visible list has rows and both images come from
 * Glide. The waiting pumps the main looper through MarketServer.waitFor. The screen and any shown
 * dialogs are then drawn to a PNG, the visible texts are printed, and the assertions check for
 * MainActivity and its four tabs.
 */
package com.selnetra.marketcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.selnetra.marketcore.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the Application the manifest names, then the manifest's launcher activity, as Android
 * starts them, then the screen the launcher opens; once its lists and H5 icons are in,
 * target/screen.png and the texts on the screen.
 * ./start.sh runs it against its own server (-Dmarket.server); in `mvn test` the rule starts one.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /**
     * The rule runs before the test body. Because the application loads lazily, it first boots
     * when the test fetches it, after ApiConstants.SERVER already points at this server.
     */
    @Rule
    public MarketServer server = new MarketServer();

    @Test
    public void theLauncherOpensMainActivityWithItsFourTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Finds the launcher through the manifest instead of naming a class. get(0) fails the test
        // if no activity matches.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        main.setComponent(new ComponentName(launcher.packageName, launcher.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() takes the activity through create, start, post-create, resume and visible, as
        // for a fresh launch.
        Activity first = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), main).setup().get();
        MarketServer.waitFor(first::isFinishing); // it has registered the device and saved the H5 settings
        Intent next = shadowOf(first).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waits for the asynchronous loads, up to MarketServer.PATIENCE.
        MarketServer.waitFor(() -> listsFilled(screen) && shown(activity, R.id.iv_game) && shown(activity, R.id.iv_game2));

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        List<String> texts = new ArrayList<>();
        texts(screen, texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) { // over the screen, centred, the screen dimmed
            View window = dialog.getWindow().getDecorView();
            // Each dialog dims everything drawn before it, so a second dialog also dims the first.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog: a 600 px wide dialog on a 720 px screen is shifted right by 60
            // px.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
            texts(window, texts);
        }
        // A relative path, so the file lands under the working directory the test runs in.
        File png = new File("target", "screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + next.getComponent().getClassName() + " (" + png + "):\n  " + String.join("\n  ", texts));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        for (int tab : new int[]{R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4}) {
            assertTrue(activity.findViewById(tab).isShown());
        }
        assertTrue(texts.containsAll(Arrays.asList("Home", "Games", "Community", "Me")));
    }

    /** Every list on the screen holds the server's rows. */
    private static boolean listsFilled(View v) {
        // Hidden or off-screen views count as filled, so lists on tabs that are not shown do not
        // hold the wait up.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) v).getAdapter();
            // A visible list counts once its adapter reports at least one item; its children are
            // not searched.
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!listsFilled(((ViewGroup) v).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The image Glide loaded from the server is in the view. */
    private static boolean shown(Activity activity, int id) {
        // The cast is unchecked, so a missing id or a view of another type throws, and waitFor
        // rethrows that at once.
        return ((ImageView) activity.findViewById(id)).getDrawable() instanceof GlideDrawable;
    }

    /** The texts of the TextViews the user sees, top to bottom in tree order. */
    private static void texts(View v, List<String> out) {
        // Uses the same visibility rule as listsFilled, so texts of hidden tabs and of views
        // scrolled out of sight are left out.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
