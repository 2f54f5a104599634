/*
 * Holds the two card fragments carried in a conversion reply, the bin number and the last four
 * digits, as plain strings. toString prints both values in single quotes.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Card implements Serializable {
    /**
     * No length or digit check is made on either field, so any string or null is stored as given.
     */
    private String binNumber;
    private String last4Digits;

    public void setBinNumber(String binNumber) {
        this.binNumber = binNumber;
    }

    public String getBinNumber() {
        return binNumber;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    @Override
    public String toString() {
        return "Card{" +
                "binNumber = '" + binNumber + '\'' +
                ",last4Digits = '" + last4Digits + '\'' +
                "}";
    }
}
