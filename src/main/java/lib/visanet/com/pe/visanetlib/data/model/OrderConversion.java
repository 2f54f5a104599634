/*
 * Order part of a currency conversion: currency and amount.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.io.Serializable;

public class OrderConversion implements Serializable {

    private String currency;
    private double amount;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
