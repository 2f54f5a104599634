/*
 * Flat bean of ten String fields with setters and getters that only assign and return. The fields
 * cover the order amount and currency, the merchant id and reference codes, card data and a
 * transaction id. toString prints all ten in declaration order, each one quoted.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class ValidateRequest {
    /**
     * The amount is kept as text, with no numeric or currency-precision check.
     */
    private String orderAmount;
    private String merchantId;
    private String orderCurrency;
    private String merchantReferenceCode;
    /**
     * Month and year are separate Strings, and the class does not check that they are numeric or
     * that together they form a date.
     */
    private String cardExpirationMonth;
    private String cardType;
    private String cardExpirationYear;
    /**
     * The setter stores the card number exactly as given, and toString prints that same value.
     */
    private String cardNumber;
    /**
     * Nothing here generates or checks this id; it holds whatever the caller sets, or null.
     */
    private String transactionId;
    private String externalReferenceCode;

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setMerchantReferenceCode(String merchantReferenceCode) {
        this.merchantReferenceCode = merchantReferenceCode;
    }

    public String getMerchantReferenceCode() {
        return merchantReferenceCode;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getExternalReferenceCode() {
        return externalReferenceCode;
    }

    public void setExternalReferenceCode(String externalReferenceCode) {
        this.externalReferenceCode = externalReferenceCode;
    }

    @Override
    public String toString() {
        // Every value appears between single quotes, so an unset field shows as, for example,
        // cardType='null' rather than being left out.
        return "ValidateRequest{" +
                "orderAmount='" + orderAmount + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", orderCurrency='" + orderCurrency + '\'' +
                ", merchantReferenceCode='" + merchantReferenceCode + '\'' +
                ", cardExpirationMonth='" + cardExpirationMonth + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardExpirationYear='" + cardExpirationYear + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", externalReferenceCode='" + externalReferenceCode + '\'' +
                '}';
    }
}
