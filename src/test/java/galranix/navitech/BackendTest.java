/*
 * Runs the app under Robolectric against local HTTP backends built from JSON data folders. The
 * tests cover App writing the fetched ad configuration into the DetailModel and DataConst statics,
 * SplashNav counting the install once and handing off after a delay, and the app grid that
 * FirstNavActivity and ExitApp fill. A class-wide backend serves only apps.json. Tests that need a
 * configuration start another backend from edited data, and after each test traffic is pointed
 * back at the class backend.
 */
package galranix.navitech;

import static galranix.navitech.TestBackend.settle;
import static galranix.navitech.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/**
 * App's ad configuration, the splash's install count and the app grid of the start and exit
 * screens. The class's backend holds the catalogue but no ad configuration, so the configuration
 * that each App start asks for changes nothing; the configuration tests serve their own.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Holds only a copy of apps.json, so the class backend answers the grid request and has
     * nothing for the configuration request.
     */
    private static File gridOnly;
    private static Backend backend;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        gridOnly = Files.createTempDirectory("grid").toFile();
        Files.copy(new File(TestBackend.DATA, "apps.json").toPath(), new File(gridOnly, "apps.json").toPath());
        backend = TestBackend.start(gridOnly);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        TestBackend.noProxy();
    }

    @Before
    public void resetConfig() {
        app = RuntimeEnvironment.getApplication();
        // App writes these statics, and they outlive each test. Resetting them to empty and null
        // lets each test tell a fresh write from a leftover one.
        DetailModel.ad_inter = DetailModel.ad_banner2 = DetailModel.fb_inter1 = DetailModel.fb_banner2 = "";
        DataConst.isadd = "";
        DataConst.isgame = false;
        FbAdManager.FbInterstial = null;
        admobmanager.mInterstitialAd = null;
    }

    @After
    public void backToTheClassBackend() {
        // A backend started inside a test would otherwise keep serving the next test, so traffic
        // is pointed back at the class backend's port.
        TestBackend.proxyTo(backend.port());
    }

    /**
     * Copies newreactiv.json into a fresh folder with one literal piece of text swapped. If
     * replace does not match exactly, the copy stays unchanged. For example, replacing the
     * fb_inter1 entry and its comma with "" drops that key.
     */
    private File config(String replace, String with) throws Exception {
        String config = new String(Files.readAllBytes(new File(TestBackend.DATA, "newreactiv.json").toPath()),
                StandardCharsets.UTF_8);
        File data = folder.newFolder();
        Files.write(new File(data, "newreactiv.json").toPath(), config.replace(replace, with).getBytes(StandardCharsets.UTF_8));
        return data;
    }

    @Test
    public void appAppliesThisPackagesEntryAndSetsUpTheFacebookInterstitial() throws Exception {
        Backend config = TestBackend.start(TestBackend.DATA);
        app.onCreate();
        // With isadd set to facebook, the Facebook interstitial is the effect to wait on, and the
        // AdMob interstitial must stay null.
        waitFor(() -> FbAdManager.FbInterstial != null);
        assertEquals("navitech-inter", DetailModel.ad_inter);
        assertEquals("navitech-fb-inter1", DetailModel.fb_inter1);
        assertEquals("navitech-fb-banner2", DetailModel.fb_banner2);
        assertEquals("facebook", DataConst.isadd);
        assertTrue(DataConst.isgame);
        assertNull(admobmanager.mInterstitialAd);
        config.stop();
    }

    @Test
    public void appWithAdmobRequestsAdmobsInterstitial() throws Exception {
        Backend config = TestBackend.start(config("\"isadd\": \"facebook\"", "\"isadd\": \"admob\""));
        app.onCreate();
        // The stand-in's no fill reaches the listener that App set on the interstitial.
        waitFor(() -> !ShadowLog.getLogsForTag("hhhh").isEmpty());
        assertNotNull(admobmanager.mInterstitialAd);
        assertNull(FbAdManager.FbInterstial);
        assertEquals("admob", DataConst.isadd);
        config.stop();
    }

    @Test
    public void appStopsAtAMissingKeyAndKeepsTheConfigWhenTheBackendIsDown() throws Exception {
        // With fb_inter1 removed, the configuration has a gap partway through. The keys read
        // before it (ad_inter, ad_banner2) still get set.
        Backend config = TestBackend.start(config("\"fb_inter1\": \"navitech-fb-inter1\",", ""));
        app.onCreate();
        waitFor(() -> "navitech-banner2".equals(DetailModel.ad_banner2));
        // settle lets any outstanding work finish, so the empty values below mean nothing more was
        // written, not that the write is still pending.
        settle();
        assertEquals("navitech-inter", DetailModel.ad_inter);
        assertEquals("", DetailModel.fb_inter1);
        assertEquals("", DetailModel.fb_banner2);
        // isadd comes after the missing key, so it keeps its reset value and no interstitial of
        // either kind is made.
        assertEquals("", DataConst.isadd);
        assertNull(FbAdManager.FbInterstial);

        config.stop();
        // With this backend stopped, a second start fails to fetch and leaves the earlier values
        // untouched.
        app.onCreate();
        settle();
        assertEquals("navitech-banner2", DetailModel.ad_banner2);
        assertEquals("", DetailModel.fb_inter1);
    }

    @Test
    public void splashCountsTheFirstStartOnceAndOpensTheStartScreenAfterSevenSeconds() throws Exception {
        String packageName = app.getPackageName();
        // The count is kept per package name. The first splash adds one and the second adds none.
        assertEquals(0, backend.count(packageName));
        Activity splash = Robolectric.buildActivity(SplashNav.class).setup().get();
        waitFor(() -> backend.count(packageName) == 1);
        Robolectric.buildActivity(SplashNav.class).setup();
        settle();
        assertEquals(1, backend.count(packageName));

        // Clearing the queue leaves only the splash's own hand-off to observe. Nothing has started
        // at six seconds; at seven, FirstNavActivity starts and the splash finishes.
        shadowOf(app).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(FirstNavActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startScreenGridShowsTheCatalogueAndOpensAStorePage() throws Exception {
        assertGridOpensStorePages(FirstNavActivity.class);
    }

    @Test
    public void exitScreenShowsTheSameGrid() throws Exception {
        assertGridOpensStorePages(ExitApp.class);
    }

    @Test
    public void gridIsEmptyWhenTheBackendIsDownOrItsReplyHasNoData() throws Exception {
        // A stopped backend still gives the grid an adapter, but an empty one. The class backend
        // is then restarted from the same folder so the tests that follow still have it.
        backend.stop();
        assertEquals(0, grid(FirstNavActivity.class).getAdapter().getItemCount());
        backend = TestBackend.start(gridOnly);

        File noData = folder.newFolder();
        // A reply whose apps array is empty also gives zero items.
        Files.write(new File(noData, "apps.json").toPath(), "{\"apps\": []}".getBytes(StandardCharsets.UTF_8));
        Backend other = TestBackend.start(noData);
        assertEquals(0, grid(FirstNavActivity.class).getAdapter().getItemCount());
        other.stop();
    }

    private RecyclerView grid(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycle_view_exit);
        // Waits for the adapter rather than for rows, because the empty-grid cases never get any
        // children.
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    private void assertGridOpensStorePages(Class<? extends Activity> screen) throws Exception {
        RecyclerView grid = grid(screen);
        // The three catalogue entries appear in the catalogue's order.
        waitFor(() -> grid.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appName1)).getText().toString());
        }
        assertEquals(Arrays.asList("Photo Frames", "Edge Lighting", "Screen Recorder"), names);

        View row = grid.getChildAt(1);
        // A down and an up at the centre of the second row make a tap, so the screen's own click
        // handling runs as it would for a user. The resulting intent is a VIEW of the store URL
        // built from that app's package.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        shadowOf(app).clearNextStartedActivities();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.edgelighting", store.getDataString());
    }
}
