/*
 * Tests the GIF list, the preview it opens and the swipe viewer, each hosted or opened directly
 * with data from the MarketServer rule. The list test follows one GIF from its row, through the
 * started intent, to the preview's position label. The viewer test builds its own intent with two
 * image paths on the rule's server. It checks the page label after each page change, that a tap
 * closes the viewer, and that an empty list gives an adapter with no pages.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import static com.selnetra.marketcore.MarketServer.waitFor;
import static com.selnetra.marketcore.ui.Screens.show;
import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.Screens;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GIF list (GifFrament), its preview and the swipe viewer. */
@RunWith(RobolectricTestRunner.class)
public class GifTest {
    @Rule
    public MarketServer server = new MarketServer();

    @Test
    public void tappedGifOpensItsImagesInThePreview() {
        GifFrament fragment = new GifFrament();
        FragmentActivity host = Screens.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.list_info);
        // the server's three GIFs between the list's header and footer
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        show(fragment.getView(), 2000);
        // Row 1 is the first GIF, after the header; its tv_gif_time shows 3.
        assertEquals("3", text(list.getChildAt(1), R.id.tv_gif_time));

        list.getChildAt(1).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(ImgPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The image list travels in the bundle extra b under imglist; it holds three images, and
        // the preview opens at 1/3.
        assertEquals(3, preview.getBundleExtra("b").getStringArrayList("imglist").size());
        assertEquals("1/3", text(Screens.open(ImgPreviewActivity.class, preview), R.id.tv_position));
    }

    @Test
    public void swipeViewerCountsPagesAndClosesOnTap() {
        Intent intent = new Intent().putStringArrayListExtra("img_urls",
                new ArrayList<>(Arrays.asList(server.url() + "/files/img/shot1.png", server.url() + "/files/img/shot2.png")));
        GifImagesSlidingActivity viewer = Screens.open(GifImagesSlidingActivity.class, intent);
        assertEquals("1/2", text(viewer, R.id.tv_page));

        ViewPager pager = viewer.findViewById(R.id.vp_images_sliding);
        // The label updates as soon as the page is selected, before any idling.
        pager.setCurrentItem(1);
        assertEquals("2/2", text(viewer, R.id.tv_page));
        show(viewer);
        // Tapping the page's view must finish the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());

        GifImagesSlidingActivity empty = Screens.open(GifImagesSlidingActivity.class,
                new Intent().putStringArrayListExtra("img_urls", new ArrayList<>()));
        // An empty img_urls list must open with zero pages.
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.vp_images_sliding)).getAdapter().getCount());
    }
}
