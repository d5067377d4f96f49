/*
 * Runs a splash screen that pulses a logo and, on every resume, asks a server whether this device
 * may continue before moving on. If the server does not block it, the code picks a destination
 * activity from the launch extras, shows an interstitial ad and opens that destination once the ad
 * closes or some ad load failures allow it. onCreate reads the device ANDROID_ID, stores this
 * activity in the static appContext and saves five values from the server into default shared
 * preferences. showAdThenLaunch is static and works only through appContext, so onCreate must run
 * before it is called.
 */
package com.app.r_e_v.tvv_ver3.Other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.r_e_v.tv.Class.EventosActivity;
import com.app.r_e_v.tv.Class.HomeActivity;
import com.app.r_e_v.tv.Class.InfoActivity;
import com.app.r_e_v.tv.Class.NavigationDrawerActivity;
import com.app.r_e_v.tv.Class.NavigationPeliculasActivity;
import com.app.r_e_v.tv.Class.SeriesActivity;
import com.app.r_e_v.tv.R;
import com.app.r_e_v.tv.d.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class NewS extends AppCompatActivity {
    /**
     * Default shared preferences. The handler in loadRemoteParams writes keys "1" to "5" here.
     */
    SharedPreferences preferences;
    /**
     * The destination chosen in onResume. It keeps its previous value when the extras hold no
     * destination.
     */
    Intent nextIntent;
    Bundle extras;
    /**
     * Static so the listener inside the static showAdThenLaunch can read the ad unit id and load
     * state.
     */
    static InterstitialAd interstitialAd;
    /**
     * Set to this activity in onCreate. It is cast to Activity to finish the splash, so only an
     * Activity may be stored here.
     */
    static Context appContext;
    String androidId;

    //metodo para hacer publicidad entre activities
    public static void showAdThenLaunch(final Intent intent){
        MobileAds.initialize(appContext, h.a("1",appContext));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(appContext);
        interstitialAd.setAdUnitId(h.a("2",appContext));
        // Loading goes ahead only when the unit id equals one of these two fixed strings. Any
        // other id passes the "app was modified" message to HomeActivity.a, and no activity is
        // started.
        if(interstitialAd.getAdUnitId().equals("ca-app-pub-0000000000000000/0000000000") || interstitialAd.getAdUnitId().equals("ca-app-pub-3940256099942544/1033173712")) {
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // Only NO_FILL, and INVALID_REQUEST while isConnected is true, move on to the
                    // intent. A network error or any other code passes a message to HomeActivity.a
                    // and leaves the splash open.
                    switch (i) {
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            HomeActivity.a(appContext, "Parece que no nos podemos conectar a internet, verifica" +
                                    " que no tengas bloqueadores de pulicidad instalados, o ecríbenos.");
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            // Each path that moves on adds the ad unit id under "ddd" before
                            // starting the intent.
                            intent.putExtra("ddd", interstitialAd.getAdUnitId());
                            // Starting the intent and then finishing means the back button does
                            // not return to the splash.
                            appContext.startActivity(intent);
                            ((Activity) appContext).finish();
                            break;
                        // An invalid request continues only when HomeActivity.isConnected(appContext) returns true;
                        // otherwise the splash stays open.
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            if (!HomeActivity.isConnected(appContext))
                                break;

                            intent.putExtra("ddd", interstitialAd.getAdUnitId());
                            appContext.startActivity(intent);
                            ((Activity) appContext).finish();
                            break;
                        default:
                            HomeActivity.a(appContext, "Debes actulizar los Servicios de Google Play, para usar la app y contribuir al proyecto," +
                                    " si tienes dudas escríbenos y te ayudamos");
                            break;
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The ad is shown only if it really finished loading. Without show, onAdClosed
                    // never fires and the splash stays.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing a shown ad is the normal route forward, with the same "ddd" extra as
                    // the failure paths.
                    intent.putExtra("ddd", interstitialAd.getAdUnitId());
                    appContext.startActivity(intent);
                    ((Activity) appContext).finish();
                }
            }); //addlistener
        } else
            HomeActivity.a(appContext, "La aplicación fue modificada, por lo cual no puede ser usada. "+
                "\n Si tienes dudas contáctanos en nuestros grupos de Facebook, Telegram o Whatsapp");
    }

    //pidiendo parametros al servidor
    private void loadRemoteParams() {
        RequestQueue queue = Volley.newRequestQueue(this);
        // The base address can be overridden by the tvapp.server system property. The device id is
        // sent as the query parameter f.
        String url = System.getProperty("tvapp.server", "https://services.tvapp.example")+"/param_a-1.php?f="+androidId; // URL de tu Web Service

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //guarda los parametros recibidos en preferencias
                        System.out.println("la respuesta es: " + response);
                        // The reply is split on '#'. For example, "a#b#c#d#e" stores "a" under "1"
                        // and "e" under "5".
                        String [] split = response.split("#");
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("1",split[0]);
                        edit.putString("2",split[1]);
                        edit.putString("3",split[2]);
                        edit.putString("4",split[3]);
                        edit.putString("5",split[4]);
                        // commit writes synchronously, so the values are on disk before the
                        // callback returns.
                        edit.commit();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the error is only logged, and the preferences keep whatever
                        // values they held before.
                        Log.e("Splash", "Error");
                    }
                }
        );
        queue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        // From KitKat on, the layout may extend under the system bars.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        ImageView iv = findViewById(R.id.img_inicio);
        TextView txt_version = findViewById(R.id.txt_version);
        try {
            // The label shows the installed versionName, for example "V. 3.4". A lookup failure is
            // only printed and leaves the label as it was.
            txt_version.setText("V. "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);} catch(Exception ex){ex.printStackTrace();}

        // The logo fades from 0 to 1 over 800 ms, then reverses, and repeats forever: a 1.6 s
        // pulse after a 20 ms offset.
        AlphaAnimation AniAFade = new AlphaAnimation(0f, 1.0f);
        AniAFade.setDuration(800);
        AniAFade.setStartOffset(20);
        AniAFade.setRepeatMode(Animation.REVERSE);
        AniAFade.setRepeatCount(Animation.INFINITE);
        iv.startAnimation(AniAFade);
        androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // This must be set before onResume's callback calls showAdThenLaunch.
        appContext = this;
        loadRemoteParams();
        // This is assigned after the request is queued. Volley delivers responses on the main
        // thread, which is still running onCreate here, so preferences is set before onResponse
        // runs.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final NewS activity = this;
        // A new check runs on every resume, so returning to the splash asks the server again.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = System.getProperty("tvapp.server", "https://services.tvapp.example")+"/banrevtv43";
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply such as "0,abc" opens Baneada with url "abc". Only the part
                        // after the first comma, up to any next comma, is passed.
                        if(response.startsWith("0,")){
                            Intent intent = new Intent(activity, Baneada.class);
                            intent.putExtra("url",response.split(",")[1]);
                            activity.startActivity(intent);
                            finish();
                        }else {
                            extras = getIntent().getExtras();
                            try {
                                // If there are no extras, or no "destino" value, a
                                // NullPointerException is thrown. The catch then falls back to
                                // HomeActivity without the "publi" extra.
                                if (!extras.isEmpty()) {
                                    String destino = extras.getString("destino");
                                    System.out.println("el destino es: " + destino);
                                    // An unknown destination goes to HomeActivity. "info" also
                                    // copies the "msg" extra into the intent as "info".
                                    switch (destino) {
                                        case "eventos":
                                            System.out.println("entro por eventos");
                                            nextIntent = new Intent(activity, EventosActivity.class);
                                            break;
                                        case "series":
                                            nextIntent = new Intent(activity, SeriesActivity.class);
                                            break;
                                        case "peliculas":
                                            System.out.println("entro por eventos");
                                            nextIntent = new Intent(activity, NavigationPeliculasActivity.class);
                                            break;
                                        case "info":
                                            nextIntent = new Intent(activity, InfoActivity.class);
                                            nextIntent.putExtra("info", extras.getString("msg"));
                                            break;
                                        case "television":
                                            nextIntent = new Intent(activity , NavigationDrawerActivity.class);
                                            break;
                                        default:
                                            nextIntent = new Intent(activity, HomeActivity.class);
                                            System.out.println("entro a crear el home 1");
                                            break;
                                    }
                                }
                                // Extras that exist but are empty skip the switch. On a first
                                // launch nextIntent is then null, which throws and reaches the
                                // same fallback.
                                nextIntent.putExtra("publi","si");
                                showAdThenLaunch(nextIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                nextIntent = new Intent(activity, HomeActivity.class);
                                showAdThenLaunch(nextIntent);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // If the server cannot be reached, a connection message is passed to
                        // HomeActivity.a, and the splash stays until the next resume tries again.
                        HomeActivity.a(activity, "No nos pudimos conectar con el servidor, verifica tu conexión a internet e inténtalo de nuevo.");
                    }
                }
        );
        queue.add(request);

    }

}
