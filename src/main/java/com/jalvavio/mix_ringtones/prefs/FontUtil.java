/*
 * Loads a font from the app's assets and, by reflection, stores it in one of Typeface's static
 * default fields, so views using that default draw the asset font.
 */
package com.jalvavio.mix_ringtones.prefs;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontUtil {
    public static void setDefaultFont(Context context, String typefaceName, String fontAssetPath) {
        // Puts the asset font behind one of Typeface's named defaults (SERIF, MONOSPACE...)
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
        try {
            // typefaceName must match a static field of Typeface exactly; a wrong name is caught
            // and only printed, leaving that default unchanged.
            Field field = Typeface.class.getDeclaredField(typefaceName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
