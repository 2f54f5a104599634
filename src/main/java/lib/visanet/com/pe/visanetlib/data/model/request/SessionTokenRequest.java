/*
 * Body of a session token request with a recurrence maximum amount.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class SessionTokenRequest extends SessionTokenWithoutMaxAmountRequest {

    private double recurrenceMaxAmount;

    public void setRecurrenceMaxAmount(double recurrenceMaxAmount) {
        this.recurrenceMaxAmount = recurrenceMaxAmount;
    }
}
