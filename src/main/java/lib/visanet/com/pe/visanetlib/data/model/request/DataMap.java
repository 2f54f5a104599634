/*
 * Bean of eight String fields with plain setters and getters, plus a toString that lists field
 * values in a fixed text layout. No field has a default, so each stays null until its setter is
 * called.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class DataMap {

    private String expirationYear;
    private String jwt;
    private String cardType;
    private String expirationMonth;
    private String mcc;
    private String merchantName;
    private String jwtId;
    private String orderId;

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getJwt() {
        return jwt;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setJwtId(String jwtId) {
        this.jwtId = jwtId;
    }

    public String getJwtId() {
        return jwtId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // Builds text such as DataMap{expirationYear = 'y',jwt = 'j',...} with spaces around each
        // equals sign and none after the commas. It prints seven of the eight fields, every one
        // except orderId. A null field prints as null inside the quotes, for example mcc = 'null'.
        return "DataMap{" +
                "expirationYear = '" + expirationYear + '\'' +
                ",jwt = '" + jwt + '\'' +
                ",cardType = '" + cardType + '\'' +
                ",expirationMonth = '" + expirationMonth + '\'' +
                ",mcc = '" + mcc + '\'' +
                ",merchantName = '" + merchantName + '\'' +
                ",jwtId = '" + jwtId + '\'' +
                "}";
    }
}
