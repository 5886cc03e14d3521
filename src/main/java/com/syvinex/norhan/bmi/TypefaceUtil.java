package com.syvinex.norhan.bmi;

import android.content.Context;

public class TypefaceUtil {

    // Override one of the default fonts with a font from the assets
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        App.setDefaultFont(context, defaultFontNameToOverride, customFontFileNameInAssets);
    }
}
