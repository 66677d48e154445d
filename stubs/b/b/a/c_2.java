/*
 * Stand-in for the image loader's request manager (an obfuscated Glide 4): b(context) gives the
 * manager, a() a new request, a(model) a request for an asset path, a URL or a resource id, and
 * a(view) clears an image view.
 */
package b.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class c_2 {
    private static RequestQueue requestQueue;
    final Context context;

    /**
     * Unlike Glide, loads are not tied to an activity's lifecycle.
     */
    private c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    synchronized RequestQueue requestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public k a() {
        return new k(this);
    }

    public k a(String model) {
        return a().a(model);
    }

    public k a(Integer resourceId) {
        return a().load(resourceId);
    }

    public void a(ImageView view) {
        view.setTag(null);
        view.setImageDrawable(null);
    }
}
