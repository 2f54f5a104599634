/*
 * The start: a merchant's app (the host) doing its part under Robolectric. It starts the gateway
 * stand-in on 127.0.0.1, gets a security token from it, calls VisaNet.authorization(...) (or, with
 * -Dexample=validate, VisaNet.validate(...)) with a map whose endPointURL is the stand-in, prints
 * what the opened screen shows, pays (or registers) a test card as a user would and prints the
 * result that its onActivityResult receives. The tests drive the screens through the same host.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import gateway.GatewayStub;
import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetValidateActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs this test in a plain JVM, so run() can build activities and drive the main
 * looper by hand. The static helpers are shared with the tests that drive the screens through the
 * same host.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /** The merchant's activity: it opens the payment screen and receives its result. */
    public static class HostActivity extends FragmentActivity {
        /**
         * Starts at -1 so a caller can tell that onActivityResult has not run yet. Until then
         * resultCode stays 0 and result stays null.
         */
        public int requestCode = -1;
        public int resultCode;
        public Intent result;

        /**
         * All three arguments are stored before printing. The extras are read only when data is
         * non-null, so a result that comes back without an intent still prints.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.result = data;
            System.out.println("onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode
                    + (data == null ? "" : " keySuccess=" + data.getStringExtra("keySuccess")
                    + " keyError=" + data.getStringExtra("keyError")));
        }
    }

    /** The merchant's server side: an access token for the merchant's user and password. */
    public static String securityToken(GatewayStub gateway, String user, String password) throws Exception {
        // NO_WRAP keeps the Base64 text on one line, which the header value needs. For example,
        // user "a" and password "b" give "a:b", which encodes to "YTpi", and the header becomes
        // "Basic YTpi".
        String basic = Base64.encodeToString((user + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);
        // The reply body is returned as the token whatever its status, because call does not check
        // the status.
        return call(gateway.url() + "api.security/v1/security", "POST", "Basic " + basic);
    }

    /** The merchant's server side: the key set that VisaNet.validate takes as its securityToken. */
    public static String keySet(GatewayStub gateway, String token) throws Exception {
        // The token goes out as the whole Authorization value, with no scheme word in front of it,
        // unlike securityToken's "Basic ".
        return call(gateway.url() + "api.security/v1/security/keys", "GET", token);
    }

    private static String call(String url, String method, String authorization) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", authorization);
        // getResponseCode sends the request. For a status of 400 or above getInputStream throws,
        // so the error stream is read instead and its body is returned like any other.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, and with a non-empty buffer it never returns
        // 0, so testing for > 0 ends the loop there.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded only once all have been read, so a multi-byte UTF-8 character
        // split across two reads comes out whole.
        return out.toString("UTF-8");
    }

    /**
     * setup() takes the activity through create, start and resume, so the host can start screens
     * for a result as soon as it is returned.
     */
    public static HostActivity host() {
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /** Opens the screen that VisaNet asked the host to start, as the system would. */
    public static <T extends Activity> T open(HostActivity host, Class<T> screen) throws Exception {
        // Peek leaves the start in the queue, so that finish can later remove it and pair the
        // result with its request code.
        ShadowActivity.IntentForResult started = shadowOf(host).peekNextStartedActivityForResult();
        // The screen is built from the intent that VisaNet started, so it gets the same extras as
        // the library put in.
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        // Returns once the screen has finished, or once the looper is idle and the loading view is
        // hidden. The && binds tighter than ||.
        waitFor(() -> activity.isFinishing() || shadowOf(Looper.getMainLooper()).isIdle() && !loading(activity));
        return activity;
    }

    /** Runs the main looper, where the gateway's replies arrive, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 15 seconds. The do-while still makes one pass and one check even if that
        // time has already passed.
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        // Throwing AssertionError makes a JUnit test fail instead of hanging.
        throw new AssertionError("timed out");
    }

    public static boolean loading(Activity screen) {
        // Only VISIBLE counts as loading. INVISIBLE and GONE both count as done.
        return screen.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE;
    }

    /** Waits until the screen has finished and hands its result to the host. */
    public static HostActivity finish(HostActivity host, Activity screen) throws Exception {
        // The screen sets its result before it finishes, so waiting for finishing first means the
        // result code and intent below have already been set.
        waitFor(screen::isFinishing);
        // get, unlike the peek in open, removes the start from the queue, so a second finish on
        // the same host takes the next start instead.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // receiveResult calls the host's onActivityResult with the request code of that start,
        // which fills the host's three fields.
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return host;
    }

    /** Prints the visible inputs (hint: text) and buttons of the screen. */
    public static void print(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so a whole
        // hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Button is tested first because it is a TextView subclass. A TextView with a hint, such
        // as an EditText, prints as a field before the plain-text case.
        if (view instanceof Button) {
            System.out.println("  button [" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  field " + ((TextView) view).getHint() + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The map carries the fields that both the authorization and validate paths need. The amount
     * goes in as a boxed Double, because the map's values are of type Object.
     */
    public static Map<String, Object> map(GatewayStub gateway, String merchant, String token) {
        Map<String, Object> data = new HashMap<>();
        data.put(VisaNet.VISANET_ENDPOINT_URL, gateway.url());
        data.put(VisaNet.VISANET_MERCHANT, merchant);
        data.put(VisaNet.VISANET_SECURITY_TOKEN, token);
        data.put(VisaNet.VISANET_PURCHASE_NUMBER, "2026121801");
        data.put(VisaNet.VISANET_AMOUNT, 10.50);
        data.put(VisaNet.VISANET_SHOW_AMOUNT, true);
        return data;
    }

    @Test
    public void run() throws Exception {
        // start() returns the stub itself. The try that follows makes sure stop runs.
        GatewayStub gateway = new GatewayStub().start();
        try {
            HostActivity host = host();
            // The authorization path passes this token to VisaNet as it is. The validate path
            // first exchanges it for the key set.
            String token = securityToken(gateway, "bodega@merchant.test", "bodega-2024");
            Activity screen;
            // equals is called on the literal, so a missing property (null) chooses the
            // authorization path.
            if ("validate".equals(System.getProperty("example"))) {
                Map<String, Object> data = map(gateway, "100000001", keySet(gateway, token));
                data.put(VisaNet.VISANET_REGISTER_NAME, "Ana");
                data.put(VisaNet.VISANET_REGISTER_LASTNAME, "Quispe");
                data.put(VisaNet.VISANET_REGISTER_EMAIL, "ana@example.com");
                data.put(VisaNet.VISANET_REGISTER_DOCUMENT_ID, "44556677");
                // VisaNet asks the host to start a screen. Under Robolectric that start is only
                // recorded, which is why open builds the screen next.
                VisaNet.validate(host, data, new VisaNetViewValidateCustom());
                screen = open(host, VisaNetValidateActivity.class);
            } else {
                VisaNet.authorization(host, map(gateway, "100000001", token));
                screen = open(host, VisaNetAuthorizationActivity.class);
            }
            System.out.println("The screen shows:");
            print(screen.getWindow().getDecorView());
            ((TextView) screen.findViewById(R.id.cvv)).setText("123");
            // The two screens take their fields differently. Validate takes a spaced card number
            // and a separate month "12" and year "30", then Register. Authorization takes the
            // digits alone and one expiry field "1230", then Pay.
            if (screen instanceof VisaNetValidateActivity) {
                ((EditText) screen.findViewById(R.id.card)).setText("4111 1111 1111 1111");
                ((TextView) screen.findViewById(R.id.date_mm)).setText("12");
                ((TextView) screen.findViewById(R.id.date_yy)).setText("30");
                // performClick runs the click handler at once. The gateway's reply is then handled
                // by the waitFor inside finish.
                screen.findViewById(R.id.register).performClick();
            } else {
                ((EditText) screen.findViewById(R.id.card)).setText("4111111111111111");
                ((EditText) screen.findViewById(R.id.date)).setText("1230");
                screen.findViewById(R.id.pay).performClick();
            }
            // finish passes the screen's result to the host, whose onActivityResult prints it.
            finish(host, screen);
        } finally {
            gateway.stop();
        }
    }
}
