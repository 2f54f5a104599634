/*
 * One saved card of a user, as read from the retrieve-list reply (cardNumber is masked).
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * With no setters or constructor, an instance gets values only by reflection. Until then every
 * String is null and both booleans are false.
 */
public class CardRetrieve {

    private String tokenId;
    private String alias;
    private boolean requestCVV2;
    private String brand;
    private String cardNumber;
    private String bin;
    private boolean hasInstallments;

    public String getTokenId() {
        return tokenId;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isRequestCVV2() {
        return requestCVV2;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBin() {
        return bin;
    }

    /**
     * The getter keeps the field's name after an "is" prefix. Like requestCVV2, it reads false
     * unless a value was set.
     */
    public boolean isHasInstallments() {
        return hasInstallments;
    }
}
