/*
 * Body of a session token request with a recurrence maximum amount.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Antifraud;

public class SessionTokenRequest {

    private String channel;
    private double amount;
    private String userToken;
    private double recurrenceMaxAmount;
    private Antifraud antifraud;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setRecurrenceMaxAmount(double recurrenceMaxAmount) {
        this.recurrenceMaxAmount = recurrenceMaxAmount;
    }

    public void setAntifraud(Antifraud antifraud) {
        this.antifraud = antifraud;
    }
}
