/*
 * Mutable bean for one card's data. It holds plain cardNumber, expiry, holder name, cvv2, track2
 * and emv fields, Enc-suffixed variants of several of them, and pinBlockEnc, ksnDukpt, tokenId and
 * cardAliasName. Each field has a plain getter and setter with no validation.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Card {
	
	/**
	 * Every String field starts null. Setters store exactly what they are given, with no format or
	 * length checks, so a number containing spaces, or an empty string, is kept as is.
	 */
	private String cardNumber;
	/**
	 * Expiry month and year are boxed Integers, so they start null rather than 0, and
	 * auto-unboxing an unset value throws NullPointerException.
	 */
	private Integer expirationMonth;
	private Integer expirationYear;
	private String cardHolderName;
	private String cvv2;
	private String track2;
	private String emv;
	/**
	 * The Enc-suffixed fields are independent of their plain counterparts; setting one never
	 * changes the other.
	 */
	private String cardNumberEnc;
	private String track2Enc;
	private String emvEnc;
	private String pinBlockEnc;
	private String ksnDukpt;
	private String tokenId;
	private String cardAliasName;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public Integer getExpirationMonth() {
		return expirationMonth;
	}

	public void setExpirationMonth(Integer expirationMonth) {
		this.expirationMonth = expirationMonth;
	}

	public Integer getExpirationYear() {
		return expirationYear;
	}

	public void setExpirationYear(Integer expirationYear) {
		this.expirationYear = expirationYear;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public String getTrack2() {
		return track2;
	}

	public void setTrack2(String track2) {
		this.track2 = track2;
	}

	public String getEmv() {
		return emv;
	}

	public void setEmv(String emv) {
		this.emv = emv;
	}

	public String getCardNumberEnc() {
		return cardNumberEnc;
	}

	public void setCardNumberEnc(String cardNumberEnc) {
		this.cardNumberEnc = cardNumberEnc;
	}

	public String getTrack2Enc() {
		return track2Enc;
	}

	public void setTrack2Enc(String track2Enc) {
		this.track2Enc = track2Enc;
	}

	public String getEmvEnc() {
		return emvEnc;
	}

	public void setEmvEnc(String emvEnc) {
		this.emvEnc = emvEnc;
	}

	public String getPinBlockEnc() {
		return pinBlockEnc;
	}

	public void setPinBlockEnc(String pinBlockEnc) {
		this.pinBlockEnc = pinBlockEnc;
	}

	public String getKsnDukpt() {
		return ksnDukpt;
	}

	public void setKsnDukpt(String ksnDukpt) {
		this.ksnDukpt = ksnDukpt;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getCardAliasName() {
		return cardAliasName;
	}

	public void setCardAliasName(String cardAliasName) {
		this.cardAliasName = cardAliasName;
	}
}
