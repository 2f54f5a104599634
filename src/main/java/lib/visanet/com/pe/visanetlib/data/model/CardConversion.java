/*
 * Holds a card's binNumber and last4Digits as Strings, with a getter and setter for each.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CardConversion {

	private String binNumber;
	private String last4Digits;

	public void setBinNumber(String binNumber){
		this.binNumber = binNumber;
	}

	public String getBinNumber(){
		return binNumber;
	}

	public void setLast4Digits(String last4Digits){
		this.last4Digits = last4Digits;
	}

	public String getLast4Digits(){
		return last4Digits;
	}

	/**
	 * Each value is printed inside single quotes, so an unset field appears as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"CardConversion{" + 
			"binNumber = '" + binNumber + '\'' + 
			",last4Digits = '" + last4Digits + '\'' + 
			"}";
		}
}
