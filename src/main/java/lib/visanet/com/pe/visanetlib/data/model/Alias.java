/*
 * A saved card reference sent with a transaction.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * It has only setters and no getters, so its fields can be read only by reflection. Unset strings
 * stay null.
 */
public class Alias {

    private String aliasId;
    private String aliasName;
    private String userToken;
    private String cvv2;
    /**
     * requestCVV2 is a primitive, so it always has a value: false unless set, unlike the four
     * String fields.
     */
    private boolean requestCVV2;

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setRequestCVV2(boolean requestCVV2) {
        this.requestCVV2 = requestCVV2;
    }
}
