/*
 * Reads single values from the visanet.properties asset and narrows untyped objects to specific
 * types. The narrowing methods check with instanceof and cast on a match. Otherwise most return
 * null, but the String one returns an empty string and the Boolean one returns false. A null
 * argument never matches, so it always gets that fallback.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import lib.visanet.com.pe.visanetlib.data.custom.Channel;
import lib.visanet.com.pe.visanetlib.data.custom.DocumentType;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceFrequency;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceType;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenWithoutMaxAmountRequest;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;

public class VisaNetUtil {

    /**
     * Opens and parses the whole asset file on every call, with no caching. try-with-resources
     * closes the stream even if load throws. A missing asset raises IOException from open. A
     * missing key returns null.
     */
    public static String getProperty(Context context, String name) throws IOException {
        Properties properties = new Properties();
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open("visanet.properties")) {
            properties.load(inputStream);
        }
        return properties.getProperty(name);
    }


    public static Double instanceOfDouble(Object o) {
        if (o instanceof Double) {
            return (Double) o;
        }
        return null;
    }

    public static Channel instanceOfChannel(Object o) {
        if (o instanceof Channel) {
            return (Channel) o;
        }
        return null;
    }

    public static RecurrenceFrequency instanceOfRecurrenceFrequency(Object o) {
        if (o instanceof RecurrenceFrequency) {
            return (RecurrenceFrequency) o;
        }
        return null;
    }

    /**
     * Falls back to an empty string, not null, so callers get no null here. A null input or a
     * non-String, such as an Integer, also yields "".
     */
    public static String instanceOfString(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        return "";
    }

    /**
     * Only the map object is checked, not its entries. A HashMap holding non-String keys or values
     * passes, and the wrong type shows up as a ClassCastException only when an entry is read as a
     * String. Other Map types, such as TreeMap, return null.
     */
    public static HashMap<String, String> instanceOfHashMap(Object o) {
        if (o instanceof HashMap<?, ?>) {
            return (HashMap<String, String>) o;
        }
        return null;
    }

    /**
     * Falls back to false, so a missing value cannot be told apart from an explicit false.
     */
    public static Boolean instanceOfBoolean(Object o) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        return false;
    }

    public static Vibrator instanceOfVibrator(Object o) {
        if (o instanceof Vibrator) {
            return (Vibrator) o;
        }
        return null;
    }

    public static InputMethodManager instanceOfInputMethodManager(Object o) {
        if (o instanceof InputMethodManager) {
            return (InputMethodManager) o;
        }
        return null;
    }

    public static SessionTokenRequest instanceOfSessionTokenRequest(Object o) {
        if (o instanceof SessionTokenRequest) {
            return (SessionTokenRequest) o;
        }
        return null;
    }

    public static SessionTokenWithoutMaxAmountRequest instanceOfSessionTokenWithoutMaxAmountRequest(Object o) {
        if (o instanceof SessionTokenWithoutMaxAmountRequest) {
            return (SessionTokenWithoutMaxAmountRequest) o;
        }
        return null;
    }

    /**
     * Matches LinearLayout.LayoutParams, including subclasses. Layout params of any other kind
     * give null.
     */
    public static LinearLayout.LayoutParams instanceOfLinearLayout(Object o) {
        if (o instanceof LinearLayout.LayoutParams) {
            return (LinearLayout.LayoutParams) o;
        }
        return null;
    }

    public static VisaNetViewAuthorizationCustom instanceOfVisaNetViewAuthorizationCustom(Object o) {
        if (o instanceof VisaNetViewAuthorizationCustom) {
            return (VisaNetViewAuthorizationCustom) o;
        }
        return null;
    }

    public static VisaNetViewValidateCustom instanceOfVisaNetViewValidateCustom(Object o) {
        if (o instanceof VisaNetViewValidateCustom) {
            return (VisaNetViewValidateCustom) o;
        }
        return null;
    }

    public static RecurrenceType instanceOfRecurrenceType(Object o) {
        if (o instanceof RecurrenceType) {
            return (RecurrenceType) o;
        }
        return null;
    }

    /**
     * Checks for DocumentType and returns null for anything else.
     */
    public static DocumentType instanceOfRecurrenceDocumentType(Object o) {
        if (o instanceof DocumentType) {
            return (DocumentType) o;
        }
        return null;
    }
}
