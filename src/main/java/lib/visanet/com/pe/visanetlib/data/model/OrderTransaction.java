/*
 * Order data sent with an authorization, transaction or validation.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Only installment has a getter, and it reads 0 until set. billingAddress and all the Strings stay
 * null unless set.
 */
public class OrderTransaction {

    private String tokenId;
    private String externalTransactionId;
    private String purchaseNumber;
    /**
     * amount is a double, so a value such as 10.50 is stored as the nearest binary fraction, not
     * as an exact decimal.
     */
    private double amount;
    private String currency;
    private int installment;
    private String productId;
    private Address billingAddress;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }
}
