/*
 * Mutable bean for currency-conversion details: amount, markup, exchange and wholesale rates, rate
 * date, time and source, currencyCode and currencyCodeAlpha, exponent, eligibility code,
 * signature, an accepted flag and status. Each field has a getter and setter, and toString lists
 * them all.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CurrencyConversion {

	/**
	 * Amount, markup and both rates are primitive doubles. An unset value therefore reads as 0.0
	 * and cannot be told apart from a real zero. They also carry binary floating-point rounding:
	 * for example, 0.1 + 0.2 does not equal 0.3 exactly.
	 */
	private double amount;
	private double markup;
	private String signature;
	private String rateTime;
	private String eligibilityCode;
	/**
	 * accepted defaults to false and exponent to 0 until set. The boolean getter is named
	 * isAccepted rather than getAccepted.
	 */
	private boolean accepted;
	private double wholeSaleRate;
	private String rateDate;
	private String rateSource;
	private double exchangeRate;
	private String currencyCode;
	private String currencyCodeAlpha;
	private int exponent;
	private String status;

	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	public void setMarkup(double markup){
		this.markup = markup;
	}

	public double getMarkup(){
		return markup;
	}

	public void setSignature(String signature){
		this.signature = signature;
	}

	public String getSignature(){
		return signature;
	}

	public void setRateTime(String rateTime){
		this.rateTime = rateTime;
	}

	public String getRateTime(){
		return rateTime;
	}

	public void setEligibilityCode(String eligibilityCode){
		this.eligibilityCode = eligibilityCode;
	}

	public String getEligibilityCode(){
		return eligibilityCode;
	}

	public void setAccepted(boolean accepted){
		this.accepted = accepted;
	}

	public boolean isAccepted(){
		return accepted;
	}

	public void setWholeSaleRate(double wholeSaleRate){
		this.wholeSaleRate = wholeSaleRate;
	}

	public double getWholeSaleRate(){
		return wholeSaleRate;
	}

	public void setRateDate(String rateDate){
		this.rateDate = rateDate;
	}

	public String getRateDate(){
		return rateDate;
	}

	public void setRateSource(String rateSource){
		this.rateSource = rateSource;
	}

	public String getRateSource(){
		return rateSource;
	}

	public void setExchangeRate(double exchangeRate){
		this.exchangeRate = exchangeRate;
	}

	public double getExchangeRate(){
		return exchangeRate;
	}

	public void setCurrencyCode(String currencyCode){
		this.currencyCode = currencyCode;
	}

	public String getCurrencyCode(){
		return currencyCode;
	}

	public void setCurrencyCodeAlpha(String currencyCodeAlpha){
		this.currencyCodeAlpha = currencyCodeAlpha;
	}

	public String getCurrencyCodeAlpha(){
		return currencyCodeAlpha;
	}

	public void setExponent(int exponent){
		this.exponent = exponent;
	}

	public int getExponent(){
		return exponent;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Every value, numbers and the boolean included, is wrapped in single quotes. For example,
	 * amount 12.5 prints as amount = '12.5', and an unset String prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"CurrencyConversion{" + 
			"amount = '" + amount + '\'' + 
			",markup = '" + markup + '\'' + 
			",signature = '" + signature + '\'' + 
			",rateTime = '" + rateTime + '\'' + 
			",eligibilityCode = '" + eligibilityCode + '\'' + 
			",accepted = '" + accepted + '\'' + 
			",wholeSaleRate = '" + wholeSaleRate + '\'' + 
			",rateDate = '" + rateDate + '\'' + 
			",rateSource = '" + rateSource + '\'' + 
			",exchangeRate = '" + exchangeRate + '\'' + 
			",currencyCode = '" + currencyCode + '\'' + 
			",currencyCodeAlpha = '" + currencyCodeAlpha + '\'' + 
			",exponent = '" + exponent + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
