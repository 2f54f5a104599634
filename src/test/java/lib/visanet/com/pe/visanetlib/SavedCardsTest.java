/*
 * Covers saved cards for merchant 100000002 when the host passes a user token. The screen fetches
 * that user's cards, lists them masked, pays with the chosen one, saves a new card under an alias
 * and removes a card after a confirmation dialog. The open helper waits until either the
 * saved-card rows or the new-card form appears, because which one shows depends on the gateway's
 * reply. A card saved earlier in a test is offered by a later open in the same test, because one
 * gateway serves the whole test.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import example.ExampleHost;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest extends Screens {

    /** Opens the screen of the tokenization merchant for a user. */
    private Activity open(ExampleHost.HostActivity host, String userToken) throws Exception {
        Map<String, Object> data = ExampleHost.map(gateway, "100000002",
                ExampleHost.securityToken(gateway, "tienda@merchant.test", "tienda-2024"));
        // The user token is what turns on saved cards; it also ends the retrieve path checked in
        // the first test.
        data.put(VisaNet.VISANET_USER_TOKEN, userToken);
        VisaNet.authorization(host, data);
        Activity screen = ExampleHost.open(host, VisaNetAuthorizationActivity.class);
        // Either row may appear, so waiting for only one of them would fail for a user without
        // cards.
        waitFor(() -> shown(screen, R.id.row_card_tokenization1) || shown(screen, R.id.row_card));
        return screen;
    }

    private static void pay(Activity screen) throws Exception {
        screen.findViewById(R.id.pay).performClick();
        // Waits for loading to end whether or not anything was sent, so a refused payment can be
        // checked right after.
        waitFor(() -> !ExampleHost.loading(screen));
    }

    @Test
    public void paysWithAChosenSavedCard() throws Exception {
        ExampleHost.HostActivity host = ExampleHost.host();
        Activity screen = open(host, "user-0001");

        assertEquals("/api.ecommerce/v2/card/management/retrieve/100000002/user-0001",
                gateway.received.stream().filter(r -> r[0].equals("retrieve")).findFirst().get()[1]);
        assertTrue(shown(screen, R.id.row_card_tokenization1));
        assertTrue(shown(screen, R.id.row_card_tokenization2));
        assertFalse(shown(screen, R.id.row_card));
        // Saved numbers show the first six and last four digits with six asterisks between them.
        assertEquals("455170******7897", text(screen, R.id.card_number1).getText().toString());
        assertEquals("545545******7893", text(screen, R.id.card_number2).getText().toString());

        assertTrue(((RadioButton) screen.findViewById(R.id.card_radio1)).isChecked());

        // The chosen card's CVV is required.
        pay(screen);
        // With the chosen card's CVV empty, pay sends no transaction.
        assertNull(gateway.last("transaction"));
        text(screen, R.id.cvv_1).setText("321");
        pay(screen);
        ExampleHost.finish(host, screen);

        assertEquals(Activity.RESULT_OK, host.resultCode);
        assertTrue(host.result.getStringExtra("keySuccess").contains("455170******7897"));
        JsonObject tx = gateway.last("transaction");
        // A saved card is sent by its token id with the CVV typed for it, and the alias block
        // names both the card and the user.
        assertEquals("saved-visa-7897", tx.getAsJsonObject("card").get("tokenId").getAsString());
        assertEquals("321", tx.getAsJsonObject("card").get("cvv2").getAsString());
        assertEquals("Mi Visa", tx.getAsJsonObject("alias").get("aliasName").getAsString());
        assertEquals("user-0001", tx.getAsJsonObject("alias").get("userToken").getAsString());
    }

    @Test
    public void savesANewCardWithAnAlias() throws Exception {
        ExampleHost.HostActivity host = ExampleHost.host();
        // A user without saved cards gets the new-card form at once.
        Activity screen = open(host, "user-0002");
        assertTrue(shown(screen, R.id.row_card));
        assertTrue(shown(screen, R.id.row_remember));

        // The remember check box is drawn inside the alias field, so it is tapped near the left
        // edge, and the alias is then typed into that same field.
        tapCheckBox(screen.findViewById(R.id.remember));
        text(screen, R.id.remember).setText("Trabajo");
        typeCard(screen);
        pay(screen);
        ExampleHost.finish(host, screen);

        assertEquals(Activity.RESULT_OK, host.resultCode);
        JsonObject tx = gateway.last("transaction");
        assertEquals("Trabajo", tx.getAsJsonObject("card").get("alias").getAsString());
        // The new card goes out with its alias, and the user token is sent as userBlockId.
        assertEquals("user-0002", tx.get("userBlockId").getAsString());

        // The next payment of that user offers the saved card.
        Activity again = open(host, "user-0002");
        assertTrue(shown(again, R.id.row_card_tokenization1));
        assertFalse(shown(again, R.id.row_card_tokenization2));
        // The one saved card is the card just paid with, masked as 411111******1111.
        assertEquals("411111******1111", text(again, R.id.card_number1).getText().toString());
    }

    @Test
    public void trashRemovesTheCardAfterTheDialog() throws Exception {
        Activity screen = open(ExampleHost.host(), "user-0001");

        // Only the chosen card's trash acts; cancelling the dialog removes nothing.
        screen.findViewById(R.id.card_trash2).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        screen.findViewById(R.id.card_trash1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("455170******7897"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(shown(screen, R.id.row_card_tokenization1));

        // Choosing the second card moves the trash to it.
        screen.findViewById(R.id.card_radio2).performClick();
        assertFalse(((RadioButton) screen.findViewById(R.id.card_radio1)).isChecked());
        screen.findViewById(R.id.card_trash2).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("545545******7893"));
        // Confirming sends a remove request that names the card token, the user and the merchant.
        // The screen then sets an OK result but stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal completes later; the result intent being set marks that it has finished.
        waitFor(() -> shadowOf(screen).getResultIntent() != null);

        assertFalse(shown(screen, R.id.row_card_tokenization2));
        assertTrue(shown(screen, R.id.row_card_tokenization1));
        JsonObject remove = gateway.last("remove");
        assertEquals("saved-mc-7893", remove.get("attribute").getAsString());
        assertEquals("user-0001", remove.get("block").getAsString());
        assertEquals("100000002", remove.get("vault").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("OK", shadowOf(screen).getResultIntent().getStringExtra("keySuccess"));

        // Paying now does not use the removed card.
        pay(screen);
        JsonObject tx = gateway.last("transaction");
        // Whether or not a transaction is sent, it must not carry the removed card's token.
        assertTrue(tx == null || !tx.toString().contains("saved-mc-7893"));
    }
}
