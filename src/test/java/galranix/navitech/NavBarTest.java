/*
 * Robolectric tests for the navigation bar. They cover BarActivityNav's permission requests and
 * links, ServicesNav's switch that caches default styling and starts MynavbarService, SettingNav's
 * icon, colour and transparency choices stored through CacheNav, and the overlay bar the service
 * adds to its window manager. Helpers start the service with the very intent the switch sends, and
 * find the bar among the window manager's views. DataConst statics are reset before each test
 * because the app reads them globally.
 */
package galranix.navitech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The bar screen, the services switch, the settings and the overlay bar.
 */
@RunWith(RobolectricTestRunner.class)
public class NavBarTest {

    private Application app;
    private CacheNav cache;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        cache = new CacheNav(app);
        DataConst.CHECKDIVE = false;
        DataConst.isgame = false;
        DataConst.isadd = "";
        // -1 is a value the bar screen would not compute, so the first test can see that HEIGHT
        // was actually set.
        DataConst.HEIGHT = -1;
    }

    private static int drawableOf(ImageView view) {
        // Compares drawables by the resource id they were created from, not by their pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int colorOf(View view) {
        // Works only where the background is a plain ColorDrawable; an image background would fail
        // the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The service's bar among the windows' views, or null when it is not shown. */
    private static View barView(MynavbarService service) {
        // Idling the main looper first lets posted add and remove calls reach the window manager
        // before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(WindowManager.class));
        View bar = null;
        for (View view : windowManager.getViews()) {
            // The bar is recognised by its ln_navbar child. The assertNull makes a second matching
            // view fail the test, so at most one bar may be shown at a time.
            if (view.findViewById(R.id.ln_navbar) != null) {
                assertNull(bar);
                bar = view;
            }
        }
        return bar;
    }

    /** Turns the bar on in ServicesNav and starts the service with what the switch sent. */
    private MynavbarService switchOn() {
        ServicesNav services = Robolectric.buildActivity(ServicesNav.class).setup().get();
        // The click starts the service with an intent. Building the service with that same intent
        // and calling startCommand replays what the system would deliver.
        services.findViewById(R.id.sw_on_off).performClick();
        Intent intent = shadowOf(services).getNextStartedService();
        return Robolectric.buildService(MynavbarService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void barScreenAsksForTheServiceAndOpensServicesAndSettings() {
        BarActivityNav bar = Robolectric.buildActivity(BarActivityNav.class).setup().get();
        DisplayMetrics metrics = bar.getResources().getDisplayMetrics();
        Point real = new Point();
        bar.getWindowManager().getDefaultDisplay().getRealSize(real);
        // Expected height is the real display height minus the usable height, which is the space
        // the system bar takes. For example, a real height of 1920 and a usable height of 1794
        // give 126.
        assertEquals(real.y - metrics.heightPixels, DataConst.HEIGHT);

        // Most recent first.
        ShadowActivity shadow = shadowOf(bar);
        ShadowActivity.IntentForResult overlay = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // The overlay permission request uses code 100 and is the later of the two. The
        // accessibility settings request, code 101, comes before it.
        assertEquals(100, overlay.requestCode);
        ShadowActivity.IntentForResult accessibility = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibility.intent.getAction());
        assertEquals(101, accessibility.requestCode);

        bar.findViewById(R.id.services).performClick();
        assertEquals(ServicesNav.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.setting).performClick();
        assertEquals(SettingNav.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Coming back from accessibility settings while the service is still not enabled finishes
        // the screen.
        shadow.receiveResult(accessibility.intent, Activity.RESULT_CANCELED, null);
        assertTrue(bar.isFinishing());

        BarActivityNav again = Robolectric.buildActivity(BarActivityNav.class).setup().get();
        // The first call drops the overlay request, and the second returns the settings request.
        // Once the service's flattened component is listed in the secure setting, the same result
        // keeps the screen open.
        shadowOf(again).getNextStartedActivityForResult();
        Intent settings = shadowOf(again).getNextStartedActivityForResult().intent;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MynavbarService.class).flattenToString());
        shadowOf(again).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(again.isFinishing());
    }

    @Test
    public void servicesSwitchCachesDefaultsAndStatusAndShowsOrHidesTheBar() {
        MynavbarService service = switchOn();
        // Switching on stores the default icons as resource ids in decimal strings, the default
        // colour as the string of its parsed int, and a status of "true".
        assertEquals(String.valueOf(R.drawable.ic_cdote_back), cache.getLink("left"));
        assertEquals(String.valueOf(R.drawable.ic_cdote_home), cache.getLink("center"));
        assertEquals(String.valueOf(R.drawable.ic_cdote_recent), cache.getLink("right"));
        assertEquals(String.valueOf(Color.parseColor("#1d71e1")), cache.getLink("color"));
        assertEquals("true", cache.getLink("status"));

        // The live bar shows the same cached defaults: the three icons and a plain colour
        // background.
        View bar = barView(service);
        assertEquals(R.drawable.ic_cdote_back, drawableOf(bar.findViewById(R.id.iv_back)));
        assertEquals(R.drawable.ic_cdote_home, drawableOf(bar.findViewById(R.id.iv_home)));
        assertEquals(R.drawable.ic_cdote_recent, drawableOf(bar.findViewById(R.id.iv_history)));
        assertEquals(Color.parseColor("#1d71e1"), colorOf(bar.findViewById(R.id.ln_navbar)));

        ServicesNav reopened = Robolectric.buildActivity(ServicesNav.class).setup().get();
        Switch onOff = reopened.findViewById(R.id.sw_on_off);
        assertTrue(onOff.isChecked());
        // Switching off stores "false" and sends an intent carrying intentdata2. Delivering that
        // intent removes the bar from the window manager.
        onOff.performClick();
        assertEquals("false", cache.getLink("status"));
        Intent off = shadowOf(reopened).getNextStartedService();
        assertTrue(off.hasExtra("intentdata2"));
        service.onStartCommand(off, 0, 2);
        assertNull(barView(service));
        // Destroyed while hidden: there is nothing to detach.
        service.onDestroy();
    }

    @Test
    public void settingsIconPicksShowInThePreviewAndAreCached() {
        SettingNav settings = Robolectric.buildActivity(SettingNav.class).setup().get();
        // Opening the settings alone caches the default icons, as the switch does.
        assertEquals(String.valueOf(R.drawable.ic_cdote_home), cache.getLink("center"));
        assertEquals(String.valueOf(R.drawable.ic_cdote_recent), cache.getLink("right"));
        // Each row holds the preview view, the first icon the dialog offers for that slot, and the
        // icon at grid position 4 that gets picked.
        int[][] slots = {
                {R.id.iv_left, R.drawable.ic_back_news1, R.drawable.ic_back_news5},
                {R.id.iv_center, R.drawable.ic_home_news1, R.drawable.ic_home_news5},
                {R.id.iv_right, R.drawable.ic_recent_news1, R.drawable.ic_recent_news5}};
        String[] keys = {"left", "center", "right"};
        for (int i = 0; i < slots.length; i++) {
            settings.findViewById(slots[i][0]).performClick();
            IconChangeDia dialog = (IconChangeDia) ShadowDialog.getLatestDialog();
            GridView grid = dialog.findViewById(R.id.gd_view);
            assertEquals(15, grid.getAdapter().getCount());
            assertEquals(slots[i][1], ((IconDataNav) grid.getAdapter().getItem(0)).getIconRes());
            // Picking an item closes the dialog, shows the icon in the preview and caches its id
            // under the slot's key.
            grid.performItemClick(null, 4, 4);
            assertFalse(dialog.isShowing());
            assertEquals(slots[i][2], drawableOf(settings.findViewById(slots[i][0])));
            assertEquals(String.valueOf(slots[i][2]), cache.getLink(keys[i]));
        }
    }

    @Test
    public void settingsColourPickAndTransparencyColourTheBar() {
        // In background mode the colour is an image and the slider leaves it as it is.
        Robolectric.buildActivity(SettingNav.class).setup();
        // Background mode stores a drawable id under "color". These writes override the defaults
        // that the first SettingNav run cached.
        cache.putLink("background", "true");
        cache.putLink("color", String.valueOf(R.drawable.ic_cnhg));
        SettingNav settings = Robolectric.buildActivity(SettingNav.class).setup().get();
        SeekBar transparency = settings.findViewById(R.id.sb_transprent);
        // Calling onStopTrackingTouch directly runs what a finished drag would, without moving the
        // thumb.
        shadowOf(transparency).getOnSeekBarChangeListener().onStopTrackingTouch(transparency);
        assertEquals(String.valueOf(R.drawable.ic_cnhg), cache.getLink("color"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_bar_gif).getVisibility());

        settings.findViewById(R.id.ln_color).performClick();
        ColorChangeDia dialog = (ColorChangeDia) ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gd_view);
        int red = (Integer) grid.getAdapter().getItem(4);
        // Picking a colour paints the preview bar, caches the colour and switches from background
        // mode to colour mode.
        grid.performItemClick(null, 4, 4);
        assertEquals(red, colorOf(settings.findViewById(R.id.ln_bar)));
        assertEquals(String.valueOf(red), cache.getLink("color"));
        assertEquals("false", cache.getLink("background"));
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_color)).isChecked());

        // Progress 127 (255 - 0x80) gives alpha 255 - 127 = 128 = 0x80. The picked colour's RGB is
        // kept under that half-clear alpha, as Utilitynav.colortransprent computes.
        transparency.setProgress(255 - 0x80);
        shadowOf(transparency).getOnSeekBarChangeListener().onStopTrackingTouch(transparency);
        int halfClear = 0x80000000 | (red & 0xFFFFFF);
        assertEquals(halfClear, colorOf(settings.findViewById(R.id.ln_bar)));
        assertEquals(String.valueOf(halfClear), cache.getLink("color"));
    }

    @Test
    public void applySendsTheStyleToTheServiceOnlyWhenTheBarIsOn() {
        SettingNav off = Robolectric.buildActivity(SettingNav.class).setup().get();
        off.findViewById(R.id.tv_apply).performClick();
        // While the bar is off, Apply only shows a toast and starts no service.
        assertEquals("Please Turn Nav Bar", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(off).getNextStartedService());

        MynavbarService service = switchOn();
        SettingNav on = Robolectric.buildActivity(SettingNav.class).setup().get();
        on.findViewById(R.id.ln_color).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gd_view);
        int red = (Integer) grid.getAdapter().getItem(4);
        grid.performItemClick(null, 4, 4);
        on.findViewById(R.id.tv_apply).performClick();
        Intent apply = shadowOf(on).getNextStartedService();
        // Apply sends the style under intentdata. Delivering it recolours the live bar with the
        // picked colour.
        assertTrue(apply.hasExtra("intentdata"));
        service.onStartCommand(apply, 0, 2);
        assertEquals(red, colorOf(barView(service).findViewById(R.id.ln_navbar)));
    }

    @Test
    public void overlayButtonsRunGlobalActionsAndTheBarToggles() {
        MynavbarService service = switchOn();
        View bar = barView(service);
        bar.findViewById(R.id.iv_back).performClick();
        bar.findViewById(R.id.iv_home).performClick();
        bar.findViewById(R.id.iv_history).performClick();
        // Each button maps to one global action, recorded in click order.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                AccessibilityService.GLOBAL_ACTION_RECENTS), shadowOf(service).getGlobalActionsPerformed());

        // An intent carrying intentdata1 set to infoNavBar hides a bar that is currently shown.
        Intent show = new Intent(app, MynavbarService.class).putExtra("intentdata1", MynavbarService.infoNavBar);
        service.onStartCommand(show, 0, 2);
        assertNull(barView(service));
    }

    @Test
    public void withTheDevicesOwnBarTheButtonsAndPreviewsAreHidden() {
        // With CHECKDIVE set, the overlay keeps its layout but hides all three buttons, and
        // SettingNav hides its three previews as well.
        DataConst.CHECKDIVE = true;
        View bar = barView(switchOn());
        for (int button : new int[]{R.id.iv_back, R.id.iv_home, R.id.iv_history}) {
            assertEquals(View.GONE, bar.findViewById(button).getVisibility());
        }
        SettingNav settings = Robolectric.buildActivity(SettingNav.class).setup().get();
        for (int preview : new int[]{R.id.iv_left, R.id.iv_center, R.id.iv_right}) {
            assertEquals(View.GONE, settings.findViewById(preview).getVisibility());
        }
    }
}
