// Stand-in for the support library's AppCompatActivity, which comes only as AARs with resources and an AppCompat theme: a plain Activity.
package android.support.v7.app;

/**
 * The real AppCompatActivity requires an AppCompat theme; this one needs none.
 */
public class AppCompatActivity extends android.app.Activity {
}
