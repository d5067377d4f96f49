// Stand-in for the support library's compat Activity base (renamed e), not served here: a plain Activity.
package android.support.v7.app;

public class e extends android.app.Activity {
}
