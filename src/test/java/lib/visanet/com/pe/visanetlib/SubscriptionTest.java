/*
 * Checks recurring payments for merchant 100000003. open passes a recurrence map with a type, a
 * frequency, a recurring amount of 25.0, a max amount and beneficiary and document data, then
 * opens the screen. Each test checks whether the session request carried the max amount and which
 * amount rows the type shows. It then pays through the required phone and amount-limit fields. A
 * max amount of -1.0 is left out of the session while 0.0 is sent, and a typed limit reaches the
 * transaction but not the authorization.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import example.ExampleHost;
import lib.visanet.com.pe.visanetlib.data.custom.DocumentType;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceFrequency;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceType;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends Screens {

    /** Opens the subscription screen of the recurrence merchant for the given type and max amount. */
    private Activity open(ExampleHost.HostActivity host, RecurrenceType type, RecurrenceFrequency frequency, double maxAmount) throws Exception {
        Map<String, Object> data = ExampleHost.map(gateway, "100000003",
                ExampleHost.securityToken(gateway, "club@merchant.test", "club-2024"));
        data.put(VisaNet.VISANET_RECURRENCE, true);
        data.put(VisaNet.VISANET_RECURRENCE_TYPE, type);
        data.put(VisaNet.VISANET_RECURRENCE_FREQUENCY, frequency);
        // This amount is shown formatted as S/ 25.00.
        data.put(VisaNet.VISANET_RECURRENCE_AMOUNT, 25.0);
        // This value decides whether the session carries recurrenceMaxAmount and what the
        // amount-limit box fills in when it is checked.
        data.put(VisaNet.VISANET_RECURRENCE_MAX_AMOUNT, maxAmount);
        data.put(VisaNet.VISANET_RECURRENCE_BENEFICIARY_ID, "B-77");
        data.put(VisaNet.VISANET_RECURRENCE_BENEFICIARY_NAME, "Luis");
        data.put(VisaNet.VISANET_RECURRENCE_BENEFICIARY_LASTNAME, "Rojas");
        data.put(VisaNet.VISANET_RECURRENCE_DOCUMENT_TYPE, DocumentType.DNI);
        data.put(VisaNet.VISANET_RECURRENCE_DOCUMENT_ID, "44556677");
        VisaNet.authorization(host, data);
        return ExampleHost.open(host, VisaNetAuthorizationActivity.class);
    }

    @Test
    public void fixedSubscriptionWithMaxAmount() throws Exception {
        ExampleHost.HostActivity host = ExampleHost.host();
        Activity screen = open(host, RecurrenceType.FIXED, RecurrenceFrequency.MONTHLY, 100.0);

        assertEquals(100.0, gateway.last("session").get("recurrenceMaxAmount").getAsDouble(), 0);
        // FIXED shows the fixed row with the recurring amount, hides the initial-amount rows and
        // shows the pay-limit row.
        assertTrue(shown(screen, R.id.row_fixed));
        assertEquals("S/ 25.00", text(screen, R.id.recurrence_amount).getText().toString());
        assertFalse(shown(screen, R.id.row_fixed_initial_1));
        assertTrue(shown(screen, R.id.row_pay_limit));
        assertEquals("Suscribirme", text(screen, R.id.pay).getText().toString());

        // Checking the amount limit offers the max amount; unchecking it clears the field.
        tapCheckBox(screen.findViewById(R.id.amount_limit));
        // The max amount is filled in as plain double text, "100.0", not in currency format.
        assertEquals("100.0", text(screen, R.id.amount_limit).getText().toString());
        tapCheckBox(screen.findViewById(R.id.amount_limit));
        assertEquals("", text(screen, R.id.amount_limit).getText().toString());

        // The phone is required: without it nothing is sent.
        typeCard(screen);
        screen.findViewById(R.id.pay).performClick();
        waitFor(() -> !ExampleHost.loading(screen));
        // No recorded transaction shows that the form was refused before any request was made.
        assertNull(gateway.last("transaction"));

        text(screen, R.id.phone).setText("987654321");
        screen.findViewById(R.id.pay).performClick();
        ExampleHost.finish(host, screen);

        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject tx = gateway.last("transaction");
        assertEquals("987654321", tx.getAsJsonObject("customer").get("phoneNumber").getAsString());
        // The given max amount reaches both the transaction and the authorization.
        assertEquals(100.0, tx.getAsJsonObject("recurrence").get("maxAmount").getAsDouble(), 0);
        JsonObject auth = gateway.last("authorization");
        JsonObject recurrence = auth.getAsJsonObject("recurrence");
        assertEquals("FIXED", recurrence.get("type").getAsString());
        assertEquals("MONTHLY", recurrence.get("frequency").getAsString());
        assertEquals(25.0, recurrence.get("amount").getAsDouble(), 0);
        assertEquals(100.0, recurrence.get("maxAmount").getAsDouble(), 0);
        assertEquals("B-77", recurrence.get("beneficiaryId").getAsString());
        // The document type is sent as its string in cardHolder, together with the document id.
        assertEquals("DNI", auth.getAsJsonObject("cardHolder").get("documentType").getAsString());
        assertEquals("44556677", auth.getAsJsonObject("cardHolder").get("documentNumber").getAsString());
    }

    @Test
    public void withoutMaxAmountTheTypedLimitIsSent() throws Exception {
        ExampleHost.HostActivity host = ExampleHost.host();
        Activity screen = open(host, RecurrenceType.FIXED_INITIAL, RecurrenceFrequency.QUARTERLY, -1.0);

        assertFalse(gateway.last("session").has("recurrenceMaxAmount"));
        assertFalse(shown(screen, R.id.row_fixed));
        // FIXED_INITIAL shows two amounts: the order amount 10.50 for the first charge and the
        // recurring 25.00.
        assertEquals("S/ 10.50", text(screen, R.id.fixed_initial_amount).getText().toString());
        assertEquals("S/ 25.00", text(screen, R.id.fixed_initial_recurrence_amount).getText().toString());

        // Checking the amount limit with no limit given leaves it empty, and an empty limit is refused.
        tapCheckBox(screen.findViewById(R.id.amount_limit));
        assertEquals("", text(screen, R.id.amount_limit).getText().toString());
        typeCard(screen);
        text(screen, R.id.phone).setText("987654321");
        screen.findViewById(R.id.pay).performClick();
        waitFor(() -> !ExampleHost.loading(screen));
        assertNull(gateway.last("transaction"));

        // The typed 80 is sent as the max amount 80.0 in the transaction.
        text(screen, R.id.amount_limit).setText("80");
        screen.findViewById(R.id.pay).performClick();
        ExampleHost.finish(host, screen);

        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject tx = gateway.last("transaction").getAsJsonObject("recurrence");
        assertEquals("FIXED_INITIAL", tx.get("type").getAsString());
        assertEquals(80.0, tx.get("maxAmount").getAsDouble(), 0);
        JsonObject recurrence = gateway.last("authorization").getAsJsonObject("recurrence");
        assertEquals("QUARTERLY", recurrence.get("frequency").getAsString());
        // The typed limit does not reach the authorization, unlike the fixed test, where the given
        // 100.0 appears in both requests.
        assertFalse(recurrence.has("maxAmount"));
    }

    @Test
    public void variableInitialWithZeroMaxAmount() throws Exception {
        Activity screen = open(ExampleHost.host(), RecurrenceType.VARIABLE_INITIAL, RecurrenceFrequency.ANNUAL, 0.0);

        // Zero is a max amount: the session request carries it.
        assertEquals(0.0, gateway.last("session").get("recurrenceMaxAmount").getAsDouble(), 0);
        // VARIABLE_INITIAL shows only the first initial row, with the order amount 10.50, and
        // hides both the second initial row and the fixed row.
        assertTrue(shown(screen, R.id.row_fixed_initial_1));
        assertFalse(shown(screen, R.id.row_fixed_initial_2));
        assertFalse(shown(screen, R.id.row_fixed));
        assertEquals("S/ 10.50", text(screen, R.id.fixed_initial_amount).getText().toString());
    }
}
