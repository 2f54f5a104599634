/*
 * Loads ten font files from the app's assets once and then hands out the cached Typeface objects
 * by a numeric identifier. The public constants 1 to 10 map by position onto fontPath, so constant
 * N is read from fontPath[N - 1].
 */
package lib.visanet.com.pe.visanetlib.presentation.custom;

import android.content.Context;
import android.graphics.Typeface;

public class CustomFontsLoader {
    public static final int FONT_FREESERIF = 1;
    public static final int FONT_DANCING_SCRIPT = 2;
    public static final int FONT_ITALIANNO_REGULAR = 3;
    public static final int FONT_MATCHMAKER = 4;
    public static final int FONT_GRACELAND_PERSONAL_USE = 5;
    public static final int FONT_HALIMUN = 6;
    public static final int FONT_LOVELY_DAY_PERSONAL_USE = 7;
    public static final int FONT_ROBOTO_LIGHT = 8;
    public static final int FONT_ROBOTO_MEDIUM = 9;
    public static final int FONT_ROBOTO_REGULAR = 10;

    private static final int NUM_OF_CUSTOM_FONTS = 10;

    /**
     * Stays false until every font has loaded. If a load throws, the flag remains false and the
     * next getTypeface call loads all fonts again.
     */
    private static boolean fontsLoaded = false;

    private static final Typeface fonts[] = new Typeface[NUM_OF_CUSTOM_FONTS];

    private static final String fontPath[] = {
            "fonts/FreeSerif.ttf",
            "fonts/Dancing_Script.ttf",
            "fonts/Italianno-Regular.ttf",
            "fonts/&Matchmaker.ttf",
            "fonts/Graceland Personal Use.ttf",
            "fonts/Halimun.ttf",
            "fonts/Lovely Day Personal Use.ttf",
            "fonts/Roboto-Light.ttf",
            "fonts/Roboto-Medium.ttf",
            "fonts/Roboto-Regular.ttf"
    };

    public static Typeface getTypeface(Context context, int fontIdentifier) {
        if (!fontsLoaded) {
            loadFonts(context);
        }
        // Turns the 1-based identifier into an array index. For example, FONT_ROBOTO_LIGHT (8)
        // gives index 7, which is "fonts/Roboto-Light.ttf". Zero or a negative value is clamped to
        // index 0 (FreeSerif). Any value above 10 points past the end of the array and throws
        // ArrayIndexOutOfBoundsException.
        return fonts[Math.max(fontIdentifier - 1, 0)];
    }

    private static void loadFonts(Context context) {
        for (int i = 0; i < NUM_OF_CUSTOM_FONTS; i++) {
            fonts[i] = Typeface.createFromAsset(context.getAssets(), fontPath[i]);
        }
        fontsLoaded = true;
    }

}
