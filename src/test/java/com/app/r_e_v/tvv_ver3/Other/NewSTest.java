/*
 * Robolectric tests that drive the NewS splash screen against a local HTTP server started for each
 * test. serve() publishes '#'-separated parameters for device id dev-1 and an optional ban URL,
 * then points the app at that server. launch() steps NewS through its lifecycle and polls the main
 * looper until the network answers and ad callbacks have been handled. Helpers then read back what
 * the splash did: the next started intent, the latest dialog text and the saved preferences. The
 * InterstitialAd in stubs picks the ad outcome by unit id, so the tests vary the second parameter.
 */
package com.app.r_e_v.tvv_ver3.Other;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;
import com.app.r_e_v.tv.Class.*;
import com.app.r_e_v.tv.R;
import com.app.r_e_v.tv.d.h;
import com.sun.net.httpserver.HttpServer;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class NewSTest {
    /**
     * The only ad unit that the InterstitialAd in stubs loads; every other unit fails there with
     * code 1.
     */
    static final String SAMPLE = "ca-app-pub-3940256099942544/1033173712";
    final Context app = RuntimeEnvironment.getApplication();
    HttpServer server;

    void serve(String params, String ban) throws Exception {
        Properties data = new Properties();
        // The server picks parameters by the f= query value, so this entry answers only the device
        // id dev-1.
        data.setProperty("params.dev-1", params);
        if (ban != null) data.setProperty("ban", ban);
        // Port 0 lets the system choose a free port, which the next line reads back.
        server = Server.start(data, 0);
        // Points the app's requests at this server.
        System.setProperty("tvapp.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // Fixes the device id so that it matches the params.dev-1 entry above.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
    }

    @After
    public void stop() {
        // Frees the port between tests; server stays null in a test that never called serve().
        if (server != null) server.stop(0);
    }

    // Launches NewS as Android would, but lets the parameters arrive before the ban check is asked,
    // and waits for each answer to be handled.
    NewS launch(Intent intent) throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // commit() writes at once, so the wait below cannot pass on values left by an earlier
        // launch.
        preferences.edit().clear().commit();
        // The ad is static and outlives the activity, so without this reset the second wait would
        // pass at once on the previous launch's ad.
        NewS.interstitialAd = null;
        ActivityController<NewS> controller = Robolectric.buildActivity(NewS.class, intent).create();
        // The Splash log covers a failed fetch, where nothing is saved, as in the stopped-server
        // test.
        await(() -> preferences.contains("1") || !ShadowLog.getLogsForTag("Splash").isEmpty());
        NewS splash = controller.start().postCreate(null).resume().visible().get();
        // Ends on whichever outcome comes first: an ad object, a dialog, or the splash closing
        // after it opens another screen.
        await(() -> NewS.interstitialAd != null || dialog() != null || splash.isFinishing());
        return splash;
    }

    void await(BooleanSupplier answered) throws Exception {
        // Allows at most 250 rounds of 20 ms, about 5 seconds.
        for (int i = 0; i < 250 && !answered.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs tasks posted to the main looper, such as the ad load result, which would
            // otherwise never be delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test on timeout instead of letting it assert on a launch that has not
        // finished.
        assertTrue(answered.getAsBoolean());
    }

    Intent destino(String destino) {
        // The "msg" extra is what InfoActivity later shows, as checked in
        // opensAskedScreenAfterTheAd.
        return new Intent(app, NewS.class).putExtra("destino", destino).putExtra("msg", "hola");
    }

    Intent opened(Activity splash) {
        // Removes and returns the oldest started intent not yet read, or null if there is none, so
        // each call sees a new one.
        return shadowOf(splash).getNextStartedActivity();
    }

    String dialog() {
        // Null when no dialog has been shown yet; the wait in launch relies on this.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void splashShowsVersionAndPulsingLogo() throws Exception {
        serve("1#2#3#4#5", null);
        NewS splash = launch(null);
        assertEquals("V. 1.0", ((TextView) splash.findViewById(R.id.txt_version)).getText().toString());
        Animation pulse = splash.findViewById(R.id.img_inicio).getAnimation();
        assertTrue(pulse instanceof AlphaAnimation);
        assertEquals(Animation.INFINITE, pulse.getRepeatCount());
        assertEquals(Animation.REVERSE, pulse.getRepeatMode());
    }

    @Test
    public void storesRemoteParameters() throws Exception {
        serve("P1#P2#P3#P4#P5", null);
        launch(null);
        // Each '#'-separated field is stored under its 1-based position as a string key, so "P2"
        // goes under "2".
        for (int i = 1; i <= 5; i++)
            assertEquals("P" + i, PreferenceManager.getDefaultSharedPreferences(app).getString("" + i, null));
        assertEquals("P2", h.a("2", app));
    }

    @Test
    public void stoppedServiceSavesNothingAndSaysSo() throws Exception {
        serve("P1#P2#P3#P4#P5", null);
        // Stopping the server before launch makes every request fail.
        server.stop(0);
        NewS splash = launch(null);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("1"));
        assertFalse(splash.isFinishing());
        assertNull(opened(splash));
        assertTrue(dialog().startsWith("No nos pudimos conectar"));
    }

    @Test
    public void bannedReleaseOpensBaneada() throws Exception {
        // With a ban set, the server answers "0," followed by this URL instead of "1".
        serve("P1#P2#P3#P4#P5", "https://ban.example/aviso");
        NewS splash = launch(null);
        Intent ban = opened(splash);
        assertEquals(Baneada.class.getName(), ban.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Baneada page = Robolectric.buildActivity(Baneada.class, ban).setup().get();
        // setContentView in Baneada makes the WebView the only child of the content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://ban.example/aviso", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void opensAskedScreenAfterTheAd() throws Exception {
        // The second field is the ad unit; SAMPLE loads, and show() closes the ad at once, so the
        // screen opens with no user input.
        serve("app#" + SAMPLE + "#3#4#5", null);
        NewS splash = launch(destino("series"));
        Intent next = opened(splash);
        assertEquals(SeriesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("si", next.getStringExtra("publi"));
        assertEquals(SAMPLE, next.getStringExtra("ddd"));
        assertTrue(splash.isFinishing());

        // launch() clears the preferences and the ad, so each run here starts fresh.
        next = opened(launch(destino("info")));
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        assertEquals("hola", ((TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        // Without a destino, NewS opens HomeActivity and adds no publi extra.
        next = opened(launch(null));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("publi"));
    }

    @Test
    public void modifiedAdUnitStopsTheApp() throws Exception {
        // Any unit other than SAMPLE fails to load; with this one, NewS reports a modified app
        // instead of opening the screen.
        serve("app#ca-app-pub-1111111111111111/1111111111#3#4#5", null);
        NewS splash = launch(destino("series"));
        assertTrue(dialog().startsWith("La aplicación fue modificada"));
        assertNull(opened(splash));
    }

    @Test
    public void adErrorOneOpensScreenOnlyWithNetwork() throws Exception {
        // This unit also fails with code 1, yet NewS opens the requested screen while a network is
        // connected.
        serve("app#ca-app-pub-0000000000000000/0000000000#3#4#5", null);
        assertEquals(SeriesActivity.class.getName(), opened(launch(destino("series"))).getComponent().getClassName());
        // Removing the active network makes the same launch stop on the splash.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NewS splash = launch(destino("series"));
        assertNull(opened(splash));
        assertFalse(splash.isFinishing());
    }
}
