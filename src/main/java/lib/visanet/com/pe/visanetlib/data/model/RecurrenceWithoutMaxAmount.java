/*
 * Recurring payment data without a maximum amount.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * type and frequency are plain Strings. RecurrenceType.parse and RecurrenceFrequency.parse can
 * produce them through toString. For example, parse("quarterly") matches QUARTERLY ignoring case
 * and gives "QUARTERLY", while parse("weekly") falls back to MONTHLY. Recurrence extends this
 * class with maxAmount.
 */
public class RecurrenceWithoutMaxAmount {

    private String beneficiaryId;
    private String beneficiaryFirstName;
    private String beneficiaryLastName;
    private String type;
    private String frequency;
    private double amount;

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setBeneficiaryFirstName(String beneficiaryFirstName) {
        this.beneficiaryFirstName = beneficiaryFirstName;
    }

    public void setBeneficiaryLastName(String beneficiaryLastName) {
        this.beneficiaryLastName = beneficiaryLastName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
