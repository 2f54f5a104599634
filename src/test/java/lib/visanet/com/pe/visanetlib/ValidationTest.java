/*
 * Robolectric tests that drive the library's card-validation screen against the gateway stub held
 * by the Screens base class. Each test gets an access token and a key set for a merchant from the
 * stub and passes them in the map given to VisaNet.validate. It then opens
 * VisaNetValidateActivity, fills the card form through type and submits it through register.
 * Results are read from the host activity or fragment (request code, result code, the keySuccess
 * or keyError extra) and from what the stub recorded, including the decrypted payload it logs as
 * validatePayload. The last test checks that an invalid form sends nothing.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetValidateActivity;

import static example.ExampleHost.HostActivity;
import static example.ExampleHost.finish;
import static example.ExampleHost.host;
import static example.ExampleHost.keySet;
import static example.ExampleHost.loading;
import static example.ExampleHost.map;
import static example.ExampleHost.open;
import static example.ExampleHost.securityToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 11 (card validation, customized screen) and 12 (card validation from a support Fragment). */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest extends Screens {

    @Test
    public void customizedScreenValidatesTheCard() throws Exception {
        HostActivity host = host();
        Map<String, Object> data = map(gateway, "100000001", keySet(gateway, securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        data.put(VisaNet.VISANET_REGISTER_NAME, "Ana");
        data.put(VisaNet.VISANET_REGISTER_LASTNAME, "Quispe");
        data.put(VisaNet.VISANET_REGISTER_EMAIL, "ana@example.com");
        data.put(VisaNet.VISANET_REGISTER_DOCUMENT_ID, "44556677");
        data.put(VisaNet.VISANET_REGISTER_PHONE, "987654321");
        data.put(VisaNet.VISANET_REGISTER_DOCUMENT_TYPE, "DNI");
        VisaNet.validate(host, data, new VisaNetViewValidateCustom());
        register(host, open(host, VisaNetValidateActivity.class));

        assertEquals(58939, host.requestCode);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject dataMap = json(host.result.getStringExtra("keySuccess")).getAsJsonObject("dataMap");
        assertEquals("Verified", dataMap.get("STATUS").getAsString());
        // The expected mask follows the stub's mask(): the first 6 digits, then 16 - 10 = 6
        // asterisks, then the last 4, so 4111111111111111 becomes 411111******1111.
        assertEquals("411111******1111", dataMap.get("CARD").getAsString());
        // The raw validate body carries only the encrypted payload. The plain card number may
        // appear only in the validatePayload entry the stub adds after decrypting it.
        assertFalse(gateway.last("validate").get("payload").getAsString().contains("4111111111111111"));
        JsonObject request = gateway.last("validatePayload");
        JsonObject card = request.getAsJsonObject("card");
        assertEquals("4111111111111111", card.get("cardNumber").getAsString());
        // 12 and 30 are the values picked from the month and year menus in type. The stub's
        // checkCard reads year 30 as 2030.
        assertEquals(12, card.get("expirationMonth").getAsInt());
        assertEquals(30, card.get("expirationYear").getAsInt());
        assertEquals("123", card.get("cvv2").getAsString());
        JsonObject holder = request.getAsJsonObject("cardHolder");
        assertEquals("Ana", holder.get("firstName").getAsString());
        assertEquals("Quispe", holder.get("lastName").getAsString());
        assertEquals("ana@example.com", holder.get("email").getAsString());
        assertEquals("44556677", holder.get("documentNumber").getAsString());
        assertEquals("DNI", holder.get("documentType").getAsString());
        assertEquals("987654321", holder.get("phoneNumber").getAsString());
        assertEquals("2026121801", request.getAsJsonObject("order").get("purchaseNumber").getAsString());
    }

    @Test
    public void keySetOfAnotherMerchantIsRefused() throws Exception {
        HostActivity host = host();
        // The key set is requested with the other merchant's access token, so the stub's
        // merchantOf check for merchant 100000001 fails with 401 and the message asserted below.
        String otherKeys = keySet(gateway, securityToken(gateway, "tienda@merchant.test", "tienda-2024"));
        VisaNet.validate(host, map(gateway, "100000001", otherKeys), new VisaNetViewValidateCustom());
        register(host, open(host, VisaNetValidateActivity.class));

        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        assertTrue(host.result.getStringExtra("keyError").contains("not issued to merchant 100000001"));
    }

    @Test
    public void fragmentReceivesTheValidation() throws Exception {
        HostActivity host = host();
        HostFragment fragment = new HostFragment();
        // commitNow attaches the fragment synchronously, so it is in place before validate is
        // called with it.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "merchant").commitNow();
        Map<String, Object> data = map(gateway, "100000001", keySet(gateway, securityToken(gateway, "bodega@merchant.test", "bodega-2024")));
        data.put(VisaNet.VISANET_REGISTER_NAME, "Ana");
        // The fragment overload is called without a custom view, unlike the activity tests.
        VisaNet.validate(fragment, data);
        register(host, open(host, VisaNetValidateActivity.class));

        assertEquals(58939, fragment.requestCode);
        assertEquals(Activity.RESULT_OK, fragment.resultCode);
        assertEquals("Verified", json(fragment.result.getStringExtra("keySuccess"))
                .getAsJsonObject("dataMap").get("STATUS").getAsString());
        // Only the first name is put in the map here, and it still reaches cardHolder in the
        // decrypted payload.
        assertEquals("Ana", gateway.last("validatePayload").getAsJsonObject("cardHolder").get("firstName").getAsString());
    }

    @Test
    public void registerSendsNothingForACardFailingItsCheckOrAMissingCvv() throws Exception {
        HostActivity host = host();
        VisaNet.validate(host, map(gateway, "100000001", keySet(gateway, securityToken(gateway, "bodega@merchant.test", "bodega-2024"))),
                new VisaNetViewValidateCustom());
        VisaNetValidateActivity screen = open(host, VisaNetValidateActivity.class);
        // 4111111111111112 fails the Luhn check: doubling every second digit from the right of
        // 4111111111111111 gives a sum of 30, and raising the last digit by one makes 31, which is
        // not a multiple of 10.
        type(screen, "4111111111111112", "123");
        screen.findViewById(R.id.register).performClick();
        // No loading indicator means the click was refused before any request started.
        assertFalse(loading(screen));
        // A valid number with an empty CVV must be refused the same way.
        type(screen, "4111111111111111", "");
        screen.findViewById(R.id.register).performClick();
        assertFalse(loading(screen));
        // Neither refused click may have produced a validate request at the stub.
        assertNull(gateway.last("validate"));
    }

    /** Types the card as a user would, picks 12/30 from the pop-up menus and types the CVV. */
    private static void type(VisaNetValidateActivity screen, String number, String cvv) {
        EditText card = screen.findViewById(R.id.card);
        // Clearing first lets a second call retype the field instead of appending to the earlier
        // number.
        card.setText("");
        for (char digit : number.toCharArray()) {
            // Appending one digit at a time lets any listener on the field see each keystroke, as
            // with real typing, rather than a single setText.
            card.append(String.valueOf(digit));
        }
        pick(screen.findViewById(R.id.date_mm), "12");
        pick(screen.findViewById(R.id.date_yy), "30");
        ((TextView) screen.findViewById(R.id.cvv)).setText(cvv);
    }

    /** Types a valid card and registers. */
    private static void register(HostActivity host, VisaNetValidateActivity screen) throws Exception {
        type(screen, "4111111111111111", "123");
        screen.findViewById(R.id.register).performClick();
        finish(host, screen);
    }

}
