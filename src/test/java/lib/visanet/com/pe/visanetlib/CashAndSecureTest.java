/*
 * Robolectric tests for the cash payment and the 3-D Secure card flow, each started through the
 * authorization entry point and read back from the host's result. The 3-D Secure tests go through
 * payWithCard, which supplies the customer's names and e-mail in the map, and they compare the
 * ordered routes from payRoutes. A challenge card adds a validate step between the check and the
 * authorization, while a frictionless card goes straight on. The check's reference code is
 * followed through to the authorization's token id.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.HostActivity;
import static example.ExampleHost.finish;
import static example.ExampleHost.host;
import static example.ExampleHost.map;
import static example.ExampleHost.open;
import static example.ExampleHost.securityToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 8 (cash payment) and 9 (3-D Secure), from VisaNet.authorization to the host's result. */
@RunWith(RobolectricTestRunner.class)
public class CashAndSecureTest extends Screens {

    @Test
    public void cashPaymentReturnsThePaymentCode() throws Exception {
        HostActivity host = host();
        VisaNet.authorization(host, map(gateway, "100000004", securityToken(gateway, "libreria@merchant.test", "libreria-2024")));
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        // This merchant first shows a payment-method row, and the basic card form stays hidden
        // until a method is picked.
        assertTrue(screen.findViewById(R.id.row_payment_method).isShown());
        assertFalse(screen.findViewById(R.id.layout_form_payment_basic).isShown());

        // Choosing cash shows the cash form with its own e-mail field and buy button.
        screen.findViewById(R.id.rb_payment_method_cash).performClick();
        assertTrue(screen.findViewById(R.id.layout_form_payment_pagoefectivo).isShown());
        EditText email = screen.findViewById(R.id.email_pago_efectivo);
        email.setText("ana@example");
        // "ana@example" is refused here: no cash request is recorded and the screen stays open.
        screen.findViewById(R.id.btn_pagoefectivo_buy).performClick();
        assertNull(gateway.last("cash"));
        assertFalse(screen.isFinishing());

        email.setText("ana@example.com");
        screen.findViewById(R.id.btn_pagoefectivo_buy).performClick();
        finish(host, screen);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject result = json(host.result.getStringExtra("keySuccess"));
        // The payment code in the result is checked only as eight digits, since its value comes
        // from the gateway.
        assertTrue(result.get("cip").getAsString().matches("\\d{8}"));
        assertEquals("10.50", result.get("amount").getAsString());
        assertEquals("ana@example.com", result.get("email").getAsString());
        assertEquals("pagoefectivo", result.get("channel").getAsString());
        JsonObject cash = gateway.last("cash");
        assertEquals("100000004", cash.get("merchantId").getAsString());
        // The cash request carries the amount as "10.5", and the result carries it as "10.50".
        assertEquals("10.5", cash.get("amount").getAsString());
        assertEquals("ana@example.com", cash.get("email").getAsString());
        assertEquals("ANDROID", cash.get("origin").getAsString());
    }

    @Test
    public void challengeIsValidatedBeforeTheAuthorization() throws Exception {
        HostActivity host = payWithCard("4000000000000002");
        assertEquals(Arrays.asList("transaction", "mpiCheck", "mpiValidate", "authorization"), payRoutes());
        JsonObject check = gateway.last("mpiCheck");
        assertEquals("4000000000000002", check.get("cardNumber").getAsString());
        assertEquals("10.5", check.get("orderAmount").getAsString());
        assertEquals("Ana", check.get("customerFirstName").getAsString());
        assertEquals("Quispe", check.get("customerLastName").getAsString());
        assertEquals("ana@example.com", check.get("customerEmail").getAsString());
        // The check sends a non-empty mobile session id along with the names and e-mail from the
        // map.
        assertFalse(check.get("mobileSessionId").getAsString().isEmpty());
        JsonObject validate = gateway.last("mpiValidate");
        String transaction = check.get("externalReferenceCode").getAsString();
        // The check and the validate step share both reference codes, and the external one becomes
        // the tokenId of the authorization order.
        assertEquals(check.get("merchantReferenceCode"), validate.get("merchantReferenceCode"));
        assertEquals(transaction, validate.get("externalReferenceCode").getAsString());
        assertEquals(transaction, gateway.last("authorization").getAsJsonObject("order").get("tokenId").getAsString());
        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject dataMap = json(host.result.getStringExtra("keySuccess")).getAsJsonObject("dataMap");
        assertEquals("Authorized", dataMap.get("STATUS").getAsString());
        // The masked card keeps the first six and last four digits.
        assertEquals("400000******0002", dataMap.get("CARD").getAsString());
    }

    @Test
    public void frictionlessCheckAuthorizesAtOnce() throws Exception {
        HostActivity host = payWithCard("4242424242424242");
        // With this card there is no validate request: the authorization follows the check.
        assertEquals(Arrays.asList("transaction", "mpiCheck", "authorization"), payRoutes());
        assertEquals(Activity.RESULT_OK, host.resultCode);
        assertEquals("424242******4242", json(host.result.getStringExtra("keySuccess"))
                .getAsJsonObject("dataMap").get("CARD").getAsString());
    }

    /** Pays with the card at a merchant whose form has no names: the check takes them from the map. */
    private HostActivity payWithCard(String card) throws Exception {
        HostActivity host = host();
        Map<String, Object> data = map(gateway, "100000001", securityToken(gateway, "bodega@merchant.test", "bodega-2024"));
        data.put(VisaNet.VISANET_REGISTER_NAME, "Ana");
        data.put(VisaNet.VISANET_REGISTER_LASTNAME, "Quispe");
        data.put(VisaNet.VISANET_REGISTER_EMAIL, "ana@example.com");
        VisaNet.authorization(host, data);
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        ((EditText) screen.findViewById(R.id.card)).setText(card);
        ((EditText) screen.findViewById(R.id.date)).setText("1230");
        ((EditText) screen.findViewById(R.id.cvv)).setText("123");
        screen.findViewById(R.id.pay).performClick();
        // finish returns the host, and callers read its result fields.
        return finish(host, screen);
    }

    /** The routes the payment took after the screen was ready. */
    private List<String> payRoutes() {
        List<String> routes = new ArrayList<>();
        for (String[] request : gateway.received) {
            // Only these four routes are kept, in the order received, so token and session
            // requests made while the screen loads are left out.
            if (Arrays.asList("transaction", "mpiCheck", "mpiValidate", "authorization").contains(request[0])) {
                routes.add(request[0]);
            }
        }
        return routes;
    }

}
