/*
 * Static helpers for the payment screens: form checks (Luhn card digits, MM/YY expiry, names,
 * e-mail), dp and colour conversions, bordered shape backgrounds, an error vibration, a card-brand
 * icon lookup and the device's IPv4 address. No state is kept. isValidExpiration builds on the
 * month and year checks, customDrawable sizes its border with dpToPx, and the expiry checks read
 * the clock on each call.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Collections;

import lib.visanet.com.pe.visanetlib.R;

public class VisaNetUIHelper {

    // The device's first non-loopback IPv4 address, or "" when it has none.
    public static String getIPAddress() {
        try {
            // Interfaces and their addresses are tried in enumeration order and IPv6 addresses are
            // skipped, so the first IPv4 address found wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            VisaNetLog.logError(e.getMessage());
        }
        return "";
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    // Colours are colour resource ids, the border size is in dp and 0 means unset. An unset background
    // keeps the shape's fill; a border given only a colour is 1 dp wide, one given only a size is black.
    public static Drawable customDrawable(Context context, int borderColor, int backgroundColor, int borderSize, int drawableRes) {
        // mutate() gives this drawable its own state, so the colour and stroke set below do not
        // change other drawables loaded from the same resource; the resource must be a shape or
        // the cast throws.
        GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(drawableRes).mutate();
        if (backgroundColor > 0) {
            drawable.setColor(context.getResources().getColor(backgroundColor));
        }
        if (borderColor > 0 || borderSize > 0) {
            // A border size of 3 on a screen of density 2.0 strokes 6 px.
            drawable.setStroke(dpToPx(borderSize > 0 ? borderSize : 1),
                    borderColor > 0 ? context.getResources().getColor(borderColor) : Color.BLACK);
        }
        return drawable;
    }

    // "#RRGGBB" of a colour resource; black when unset (0).
    public static String colorResourceString(Context context, int colorRes) {
        if (colorRes == 0) {
            return "#000000";
        }
        // The mask drops the alpha byte: a colour of 0x80336699 gives "#336699".
        return String.format("#%06X", 0xFFFFFF & context.getResources().getColor(colorRes));
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics, not a context's: at density 1.5, 3 dp is 4.5 and rounds
        // to 5 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean luhnCheck(String digits) {
        if (!digits.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            // Every second digit from the right is doubled and 9 is taken off a two-digit product.
            // For "4111111111111111" the seven doubled ones give 14, the leading 4 gives 8 and the
            // eight other ones give 8, a sum of 30 that passes; ending in 2 instead gives 31,
            // which fails.
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // "MM/YY": a real month, not before the current month.
    public static boolean isValidExpiration(String date) {
        if (!date.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        String month = date.substring(0, 2);
        String year = date.substring(3);
        if (!isValidExpirationMonth(month) || !isValidExpirationYear(year)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. The year check has already refused past
        // years, so the month is compared only for an expiry in the current year.
        return 2000 + Integer.parseInt(year) > now.get(Calendar.YEAR)
                || Integer.parseInt(month) >= now.get(Calendar.MONTH) + 1;
    }

    public static boolean isValidExpirationMonth(String month) {
        return month.matches("0[1-9]|1[0-2]");
    }

    // "YY", not before the current year.
    public static boolean isValidExpirationYear(String year) {
        // Two digits are read as 2000 plus their value, so only years 2000 to 2099 can be written.
        return year.matches("\\d{2}")
                && 2000 + Integer.parseInt(year) >= Calendar.getInstance().get(Calendar.YEAR);
    }

    public static void errorVibrate(Vibrator vibrator, int milliseconds) {
        if (vibrator != null) {
            // A null vibrator does nothing; createOneShot rejects a duration that is not positive.
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    // Letters (accents and ñ included) and spaces; a name being typed passes too.
    public static boolean isValidName(String name) {
        return name.matches("[\\p{L} ]+");
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // The count leading a title such as "3 Cuotas" or "3 Installments".
    public static String menuInstallment(String menuTitle) {
        // "  3 Cuotas " gives "3"; a title without a space comes back whole, and an empty one
        // gives "".
        return menuTitle.trim().split(" ")[0];
    }

    public static int logoCard(String brand) {
        // Matching ignores case, and a null or unknown brand gets the generic card icon.
        if ("visa".equalsIgnoreCase(brand)) {
            return R.drawable.ic_vector_visa;
        } else if ("mastercard".equalsIgnoreCase(brand)) {
            return R.drawable.ic_vector_mastercard;
        } else if ("amex".equalsIgnoreCase(brand)) {
            return R.drawable.ic_vector_amex;
        } else if ("dinersclub".equalsIgnoreCase(brand)) {
            return R.drawable.ic_vector_diners;
        } else if ("unionpay".equalsIgnoreCase(brand)) {
            return R.drawable.ic_vector_unionpay;
        }
        return R.drawable.visanet_ic_card;
    }
}
