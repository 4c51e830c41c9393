/*
 * Robolectric tests that drive the app's screens: each test builds an activity through create,
 * start and resume, acts on it, and reads the outcome through shadows (started intents,
 * animations, the resources drawables came from, notifications). The helpers pop started intents,
 * search the window for text and wait on Picasso; one test serves images from a local HTTP server,
 * and another swaps the shadowed active network.
 */
package zallavia.tech.oppotheme.oppolauncher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zallavia.tech.oppotheme.oppolauncher.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Takes the next intent from the activity's queue of started intents, so each call consumes
     * one; with nothing started it throws a NullPointerException.
     */
    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Searches the whole window; a TextView matches under FIND_VIEWS_WITH_TEXT when its text
     * contains the phrase, ignoring case, so longer text holding the phrase also counts.
     */
    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void splashAnimatesThenOpensStartScreenAndFinishes() throws Exception {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertTrue(shadowOf((View) splash.findViewById(R.id.layout)).getAnimations().get(0) instanceof TranslateAnimation);
        // Waits until the splash's thread ends, so any activity it starts is recorded before the
        // checks below.
        splash.thread.join();
        assertEquals(Start_Screen.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
        // This second splash is torn down before its thread is joined; once the thread ends, no
        // activity may have been started for it.
        ActivityController<Splash_Activity> left = Robolectric.buildActivity(Splash_Activity.class).setup();
        left.pause().stop().destroy();
        left.get().thread.join();
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void startScreenButtonsOpenGridAndPreview() {
        Start_Screen start = Robolectric.buildActivity(Start_Screen.class).setup().get();
        start.findViewById(R.id.wallpapers).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(start));
        // The first startedClass call already consumed the grid intent, so this one reads the
        // preview intent.
        start.findViewById(R.id.preview).performClick();
        assertEquals(Privew_Theme.class.getName(), startedClass(start));
    }

    @Test
    public void gridShowsTwentyUrlsInTwoColumnsAndTapOpensDetailsWithThatUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Duplicate URLs would bring the set below 20, so this checks for twenty distinct
        // addresses.
        assertEquals(20, new HashSet<>(MainActivity.URLs).size());
        assertEquals(20, main.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) main.recyclerView.getLayoutManager()).getSpanCount());
        // Tapping position 1 rather than 0 shows that the extra carries the tapped item's own URL,
        // not always the first one.
        main.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsImage.class.getName(), details.getComponent().getClassName());
        assertEquals(MainActivity.URLs.get(1), details.getStringExtra("url"));
    }

    @Test
    public void detailsShowsServedImageOrErrorDrawable() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 PNG; its width later proves that the shown bitmap came from this server and not
        // from a resource.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free loopback port, which is read back below; only
        // /wall.png answers 200 with the image, and every other path gets 404 with length -1,
        // meaning no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/wall.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ImageView shown = loadDetails(base + "wall.png");
            assertTrue(shown.getDrawable() instanceof BitmapDrawable);
            assertEquals(7, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
            assertEquals(R.drawable.error, shadowOf(loadDetails(base + "missing.png").getDrawable()).getCreatedFromResId());
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Right after setup the view must still hold the loading drawable. Then, for up to 100 rounds,
     * it sleeps 100 ms of real time for Picasso's background download and advances the main looper
     * 100 ms to deliver the result, about 10 seconds at most. It returns the view whatever it
     * holds.
     */
    static ImageView loadDetails(String url) throws InterruptedException {
        DetailsImage details = Robolectric.buildActivity(DetailsImage.class, new Intent().putExtra("url", url)).setup().get();
        ImageView image = details.findViewById(R.id.fullImage);
        assertEquals(R.drawable.loading, shadowOf(image.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 100 && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.loading; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return image;
    }

    @Test
    public void previewPagesThroughThreePreviewImages() {
        Privew_Theme preview = Robolectric.buildActivity(Privew_Theme.class).setup().get();
        ViewPager pager = preview.findViewById(R.id.image);
        assertEquals(3, pager.getAdapter().getCount());
        // Idling the main looper lets the page change settle before the pager is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The pager keeps only pages near the current one as children, in no promised order, so
        // their drawables are gathered in a set.
        HashSet<Integer> pages = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(shadowOf(((ImageView) pager.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertTrue(pages.contains(R.drawable.preview3));
    }

    @Test
    public void offlineBannerShowsUntilNetworkReturnsAndStopsWithScreen() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shows(controller.get(), "No Internet Connection"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Ten seconds of main-looper time lets NoNet's 5-second poll run twice and see the network
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(shows(controller.get(), "No Internet Connection"));

        // Once the screen is stopped, going offline again must not bring the banner back, so
        // monitoring is expected to end with pause or stop.
        controller.pause().stop();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(shows(controller.get(), "No Internet Connection"));
    }

    @Test
    public void notificationTitleFollowsNotificationFlag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        main.sendNotification();
        Notification first = shadowOf(manager).getNotification(101);
        assertEquals("Get More!", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("my_channel_01", first.getChannelId());
        assertEquals(main.getString(R.string.channel_name), manager.getNotificationChannel("my_channel_01").getName().toString());
        assertEquals(R.mipmap.ic_launcher, first.getSmallIcon().getResId());
        assertEquals(main.getString(R.string.playStoreLink), shadowOf(first.contentIntent).getSavedIntent().getDataString());

        main.notification = true;
        main.sendNotification();
        // The second post reuses id 101, so it replaces the first; one notification remains, now
        // with the title for the true flag.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Get More Apps...", shadowOf(manager).getNotification(101).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
