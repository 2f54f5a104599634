/*
 * Robolectric tests that run a card authorization from start to host result. A host (an activity
 * or a fragment) calls the authorization entry point with a merchant map and security token, the
 * screen is opened, the card form is filled and paid, and finish hands the result back. Each test
 * then checks the result extras and the requests recorded by the shared gateway fixture. Screen
 * details are checked as well, such as the language switch and the CVV help icon.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import example.ExampleHost.HostActivity;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.finish;
import static example.ExampleHost.host;
import static example.ExampleHost.map;
import static example.ExampleHost.open;
import static example.ExampleHost.securityToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest extends Screens {

    /**
     * Fills a Luhn-valid card number, an expiry typed as bare digits and a three-digit CVV, then
     * presses pay; the tests expect the expiry to reach the gateway as month 12 and year 30.
     */
    private void pay(Activity screen) {
        ((EditText) screen.findViewById(R.id.card)).setText("4111111111111111");
        ((EditText) screen.findViewById(R.id.date)).setText("1230");
        ((EditText) screen.findViewById(R.id.cvv)).setText("123");
        screen.findViewById(R.id.pay).performClick();
    }

    private static JsonObject dataMap(Intent result) {
        // The success extra is a JSON string whose dataMap object holds the authorization's
        // fields.
        return new JsonParser().parse(result.getStringExtra("keySuccess")).getAsJsonObject().getAsJsonObject("dataMap");
    }

    @Test
    public void cardPaymentOnTheDefaultScreen() throws Exception {
        HostActivity host = host();
        // The token is requested from the gateway first, since it is an argument of map.
        VisaNet.authorization(host, map(gateway, "100000001", securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        // Spanish is the default language, so the button reads "Pagar" with the amount in two
        // decimals.
        assertEquals("Pagar S/ 10.50", ((Button) screen.findViewById(R.id.pay)).getText().toString());
        pay(screen);
        finish(host, screen);

        assertEquals(VisaNet.VISANET_AUTHORIZATION, host.requestCode);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject dataMap = dataMap(host.result);
        assertEquals("000", dataMap.get("ACTION_CODE").getAsString());
        // The returned card keeps its first six and last four digits and stars the six between
        // them.
        assertEquals("411111******1111", dataMap.get("CARD").getAsString());
        assertEquals("10.50", dataMap.get("AMOUNT").getAsString());

        // Each check reads the request last recorded on its route, so these are the requests of
        // this payment.
        JsonObject session = gateway.last("session");
        assertEquals("mobile", session.get("channel").getAsString());
        // The session and the order carry the amount as the number 10.5, while the result gives
        // the text "10.50".
        assertEquals(10.5, session.get("amount").getAsDouble(), 0);
        JsonObject card = gateway.last("transaction").getAsJsonObject("card");
        assertEquals("4111111111111111", card.get("cardNumber").getAsString());
        assertEquals(12, card.get("expirationMonth").getAsInt());
        assertEquals(30, card.get("expirationYear").getAsInt());
        assertEquals("123", card.get("cvv2").getAsString());
        JsonObject authorization = gateway.last("authorization");
        JsonObject order = authorization.getAsJsonObject("order");
        assertEquals("2026121801", order.get("purchaseNumber").getAsString());
        assertEquals(10.5, order.get("amount").getAsDouble(), 0);
        assertEquals("PEN", order.get("currency").getAsString());
        // The device profiling completed with the session key as its id.
        String sessionKey = VisaNetStorage.getSessionToken(screen);
        assertFalse(sessionKey.isEmpty());
        assertEquals(sessionKey, authorization.getAsJsonObject("antifraud").get("deviceFingerprintId").getAsString());
    }

    @Test
    public void cardPaymentFromAFragment() throws Exception {
        HostActivity host = host();
        HostFragment fragment = new HostFragment();
        // commitNow attaches the fragment synchronously, so it is in place when the authorization
        // is started from it.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "pay").commitNow();
        VisaNet.authorization(fragment, map(gateway, "100000001", securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        pay(screen);
        finish(host, screen);

        // The assertions read the fragment's own fields: the result reaches the fragment that
        // started the screen.
        assertEquals(VisaNet.VISANET_AUTHORIZATION, fragment.requestCode);
        assertEquals(Activity.RESULT_OK, fragment.resultCode);
        assertEquals("000", dataMap(fragment.result).get("ACTION_CODE").getAsString());
        assertEquals("2026121801", gateway.last("authorization").getAsJsonObject("order").get("purchaseNumber").getAsString());
    }

    @Test
    public void languageSwitchChangesTextsAndPayButton() throws Exception {
        HostActivity host = host();
        VisaNet.authorization(host, map(gateway, "100000001", securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        Button payButton = screen.findViewById(R.id.pay);
        EditText card = screen.findViewById(R.id.card);
        TextView close = screen.findViewById(R.id.txt_close);
        assertEquals("Número de tarjeta", card.getHint().toString());

        // The same view references are checked after each switch, so the language change rewrites
        // the texts of these same views.
        screen.findViewById(R.id.txt_eng).performClick();
        assertEquals("Pay S/ 10.50", payButton.getText().toString());
        assertEquals("Card number", card.getHint().toString());
        assertEquals("MM/YY", ((EditText) screen.findViewById(R.id.date)).getHint().toString());
        assertEquals("Cancel", close.getText().toString());

        screen.findViewById(R.id.txt_esp).performClick();
        assertEquals("Pagar S/ 10.50", payButton.getText().toString());
        assertEquals("Número de tarjeta", card.getHint().toString());
        assertEquals("MM/AA", ((EditText) screen.findViewById(R.id.date)).getHint().toString());
        assertEquals("Cancelar", close.getText().toString());

        // The payment goes on in the language chosen.
        screen.findViewById(R.id.txt_eng).performClick();
        pay(screen);
        finish(host, screen);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        assertEquals("000", dataMap(host.result).get("ACTION_CODE").getAsString());
    }

    @Test
    public void cvvInfoIconOpensItsHelp() throws Exception {
        HostActivity host = host();
        VisaNet.authorization(host, map(gateway, "100000001", securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        EditText cvv = screen.findViewById(R.id.cvv);
        // The field stands right of the expiry, away from its row's left edge.
        assertTrue(cvv.getLeft() > 0);

        // A tap at the middle of the field opens nothing; a tap 2 px from its right edge, where
        // the info icon sits, opens the help dialog.
        tap(cvv, cvv.getWidth() / 2f);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tap(cvv, cvv.getWidth() - 2);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
