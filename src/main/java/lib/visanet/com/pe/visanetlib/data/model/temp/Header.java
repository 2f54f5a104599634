/*
 * Holds reply metadata: a long date value, a separate int millis value and a transaction
 * identifier string. These values are set and read through plain accessors, and toString prints
 * all three.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Header implements Serializable {
    /**
     * The date is a long and millis is an int. Both read 0 when never set, and no conversion
     * between them is made here.
     */
    private long ecoreTransactionDate;
    private int millis;
    /**
     * The identifier is kept as a string. It is not parsed or checked as a UUID.
     */
    private String ecoreTransactionUUID;

    public void setEcoreTransactionDate(long ecoreTransactionDate) {
        this.ecoreTransactionDate = ecoreTransactionDate;
    }

    public long getEcoreTransactionDate() {
        return ecoreTransactionDate;
    }

    public void setMillis(int millis) {
        this.millis = millis;
    }

    public int getMillis() {
        return millis;
    }

    public void setEcoreTransactionUUID(String ecoreTransactionUUID) {
        this.ecoreTransactionUUID = ecoreTransactionUUID;
    }

    public String getEcoreTransactionUUID() {
        return ecoreTransactionUUID;
    }

    @Override
    public String toString() {
        return "Header{" +
                "ecoreTransactionDate = '" + ecoreTransactionDate + '\'' +
                ",millis = '" + millis + '\'' +
                ",ecoreTransactionUUID = '" + ecoreTransactionUUID + '\'' +
                "}";
    }
}
