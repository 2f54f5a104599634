/*
 * Holds one int per card brand (amex, visa, dinersclub, mastercard, unionpay). The fields are
 * public and also have getters and setters, and each is 0 until set.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class BrandBinMAP {

	public int amex;
	public int visa;
	public int dinersclub;
	public int mastercard;
	public int unionpay;

	public int getAmex() {
		return amex;
	}

	public void setAmex(int amex) {
		this.amex = amex;
	}

	public int getVisa() {
		return visa;
	}

	public void setVisa(int visa) {
		this.visa = visa;
	}

	public int getDinersclub() {
		return dinersclub;
	}

	public void setDinersclub(int dinersclub) {
		this.dinersclub = dinersclub;
	}

	public int getMastercard() {
		return mastercard;
	}

	public void setMastercard(int mastercard) {
		this.mastercard = mastercard;
	}

	public int getUnionpay() {
		return unionpay;
	}

	public void setUnionpay(int unionpay) {
		this.unionpay = unionpay;
	}
}
