/*
 * Checks, without opening a screen, that model objects keep their data in the two ways they are
 * passed between screens. Parcel round trips are used for the view customization and for the
 * merchant with nested data. Java serialization is used for the conversion reply with every part
 * set. A second test checks that the antifraud model's toString leaves out four customer secrets.
 */
package lib.visanet.com.pe.visanetlib;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.MerchantDefineData;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;
import lib.visanet.com.pe.visanetlib.data.model.temp.Card;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.Header;
import lib.visanet.com.pe.visanetlib.data.model.temp.Terms;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What the models keep when they are passed between screens, and what their text shows. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void parcelsAndSerializationKeepEveryPart() throws Exception {
        VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
        custom.setLocale(VisaNetViewAuthorizationCustom.VisaNetLanguage.ENGLISH);
        Parcel parcel = Parcel.obtain();
        custom.writeToParcel(parcel, 0);
        // Rewinds the parcel so that CREATOR reads from the start of what was written; without it
        // the read would begin at the end of the data.
        parcel.setDataPosition(0);
        assertEquals(VisaNetViewAuthorizationCustom.VisaNetLanguage.ENGLISH,
                VisaNetViewAuthorizationCustom.CREATOR.createFromParcel(parcel).getLocale());

        Merchant merchant = new Merchant();
        MerchantDefineData mdd = new MerchantDefineData();
        mdd.setMDD1("web");
        // The MDD is nested inside the merchant, so the check covers the nested object being
        // written and read, not only the merchant's own fields.
        merchant.setMerchantDefinedData(mdd);
        parcel = Parcel.obtain();
        merchant.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("web", Merchant.CREATOR.createFromParcel(parcel).getMerchantDefinedData().getMDD1());

        CurrencyConversionResponse reply = new CurrencyConversionResponse();
        // Every part of the reply is set, so writeObject throws NotSerializableException if any
        // part's class is not Serializable.
        reply.setTerms(new Terms());
        reply.setHeader(new Header());
        CurrencyConversion conversion = new CurrencyConversion();
        conversion.setCurrencyCodeAlpha("USD");
        reply.setCurrencyConversion(conversion);
        reply.setCard(new Card());
        reply.setOrder(new OrderConversion());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(reply);
        CurrencyConversionResponse copy = (CurrencyConversionResponse)
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Only the currency code is compared; the round trip succeeding already shows that every
        // part could be written and read.
        assertEquals("USD", copy.getCurrencyConversion().getCurrencyCodeAlpha());
    }

    @Test
    public void antifraudTextHidesTheCustomersSecrets() {
        CyberSource cyberSource = new CyberSource();
        cyberSource.setBillTo_customerPassword("s3cret-pass");
        cyberSource.setBillTo_personalID("44556677");
        cyberSource.setFundTransfer_accountNumber("19100123456");
        cyberSource.setFundTransfer_iban("PE0011223344");
        String text = cyberSource.toString();
        for (String secret : new String[]{"s3cret-pass", "44556677", "19100123456", "PE0011223344"}) {
            // The whole text is the failure message, so a failing run prints what toString
            // produced.
            assertFalse(text, text.contains(secret));
        }
    }
}
