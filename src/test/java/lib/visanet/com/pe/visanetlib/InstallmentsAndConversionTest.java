/*
 * Drives the payment screen of merchant 100000002 through Robolectric to check two options that
 * depend on the card typed: the installments menu and the offer to pay in the card's own currency.
 * Each test calls pay to store the host map and open the screen with the holder's data filled in.
 * It then works the screen, and finish taps pay and waits for the host's result. Assertions read
 * the last JSON body the gateway recorded for each request kind, so they only see the most recent
 * transaction, authorization or conversion call.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import example.ExampleHost;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InstallmentsAndConversionTest extends Screens {

    /**
     * Set by pay and read by finish, so finish only works after pay in the same test.
     */
    private ExampleHost.HostActivity host;

    /** Opens the multi-brand merchant's screen and types a card and the holder's data. */
    private Activity pay(String card) throws Exception {
        host = ExampleHost.host();
        // Must run before the screen is opened, because it stores the map's merchant, token and
        // gateway values that the screen starts with.
        VisaNet.authorization(host, ExampleHost.map(gateway, "100000002",
                ExampleHost.securityToken(gateway, "tienda@merchant.test", "tienda-2024")));
        Activity screen = ExampleHost.open(host, VisaNetAuthorizationActivity.class);
        text(screen, R.id.card).setText(card);
        text(screen, R.id.date).setText("1230");
        text(screen, R.id.cvv).setText("123");
        text(screen, R.id.name).setText("Ana");
        text(screen, R.id.last_name).setText("Quispe");
        text(screen, R.id.email).setText("ana@example.com");
        return screen;
    }

    private void finish(Activity screen) throws Exception {
        screen.findViewById(R.id.pay).performClick();
        // Blocks until the screen closes and the host receives its result, which fills
        // host.resultCode.
        ExampleHost.finish(host, screen);
        assertEquals(Activity.RESULT_OK, host.resultCode);
    }

    /** A card the BIN query does not know asks for the holder's country and city. */
    private static void foreignAddress(Activity screen) {
        // Asserts the country row is visible before typing into it, so a card that the BIN query
        // knows fails here instead of silently skipping the fields.
        assertTrue(shown(screen, R.id.row_country));
        text(screen, R.id.country).setText("CHILE");
        text(screen, R.id.city).setText("Santiago");
    }

    @Test
    public void installmentsPickedFromTheMenu() throws Exception {
        Activity screen = pay("4551700000000000");
        // The row appears only after the screen has processed the card number, so the test waits
        // instead of checking at once.
        waitFor(() -> shown(screen, R.id.row_installments));

        // pick returns every title the menu showed, so this checks the whole list and its order
        // while choosing the third entry.
        assertEquals(Arrays.asList("Sin Cuotas", "2 Cuotas", "3 Cuotas", "4 Cuotas", "6 Cuotas", "12 Cuotas"),
                pick(screen.findViewById(R.id.installment), "3 Cuotas"));
        assertEquals("3 Cuotas", text(screen, R.id.installment).getText().toString());
        finish(screen);

        // The chosen item reaches both request bodies as the integer 3, not as its title text.
        assertEquals(3, gateway.last("transaction").getAsJsonObject("order").get("installment").getAsInt());
        assertEquals(3, gateway.last("authorization").getAsJsonObject("order").get("installment").getAsInt());
    }

    @Test
    public void plainCardHidesInstallmentsAndSinCuotasSendsNone() throws Exception {
        Activity screen = pay("4551700000000000");
        waitFor(() -> shown(screen, R.id.row_installments));
        // Switching to a card without installments hides the row, and switching back shows it
        // again; the menu is used only after that round trip.
        text(screen, R.id.card).setText("4111111111111111");
        waitFor(() -> !shown(screen, R.id.row_installments));
        text(screen, R.id.card).setText("4551700000000000");
        waitFor(() -> shown(screen, R.id.row_installments));

        pick(screen.findViewById(R.id.installment), "3 Cuotas");
        // A later pick replaces the earlier one, and Sin Cuotas is sent as installment 0.
        pick(screen.findViewById(R.id.installment), "Sin Cuotas");
        finish(screen);

        assertEquals(0, gateway.last("authorization").getAsJsonObject("order").get("installment").getAsInt());
    }

    @Test
    public void foreignCardPaysInItsCurrency() throws Exception {
        Activity screen = pay("4012888888881881");
        // This card shows the currency conversion row instead of installments.
        waitFor(() -> shown(screen, R.id.row_fintrax));

        JsonObject offer = gateway.last("conversion");
        // The conversion request carries the first six digits 401288 and the last four 1881 of
        // 4012888888881881, plus the order amount 10.5.
        assertEquals("401288", offer.getAsJsonObject("card").get("binNumber").getAsString());
        assertEquals("1881", offer.getAsJsonObject("card").get("last4Digits").getAsString());
        assertEquals(10.5, offer.getAsJsonObject("order").get("amount").getAsDouble(), 0);
        // The foreign currency is the first option and starts selected, so the pay button already
        // shows the USD amount.
        assertEquals("USD 2.80", text(screen, R.id.rb_fintrax_buy1).getText().toString());
        assertEquals("PEN 10.50", text(screen, R.id.rb_fintrax_buy2).getText().toString());
        assertEquals("Pagar USD 2.80", text(screen, R.id.pay).getText().toString());
        foreignAddress(screen);

        // Clicking an option's row switches the choice and rewrites the pay label, which shows the
        // local currency as S/ rather than PEN.
        screen.findViewById(R.id.fintrax_buy2).performClick();
        assertEquals("Pagar S/ 10.50", text(screen, R.id.pay).getText().toString());
        screen.findViewById(R.id.fintrax_buy1).performClick();
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_fintrax_buy1)).isChecked());
        assertEquals("Pagar USD 2.80", text(screen, R.id.pay).getText().toString());
        finish(screen);

        // The city typed in foreignAddress goes out in the transaction's billing address.
        assertEquals("Santiago", gateway.last("transaction").getAsJsonObject("order").getAsJsonObject("billingAddress").get("city").getAsString());
        JsonObject conversion = gateway.last("authorization").getAsJsonObject("currencyConversion");
        assertTrue(conversion.get("accepted").getAsBoolean());
        assertEquals("USD", conversion.get("currencyCodeAlpha").getAsString());
        assertEquals(2.8, conversion.get("amount").getAsDouble(), 0);
        // The success extra is JSON text, so a substring check is enough to find the converted
        // currency.
        assertTrue(host.result.getStringExtra("keySuccess").contains("\"CONVERTED_CURRENCY\":\"USD\""));
    }

    @Test
    public void localCurrencyChoiceIsSentAsDeclined() throws Exception {
        Activity screen = pay("4012888888881881");
        waitFor(() -> shown(screen, R.id.row_fintrax));
        screen.findViewById(R.id.fintrax_buy2).performClick();
        foreignAddress(screen);
        finish(screen);

        JsonObject auth = gateway.last("authorization");
        // Choosing the local currency still sends a currencyConversion block, marked not accepted,
        // and the order keeps PEN and 10.5.
        assertEquals(false, auth.getAsJsonObject("currencyConversion").get("accepted").getAsBoolean());
        assertEquals("PEN", auth.getAsJsonObject("order").get("currency").getAsString());
        assertEquals(10.5, auth.getAsJsonObject("order").get("amount").getAsDouble(), 0);
    }
}
