/*
 * Card data sent with a transaction: a saved token or a new card number and expiry.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * It can hold a saved card (tokenId, alias, cvv2) or a new card (cardNumber and expiry), and
 * nothing here stops both from being set. Only the new-card fields have getters.
 */
public class CardTransaction {

    private String tokenId;
    private String alias;
    private String cvv2;
    /**
     * encrypted and verify are primitive booleans, so they are false unless set.
     */
    private boolean encrypted;
    private String cardNumber;
    /**
     * Month and year are ints, so an expiry that was never set reads as 0 from its getter, not
     * null.
     */
    private int expirationMonth;
    private int expirationYear;
    private boolean verify;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
