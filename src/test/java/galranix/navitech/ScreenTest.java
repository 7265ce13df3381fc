/*
 * Drives the app's screens under Robolectric. Each test builds an activity, clicks a view, takes
 * the intent that the click started from the shadow activity, and checks the class it names or its
 * action and data. For web pages it goes one step further: it builds the named screen with that
 * intent and reads the URL that its web view loaded. The static flags in DataConst are read by the
 * screens while they are created, so tests set them before building a screen, and reset clears
 * them first. Ad checks idle the main looper so that the no fill the ad stubs post to it reaches
 * the screens.
 */
package galranix.navitech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start, exit, game and policy screens, the font, the ads and the network check.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    private Application app;

    /**
     * Runs before each test so that every test begins from the same DataConst values, whatever an
     * earlier test set in these static fields.
     */
    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        DataConst.isgame = false;
        DataConst.isadd = "";
        DataConst.CHECKDIVE = false;
    }

    /**
     * setup() takes the screen through create, start and resume and makes it visible, so clicks
     * and view lookups behave as they would on a shown screen.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Clicks the view with this id and returns the next intent the activity started, taking it off
     * the shadow's queue, or null if the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Use this only for explicit intents: for an intent with no component, getComponent() is null
     * and this throws.
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Builds the screen that the intent names, passing the intent in so its extras reach it, and
     * returns the last URL loaded into its R.id.webview; the screen must have such a view.
     */
    private static String loadedUrl(Intent intent) throws Exception {
        Activity page = Robolectric.buildActivity(Class.forName(screenOf(intent)).asSubclass(Activity.class), intent)
                .setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void startScreenButtonsOpenTheirPages() throws Exception {
        FirstNavActivity first = start(FirstNavActivity.class);
        // Get started goes straight to BarActivityNav.
        assertEquals(BarActivityNav.class.getName(), screenOf(click(first, R.id.getStrtedButton)));
        // More apps and rate both give an ACTION_VIEW intent rather than a screen of this app;
        // rate points at this package's store page.
        Intent more = click(first, R.id.getMoreButton);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(DataConst.MoreApp, more.getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=galranix.navitech",
                click(first, R.id.getRateButton).getDataString());

        TextView privacy = first.findViewById(R.id.txt_start_privacy);
        // The privacy label shows PRIVACY_POLICY rendered as HTML, so the expected text is that
        // string passed through Html.fromHtml.
        assertEquals(Html.fromHtml(DataConst.PRIVACY_POLICY).toString(), privacy.getText().toString());
        Intent policy = click(first, R.id.txt_start_privacy);
        assertEquals(PrivacypolicyNav.class.getName(), screenOf(policy));
        // The policy screen loads PRIVACY_POLICY2, a different constant from the one behind the
        // label's text.
        assertEquals(DataConst.PRIVACY_POLICY2, loadedUrl(policy));

        // Back on the start screen does not simply close it but starts the exit screen.
        first.onBackPressed();
        assertEquals(ExitApp.class.getName(), screenOf(shadowOf(first).getNextStartedActivity()));
    }

    @Test
    public void exitScreenYesGoesHomeAndNoOrBackReturns() {
        ExitApp exit = start(ExitApp.class);
        // Yes starts the home screen through ACTION_MAIN with CATEGORY_HOME and finishes the exit
        // screen.
        Intent home = click(exit, R.id.btn_yes);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());

        // Each case gets a fresh exit screen, because the one before is already finishing.
        ExitApp no = start(ExitApp.class);
        assertEquals(FirstNavActivity.class.getName(), screenOf(click(no, R.id.btn_no)));
        assertTrue(no.isFinishing());

        // Back, like No, returns to the start screen.
        ExitApp back = start(ExitApp.class);
        back.onBackPressed();
        assertEquals(FirstNavActivity.class.getName(), screenOf(shadowOf(back).getNextStartedActivity()));
    }

    @Test
    public void gameEntryOpensTheGameOnlyWhenTheBackendAllowsIt() throws Exception {
        // These three screens each carry the gamex button.
        Class<?>[] screens = {ExitApp.class, BarActivityNav.class, ServicesNav.class};
        for (Class<?> screen : screens) {
            // The flag is set before each build, because the screen reads it while it is being
            // created.
            DataConst.isgame = true;
            Activity activity = start(screen.asSubclass(Activity.class));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.gamex).getVisibility());
            Intent game = click(activity, R.id.gamex);
            assertEquals(GameAppda.class.getName(), screenOf(game));
            // The game screen loads GAME_URL into its web view.
            assertEquals(DataConst.GAME_URL, loadedUrl(game));

            DataConst.isgame = false;
            // With the flag false, a newly built screen hides the button with GONE, so the button
            // takes no space.
            assertEquals(View.GONE, start(screen.asSubclass(Activity.class)).findViewById(R.id.gamex).getVisibility());
        }
    }

    @Test
    public void policyPageShowsTheBundledPageAndBackArrowCloses() throws Exception {
        PolicyACtivity policy = start(PolicyACtivity.class);
        // The policy page loads a page bundled in the app's assets rather than a remote one.
        assertEquals("file:///android_asset/smartdeal.html",
                shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        // open throws if the asset is missing, and read() gives -1 on an empty file, so either
        // case fails the test.
        assertTrue(policy.getAssets().open("smartdeal.html").read() > 0);
        // The back arrow finishes the page.
        policy.findViewById(R.id.backarrow).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void customFontComesFromTheAssetsOnce() {
        // Building the text view from the application context is enough to load the font.
        Typeface font = new TextRegularNav(app).getTypeface();
        assertNotNull(font);
        // Robolectric's legacy typeface shadow keeps the asset path as the family name, which
        // shows that the font was read from the fonts folder of the assets.
        assertEquals("fonts/UTM ABEATBYKAI.TTF",
                ((ShadowLegacyTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
        // The same object, not merely an equal one: Fontnav hands back the typeface already made
        // for this name instead of loading it again.
        assertSame(font, Fontnav.getTypeface("UTM ABEATBYKAI.TTF", app));
        // An asset that is not there gives null rather than an exception.
        assertNull(Fontnav.getTypeface("missing.ttf", app));
    }

    @Test
    public void adsWithNoFillStopTheShimmerHideTheBlockAndButtonsSkipTheAd() {
        // Each ad network is tried in turn; isadd picks which one the screens use.
        for (String network : new String[]{"admob", "facebook"}) {
            DataConst.isadd = network;
            for (Class<? extends Activity> screen : java.util.Arrays.asList(
                    FirstNavActivity.class, ExitApp.class, BarActivityNav.class, ServicesNav.class)) {
                // The screen is only created, so the check below sees the shimmer before the main
                // looper has run the no fill that the ad stub posted.
                Activity activity = Robolectric.buildActivity(screen).create().get();
                ShimmerFrameLayout shimmer = activity.findViewById(R.id.native_ad_container1);
                assertTrue(shimmer.isAnimationStarted());
                // Idling the main looper delivers the no fill; the screens then stop the shimmer
                // and hide the block with id rel.
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(network + " " + screen, shimmer.isAnimationStarted());
                assertEquals(network + " " + screen, View.GONE, activity.findViewById(R.id.rel).getVisibility());
            }
            SettingNav settings = start(SettingNav.class);
            shadowOf(Looper.getMainLooper()).idle();
            // The settings screen uses a different ad block for each network: adMobView for admob
            // and native_ad_container22 for facebook.
            int adBlock = network.equals("admob") ? R.id.adMobView : R.id.native_ad_container22;
            assertEquals(View.GONE, settings.findViewById(adBlock).getVisibility());

            // With no interstitial loaded, the buttons still start their next screen right after
            // the click.
            assertEquals(BarActivityNav.class.getName(), screenOf(click(start(FirstNavActivity.class), R.id.getStrtedButton)));
            BarActivityNav bar = start(BarActivityNav.class);
            // The bar screen's own no fill is delivered before its buttons are clicked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ServicesNav.class.getName(), screenOf(click(bar, R.id.services)));
            assertEquals(SettingNav.class.getName(), screenOf(click(bar, R.id.setting)));
        }
    }

    @Test
    public void networkIsAvailableOnlyWhenOneIsConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's mobile network is connected, its wifi is not.
        assertTrue(new DetailModel().isNetworkAvailable(app));
        // Marks the mobile network as disconnected, which leaves no network connected, so the
        // check must now answer false.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(new DetailModel().isNetworkAvailable(app));
    }
}
