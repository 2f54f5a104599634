/*
 * Robolectric tests for the ways an authorization ends without a normal payment: malformed
 * amounts, an unknown merchant, a missing security token, the close button, and form fields that
 * fail their checks. Each case is started through the authorization entry point and read back from
 * the host's result code and keyError extra. routes lists every request the gateway fixture
 * recorded, so a test can prove that nothing was sent.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import example.ExampleHost.HostActivity;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.finish;
import static example.ExampleHost.host;
import static example.ExampleHost.loading;
import static example.ExampleHost.map;
import static example.ExampleHost.open;
import static example.ExampleHost.securityToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends Screens {

    private List<String> routes() {
        List<String> routes = new ArrayList<>();
        // The list is copied while holding its own monitor, so the snapshot stays consistent with
        // any writer that also locks it.
        synchronized (gateway.received) {
            for (String[] r : gateway.received) {
                routes.add(r[0]);
            }
        }
        return routes;
    }

    @Test
    public void amountFormatErrorsEndWithKeyErrorAndSendNothing() throws Exception {
        // Each amount key is tried once with eleven whole digits and once with three decimals, and
        // each error text names the amount that failed.
        Object[][] cases = {
                {VisaNet.VISANET_AMOUNT, 12345678901.0, "Error en el formato del monto, máximo de 10 digitos permitidos"},
                {VisaNet.VISANET_AMOUNT, 10.505, "Error en el formato del monto, máximo de 2 decimales permitidos"},
                {VisaNet.VISANET_RECURRENCE_AMOUNT, 12345678901.0, "Error en el formato del monto recurrente, máximo de 10 digitos permitidos"},
                {VisaNet.VISANET_RECURRENCE_AMOUNT, 5.505, "Error en el formato del monto recurrente, máximo de 2 decimales permitidos"},
                {VisaNet.VISANET_RECURRENCE_MAX_AMOUNT, 12345678901.0, "Error en el formato del monto máximo recurrente, máximo de 10 digitos permitidos"},
                {VisaNet.VISANET_RECURRENCE_MAX_AMOUNT, 50.505, "Error en el formato del monto máximo recurrente, máximo de 2 decimales permitidos"},
        };
        String token = securityToken(gateway, "bodega@merchant.test", "bodega-2024");
        // Every screen makes Spanish (decimal comma) the default locale: the checks must not depend on it.
        for (Object[] c : cases) {
            HostActivity host = host();
            Map<String, Object> data = map(gateway, "100000001", token);
            // Recurrence is switched on for every case, so the recurrence amount keys are in play.
            data.put(VisaNet.VISANET_RECURRENCE, true);
            data.put((String) c[0], c[1]);
            VisaNet.authorization(host, data);
            // The screen is opened and finished without any input: the amount check alone ends it.
            finish(host, open(host, VisaNetAuthorizationActivity.class));
            assertEquals(Activity.RESULT_CANCELED, host.resultCode);
            assertEquals(c[2], host.result.getStringExtra("keyError"));
        }
        // Only the host's own token request reached the gateway.
        assertEquals(1, routes().size());

        // Ten whole digits and two decimals are allowed.
        HostActivity host = host();
        Map<String, Object> data = map(gateway, "100000001", token);
        // 9999999999.99 has ten whole digits and two decimals, the largest shape allowed.
        data.put(VisaNet.VISANET_AMOUNT, 9999999999.99);
        VisaNet.authorization(host, data);
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        // A valid amount leaves the screen open.
        assertFalse(screen.isFinishing());
        // The pay label groups thousands with commas and keeps a dot before the decimals.
        assertEquals("Pagar S/ 9,999,999,999.99", ((Button) screen.findViewById(R.id.pay)).getText().toString());
    }

    @Test
    public void gatewayErrorOrNoSecurityTokenEndsWithAMessage() throws Exception {
        HostActivity host = host();
        VisaNet.authorization(host, map(gateway, "999999999", securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        // Opening and finishing without input lets the screen end on the gateway's error.
        finish(host, open(host, VisaNetAuthorizationActivity.class));

        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        // The gateway's error text becomes the keyError extra as is.
        assertEquals("Unknown merchant: 999999999", host.result.getStringExtra("keyError"));
        // The session request is the last one sent, so for an unknown merchant the flow stops
        // there.
        assertEquals("session", routes().get(routes().size() - 1));

        // Without a security token the screen ends at once and sends nothing.
        int sent = routes().size();
        host = host();
        VisaNet.authorization(host, map(gateway, "100000001", ""));
        finish(host, open(host, VisaNetAuthorizationActivity.class));
        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        assertEquals("Error, no se ha enviado el securityToken", host.result.getStringExtra("keyError"));
        assertEquals(sent, routes().size());
    }

    @Test
    public void closingTheScreenCancels() throws Exception {
        HostActivity host = host();
        VisaNet.authorization(host, map(gateway, "100000001", securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        screen.findViewById(R.id.txt_close).performClick();
        finish(host, screen);

        assertEquals(VisaNet.VISANET_AUTHORIZATION, host.requestCode);
        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        // Closing gives a canceled result with no data intent and no transaction request.
        assertNull(host.result);
        assertFalse(routes().contains("transaction"));
    }

    @Test
    public void fieldThatFailsItsCheckShowsTheErrorAndSendsNothing() throws Exception {
        HostActivity host = host();
        VisaNet.authorization(host, map(gateway, "100000002", securityToken(gateway, "tienda@merchant.test", "tienda-2024")));
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        // {field, a value that fails, a value that passes}; name, last name and e-mail are shown for this merchant
        Object[][] fields = {
                {R.id.card, "4111111111111112", "4111111111111111"},
                {R.id.date, "0125", "1230"},
                {R.id.date, "1330", "1230"},
                {R.id.cvv, "12", "123"},
                {R.id.name, "", "Ana"},
                {R.id.last_name, "", "Quispe"},
                {R.id.email, "ana@", "ana@example.com"},
        };
        // Every field first gets its passing value, so each round below has exactly one failing
        // field.
        for (Object[] f : fields) {
            ((EditText) screen.findViewById((int) f[0])).setText((String) f[2]);
        }
        for (Object[] f : fields) {
            // Each round sets one failing value, presses pay, expects the error background and no
            // loading, then restores the passing value.
            EditText field = screen.findViewById((int) f[0]);
            field.setText((String) f[1]);
            screen.findViewById(R.id.pay).performClick();
            // The error shows as the field's background swapped for the error drawable, identified
            // by the resource it was created from.
            assertEquals(R.drawable.visanet_rounded_error_corners_bg_white, shadowOf(field.getBackground()).getCreatedFromResId());
            assertFalse(loading(screen));
            field.setText((String) f[2]);
        }

        screen.findViewById(R.id.pay).performClick();
        finish(host, screen);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        // Exactly one transaction request shows that none of the failing rounds sent anything.
        assertEquals(1, Collections.frequency(routes(), "transaction"));
        // The form's e-mail goes into the transaction's customer block.
        assertEquals("ana@example.com", gateway.last("transaction").getAsJsonObject("customer").get("email").getAsString());
    }
}
