/*
 * Stand-in for the image loader's request builder (an obfuscated Glide 4): a(model) sets what to
 * load, a(id) the placeholder, e() keeps the default fit, and a(view) shows the placeholder, then
 * the image: assets (file:///android_asset/...) and resource ids at once, http(s) URLs through
 * Volley, off the main thread.
 */
package b.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.io.IOException;
import java.io.InputStream;

public class k {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final c_2 manager;
    private Object model;
    private int placeholderId;

    k(c_2 manager) {
        this.manager = manager;
    }

    k load(Object model) {
        this.model = model;
        return this;
    }

    public k a(String model) {
        return load(model);
    }

    public k a(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public k e() {
        return this;
    }

    public void a(final ImageView view) {
        view.setTag(model);
        view.setImageDrawable(placeholderId == 0 ? null : view.getContext().getDrawable(placeholderId));
        // Resource ids and assets decode on the calling thread here; Glide always loads off the
        // main thread.
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof String && ((String) model).startsWith(ASSET_PREFIX)) {
            try (InputStream in = manager.context.getAssets().open(((String) model).substring(ASSET_PREFIX.length()))) {
                view.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (model instanceof String) {
            final Object requested = model;
            manager.requestQueue().add(new ImageRequest((String) model, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    if (requested.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                }
            }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }));
        }
    }
}
