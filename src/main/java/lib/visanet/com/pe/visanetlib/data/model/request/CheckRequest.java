/*
 * Flat bean of card, order, merchant and customer fields, with paired setters and getters that
 * only assign and return. Every field is a String except the mobile flag. Amounts, months and
 * years are kept as text, so nothing parses, pads or range-checks them: a caller that sets
 * orderAmount to "10.5" or a month of "7" gets exactly that back. The class overrides no toString,
 * so printing an instance gives Object's class-name-and-hash form instead of the field values.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class CheckRequest {
    private String orderCurrency;
    private String merchantReferenceCode;
    private String cardType;
    private String merchantName;
    private String externalReferenceCode;
    /**
     * The amount is text, and no numeric format or decimal precision is enforced here.
     */
    private String orderAmount;
    private String merchantId;
    private String customerFirstName;
    private String customerEmail;
    private String customerMobilePhone;
    /**
     * Month and year are separate strings, and nothing checks that together they form a valid
     * date.
     */
    private String cardExpirationMonth;
    private String cardExpirationYear;
    private String customerLastName;
    private String merchantMCC;
    private String merchantURL;
    /**
     * The card number is stored as given, with no trimming or formatting.
     */
    private String cardNumber;
    /**
     * Defaults to false, and it is independent of mobileSessionId and osType: setting it neither
     * requires nor clears those fields.
     */
    private boolean mobile;
    private String mobileSessionId;
    private String osType;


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

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setExternalReferenceCode(String externalReferenceCode) {
        this.externalReferenceCode = externalReferenceCode;
    }

    public String getExternalReferenceCode() {
        return externalReferenceCode;
    }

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

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerMobilePhone(String customerMobilePhone) {
        this.customerMobilePhone = customerMobilePhone;
    }

    public String getCustomerMobilePhone() {
        return customerMobilePhone;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setMerchantMCC(String merchantMCC) {
        this.merchantMCC = merchantMCC;
    }

    public String getMerchantMCC() {
        return merchantMCC;
    }

    public void setMerchantURL(String merchantURL) {
        this.merchantURL = merchantURL;
    }

    public String getMerchantURL() {
        return merchantURL;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * The boolean accessor uses the is prefix while the String fields use get, which follows bean
     * naming for primitive booleans.
     */
    public boolean isMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public String getMobileSessionId() {
        return mobileSessionId;
    }

    public void setMobileSessionId(String mobileSessionId) {
        this.mobileSessionId = mobileSessionId;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
