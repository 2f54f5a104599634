/*
 * Robolectric tests that a customisation object passed to the authorization entry point changes
 * the opened screen. The settings checked are the logo text or image, fonts, text sizes, colours,
 * borders, labels, the month and year pickers, and the pay button colour. Each test builds the
 * object, opens the screen through the local open helper and reads the views back. The static
 * helpers turn Robolectric shadows and resources into comparable values: font names as asset
 * paths, sizes in pixels and colours as ints. The last test checks the font id table without a
 * screen.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGradientDrawable;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.time.Duration;
import java.util.Map;

import example.ExampleHost;
import example.ExampleHost.HostActivity;
import lib.visanet.com.pe.visanetlib.presentation.custom.CustomFontsLoader;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.finish;
import static example.ExampleHost.host;
import static example.ExampleHost.map;
import static example.ExampleHost.securityToken;
import static example.ExampleHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadow.api.Shadow.extract;

@RunWith(RobolectricTestRunner.class)
public class CustomViewTest extends Screens {

    /**
     * Set by open, so a test can later pass the same host to finish.
     */
    private HostActivity host;

    private VisaNetAuthorizationActivity open(VisaNetViewAuthorizationCustom custom) throws Exception {
        host = host();
        Map<String, Object> data = map(gateway, "100000001", securityToken(gateway, "bodega@merchant.test", "bodega-2024"));
        // Unlike the other test classes, this one passes the customisation as a third argument.
        VisaNet.authorization(host, data, custom);
        return ExampleHost.open(host, VisaNetAuthorizationActivity.class);
    }

    private static String font(Typeface typeface) {
        // Robolectric's legacy typeface shadow records the asset path as the family name, such as
        // "fonts/Halimun.ttf".
        return ((ShadowLegacyTypeface) extract(typeface)).getFontDescription().getFamilyName();
    }

    private static ShadowGradientDrawable background(View view) {
        // The background must be a GradientDrawable; its shadow reports the last colour given to
        // setStroke and the last given to setColor.
        return extract(view.getBackground());
    }

    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getResources().getColor(res);
    }

    private static float sp(int size) {
        // Converts sp to pixels with the app's display metrics, the unit that getTextSize returns.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void customScreenShowsItsLookAndPaysWithTheExpiryPicked() throws Exception {
        VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
        custom.setLogoTextMerchant(true);
        // The spaces around the text are trimmed, and the view shows "Bodega".
        custom.setLogoTextMerchantText(" Bodega ");
        custom.setLogoTextMerchantTextFont(CustomFontsLoader.FONT_HALIMUN);
        custom.setLogoTextMerchantTextSize(20);
        custom.setLogoTextMerchantTextColor(android.R.color.holo_blue_dark);
        // Colours are given as colour resource ids and are compared after color() resolves them.
        custom.setLogoTextMerchantBorderColor(android.R.color.holo_red_dark);
        custom.setLogoTextMerchantBackground(R.color.visanet_black);
        custom.setInputCustom(true);
        custom.setInputLabel(true);
        custom.setInputTextFont(CustomFontsLoader.FONT_FREESERIF);
        custom.setInputSize(18);
        // Date combo hides the typed date field and uses the month and year pickers instead.
        custom.setInputDateCombo(true);
        custom.setButtonColorMerchant(android.R.color.holo_green_dark);
        VisaNetAuthorizationActivity screen = open(custom);

        TextView logoText = screen.findViewById(R.id.logo_text);
        assertEquals(View.VISIBLE, logoText.getVisibility());
        // Choosing logo text hides the image logo.
        assertEquals(View.GONE, screen.findViewById(R.id.logo).getVisibility());
        assertEquals("Bodega", logoText.getText().toString());
        assertEquals("fonts/Halimun.ttf", font(logoText.getTypeface()));
        // Text size 20 is in sp, so it is compared after conversion to pixels.
        assertEquals(sp(20), logoText.getTextSize(), 0.01);
        assertEquals(color(android.R.color.holo_blue_dark), logoText.getCurrentTextColor());
        assertEquals(color(android.R.color.holo_red_dark), background(logoText).getStrokeColor());
        assertEquals(color(R.color.visanet_black), background(logoText).getLastSetColor());

        EditText card = screen.findViewById(R.id.card);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.row_label_card).getVisibility());
        assertEquals("fonts/FreeSerif.ttf", font(card.getTypeface()));
        // The input font also reaches the card label, which is shown because labels are on.
        assertEquals("fonts/FreeSerif.ttf", font(((TextView) screen.findViewById(R.id.label_card)).getTypeface()));
        assertEquals(sp(18), card.getTextSize(), 0.01);
        // The button colour becomes the fill of the pay button's background.
        assertEquals(color(android.R.color.holo_green_dark), background(screen.findViewById(R.id.pay)).getLastSetColor());

        assertEquals(View.GONE, screen.findViewById(R.id.date).getVisibility());
        TextView month = screen.findViewById(R.id.date_mm);
        TextView year = screen.findViewById(R.id.date_yy);
        // The picked values reach the transaction request as month 7 and year 31.
        pick(month, "07");
        pick(year, "31");
        assertEquals("07", month.getText().toString());
        card.setText("4111111111111111");
        ((EditText) screen.findViewById(R.id.cvv)).setText("123");
        screen.findViewById(R.id.pay).performClick();
        finish(host, screen);

        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject sent = gateway.last("transaction").getAsJsonObject("card");
        assertEquals(7, sent.get("expirationMonth").getAsInt());
        assertEquals(31, sent.get("expirationYear").getAsInt());
    }

    @Test
    public void fullLogoTextWithItsFontAndBorderAndLabelsOff() throws Exception {
        VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
        custom.setLogoTextMerchant(true);
        // In full mode the three logo lines show in place of the logo row; with a size of 30 the
        // lines come out at 20, 30 and 20 sp.
        custom.setLogoTextMerchantFull(true);
        custom.setLogoTextMerchantTextFont(CustomFontsLoader.FONT_ROBOTO_REGULAR);
        custom.setLogoTextMerchantTextSize(30);
        custom.setLogoTextMerchantTextColor(android.R.color.holo_orange_dark);
        custom.setLogoTextMerchantBorderColor(android.R.color.holo_red_dark);
        // A border size is set, but only the stroke colour is compared.
        custom.setLogoTextMerchantBorderSize(3);
        custom.setInputCustom(true);
        // Labels off hides the card label row even with custom inputs on.
        custom.setInputLabel(false);
        VisaNetAuthorizationActivity screen = open(custom);

        View full = screen.findViewById(R.id.logo_text_full);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.row_logo).getVisibility());
        assertEquals(color(android.R.color.holo_red_dark), background(full).getStrokeColor());
        int[] lines = {R.id.logo_text_full_1, R.id.logo_text_full_2, R.id.logo_text_full_3};
        int[] sizes = {20, 30, 20};
        // All three lines get the same font and colour; only their sizes differ.
        for (int i = 0; i < 3; i++) {
            TextView line = screen.findViewById(lines[i]);
            assertEquals("fonts/Roboto-Regular.ttf", font(line.getTypeface()));
            assertEquals(sp(sizes[i]), line.getTextSize(), 0.01);
            assertEquals(color(android.R.color.holo_orange_dark), line.getCurrentTextColor());
        }
        assertEquals(View.GONE, screen.findViewById(R.id.row_label_card).getVisibility());
    }

    @Test
    public void logoImageIsLoadedIntoTheLogo() throws Exception {
        VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
        // A drawable resource id is given as the logo image; it loads into the logo view and the
        // logo text stays hidden.
        custom.setLogoImage(R.drawable.ic_vector_visa);
        VisaNetAuthorizationActivity screen = open(custom);

        ImageView logo = screen.findViewById(R.id.logo);
        // Picasso hands its result over after a batching delay: let the clock run on.
        waitFor(() -> {
            // Each wait step advances the main looper's clock by 100 ms and runs whatever became
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return logo.getDrawable() != null;
        });
        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // Robolectric's bitmap shadow describes the resource the bitmap was decoded from, which
        // ties the shown bitmap to the image that was set.
        assertTrue(shadowOf(shown).getDescription().contains("drawable/ic_vector_visa"));
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.logo_text).getVisibility());
    }

    @Test
    public void eachFontIdLoadsItsOwnFont() {
        int[] ids = {CustomFontsLoader.FONT_FREESERIF, CustomFontsLoader.FONT_DANCING_SCRIPT,
                CustomFontsLoader.FONT_ITALIANNO_REGULAR, CustomFontsLoader.FONT_MATCHMAKER,
                CustomFontsLoader.FONT_GRACELAND_PERSONAL_USE, CustomFontsLoader.FONT_HALIMUN,
                CustomFontsLoader.FONT_LOVELY_DAY_PERSONAL_USE, CustomFontsLoader.FONT_ROBOTO_LIGHT,
                CustomFontsLoader.FONT_ROBOTO_MEDIUM, CustomFontsLoader.FONT_ROBOTO_REGULAR};
        // Asset file names in the same order as the ids, including the spaces and the leading "&".
        String[] files = {"FreeSerif", "Dancing_Script", "Italianno-Regular", "&Matchmaker", "Graceland Personal Use",
                "Halimun", "Lovely Day Personal Use", "Roboto-Light", "Roboto-Medium", "Roboto-Regular"};
        for (int i = 0; i < ids.length; i++) {
            // getTypeface needs only a context and an id, so no screen is opened here.
            assertEquals("fonts/" + files[i] + ".ttf", font(CustomFontsLoader.getTypeface(RuntimeEnvironment.getApplication(), ids[i])));
        }
        // An id of 0 falls back to FreeSerif.
        assertEquals("fonts/FreeSerif.ttf", font(CustomFontsLoader.getTypeface(RuntimeEnvironment.getApplication(), 0)));
    }
}
