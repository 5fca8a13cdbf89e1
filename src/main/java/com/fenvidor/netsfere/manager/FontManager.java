package com.fenvidor.netsfere.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.fenvidor.netsfere.utility.NetsfereLog;

/**
 * The app's icon font (Font Awesome, the fa_* glyph strings), loaded once from the assets.
 */
public class FontManager {

    private static final String FONT_AWESOME_ASSET = "fonts/fontawesome-webfont.ttf";

    private static FontManager instance;

    private Typeface fontAwesome;

    public static synchronized FontManager getSharedInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * The icon font; the default typeface when the app ships no font asset.
     */
    public synchronized Typeface getFontAwesome(Context context) {
        if (fontAwesome == null) {
            try {
                fontAwesome = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_AWESOME_ASSET);
            } catch (RuntimeException e) {
                NetsfereLog.e("FontManager", "icon font " + FONT_AWESOME_ASSET + " missing: " + e.getMessage(), false);
                return Typeface.DEFAULT;
            }
        }
        return fontAwesome;
    }
}
