/*
 * Checks what VisaNetParameters returns for a fresh application and how VisaNet.authorization
 * stores a host's map in it. It then opens the payment screen to see the stored values reach the
 * session request that the gateway records. The first test starts the screen from values set
 * directly, with a null map. The second test stores enums as strings that parse back to the same
 * constants. It also shows that a later map resets the missing keys to defaults but keeps the MDD.
 */
package lib.visanet.com.pe.visanetlib;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import lib.visanet.com.pe.visanetlib.data.custom.Channel;
import lib.visanet.com.pe.visanetlib.data.custom.DocumentType;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceFrequency;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceType;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;

import static example.ExampleHost.HostActivity;
import static example.ExampleHost.host;
import static example.ExampleHost.map;
import static example.ExampleHost.open;
import static example.ExampleHost.securityToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What VisaNetParameters holds with nothing stored, and how VisaNet.parseData stores a host's map. */
@RunWith(RobolectricTestRunner.class)
public class ParametersTest extends Screens {

    @Test
    public void defaultsWhenNothingIsStored() throws Exception {
        // A fresh host has an empty store, so every getter below returns its default.
        HostActivity host = host();
        Context context = host.getApplicationContext();
        assertEquals("mobile", VisaNetParameters.getChannel(context));
        assertTrue(VisaNetParameters.getCountable(context));
        assertEquals(1.0, VisaNetParameters.getAmount(context), 0);
        assertTrue(VisaNetParameters.getShowAmount(context));
        assertFalse(VisaNetParameters.getRecurrence(context));
        assertEquals("", VisaNetParameters.getRecurrenceType(context));
        assertEquals("", VisaNetParameters.getRecurrenceFrequency(context));
        assertEquals(0.0, VisaNetParameters.getRecurrenceAmount(context), 0);
        // The max recurrence amount defaults to -1.0, which counts as no limit: the session body
        // below leaves it out.
        assertEquals(-1.0, VisaNetParameters.getRecurrenceMaxAmount(context), 0);
        assertNull(VisaNetParameters.getMdds(context));

        // Only what the screen cannot start without is stored; a null map leaves the rest unset.
        VisaNetParameters.setEndpoint(context, gateway.url());
        VisaNetParameters.setMerchantId(context, "100000003");
        VisaNetParameters.setSecurityToken(context, securityToken(gateway, "club@merchant.test", "club-2024"));
        VisaNetParameters.setRecurrence(context, true);
        // Recurrence is on but no frequency is stored, and the frequency field's hint then shows
        // the monthly label.
        VisaNet.authorization(host, null);
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        // The screen stays open, so these four stored values plus the defaults are enough for it
        // to start.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.visanet_frequency_monthly), ((TextView) screen.findViewById(R.id.frequency)).getHint());
        JsonObject session = gateway.last("session");
        assertEquals("mobile", session.get("channel").getAsString());
        assertEquals(1.0, session.get("amount").getAsDouble(), 0);
        assertFalse(session.has("recurrenceMaxAmount"));
    }

    @Test
    public void parseDataStoresEnumsAsTheirStringsAndTheMdd() throws Exception {
        HostActivity host = host();
        Context context = host.getApplicationContext();
        String token = securityToken(gateway, "bodega@merchant.test", "bodega-2024");
        Map<String, Object> data = map(gateway, "100000001", token);
        // Enums go into the map as objects; authorization stores their string forms, for example
        // "callcenter" for Channel.CALLCENTER and "DNI" for DocumentType.DNI.
        data.put(VisaNet.VISANET_CHANNEL, Channel.CALLCENTER);
        data.put(VisaNet.VISANET_RECURRENCE_TYPE, RecurrenceType.VARIABLE_INITIAL);
        data.put(VisaNet.VISANET_RECURRENCE_FREQUENCY, RecurrenceFrequency.ANNUAL);
        data.put(VisaNet.VISANET_RECURRENCE_DOCUMENT_TYPE, DocumentType.DNI);
        HashMap<String, String> mdd = new HashMap<>();
        mdd.put("4", "web");
        data.put(VisaNet.VISANET_MDD, mdd);
        VisaNet.authorization(host, data);
        assertEquals("callcenter", VisaNetParameters.getChannel(context));
        // Type and frequency are compared after parse, so their stored strings only need to map
        // back to the same constants.
        assertSame(RecurrenceType.VARIABLE_INITIAL, RecurrenceType.parse(VisaNetParameters.getRecurrenceType(context)));
        assertSame(RecurrenceFrequency.ANNUAL, RecurrenceFrequency.parse(VisaNetParameters.getRecurrenceFrequency(context)));
        assertEquals("DNI", VisaNetParameters.getRecurrenceDocumentType(context));
        assertEquals(mdd, VisaNetParameters.getMdds(context));

        // The screen parses the channel back (call center: no CVV) and sends the mdd as MDD<key>.
        VisaNetAuthorizationActivity screen = open(host, VisaNetAuthorizationActivity.class);
        assertFalse(screen.findViewById(R.id.cvv).isShown());
        JsonObject session = gateway.last("session");
        assertEquals("callcenter", session.get("channel").getAsString());
        // The MDD key "4" is sent as MDD4 under antifraud.merchantDefineData.
        assertEquals("web", session.getAsJsonObject("antifraud").getAsJsonObject("merchantDefineData").get("MDD4").getAsString());

        // A later map without those keys stores each setter's default, but leaves the mdd as it was.
        VisaNet.authorization(host, map(gateway, "100000001", token));
        assertSame(Channel.MOBILE, Channel.parse(VisaNetParameters.getChannel(context)));
        // A map without these keys stores FIXED and MONTHLY, while an untouched store returns the
        // empty string, as the first test shows.
        assertEquals("FIXED", VisaNetParameters.getRecurrenceType(context));
        assertEquals("MONTHLY", VisaNetParameters.getRecurrenceFrequency(context));
        assertEquals(mdd, VisaNetParameters.getMdds(context));
    }
}
