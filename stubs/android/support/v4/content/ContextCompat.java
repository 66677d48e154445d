/* Stand-in for the support library's ContextCompat: hands on to the framework's Context. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        // Needs API 23 here; the real one also works on older platforms.
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
