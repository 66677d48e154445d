/* Stand-in for the support library's ActivityCompat: hands on to the framework's Activity. */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23 here; the real one also answers older platforms.
        activity.requestPermissions(permissions, requestCode);
    }
}
