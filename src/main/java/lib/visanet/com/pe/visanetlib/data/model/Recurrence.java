/*
 * Recurring payment data sent with an authorization or transaction, with a maximum amount.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Recurrence extends RecurrenceWithoutMaxAmount {

    private double maxAmount;

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
