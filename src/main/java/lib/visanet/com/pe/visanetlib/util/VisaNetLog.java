/*
 * Logging entry points whose bodies are empty, so calls to them have no effect.
 */
package lib.visanet.com.pe.visanetlib.util;

public class VisaNetLog {

    private static final String TAG = "VisaNet";

    public static void log(Object object) {
    }

    public static void logError(Object object) {
    }

}
