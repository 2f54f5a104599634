/*
 * Carries the figures of one currency conversion: the amount, the rates, markup, codes, status,
 * signature and whether it was accepted. It is a plain holder with a getter and setter for each
 * field and no logic between them. It is reached from CurrencyConversionResponse, and its toString
 * is nested inside that class's toString.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

@SuppressWarnings("unused")
public class CurrencyConversion implements Serializable {
    private String eligibilityCode;
    private String currencyCode;
    private String currencyCodeAlpha;
    /**
     * amount is a double, so it carries binary floating-point rounding. Like the other primitive
     * fields, it reads 0 (or 0.0) when never set, so an unset value cannot be told apart from a
     * real zero.
     */
    private double amount;
    /**
     * exponent is stored as given. Nothing in this class applies it to amount or to any rate.
     */
    private int exponent;
    /**
     * exchangeRate, wholeSaleRate and markup are set independently. No relation between them is
     * computed or checked here.
     */
    private double exchangeRate;
    private double wholeSaleRate;
    private double markup;
    private String rateSource;
    /**
     * rateDate and rateTime are kept as raw strings. Nothing here parses them or checks their
     * format.
     */
    private String rateDate;
    private String rateTime;
    private String status;
    private String signature;
    /**
     * accepted defaults to false, so reading false does not show whether the flag was ever set.
     */
    private boolean accepted;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setMarkup(double markup) {
        this.markup = markup;
    }

    public double getMarkup() {
        return markup;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setRateTime(String rateTime) {
        this.rateTime = rateTime;
    }

    public String getRateTime() {
        return rateTime;
    }

    public void setEligibilityCode(String eligibilityCode) {
        this.eligibilityCode = eligibilityCode;
    }

    public String getEligibilityCode() {
        return eligibilityCode;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setWholeSaleRate(double wholeSaleRate) {
        this.wholeSaleRate = wholeSaleRate;
    }

    public double getWholeSaleRate() {
        return wholeSaleRate;
    }

    public void setRateDate(String rateDate) {
        this.rateDate = rateDate;
    }

    public String getRateDate() {
        return rateDate;
    }

    public void setRateSource(String rateSource) {
        this.rateSource = rateSource;
    }

    public String getRateSource() {
        return rateSource;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCodeAlpha(String currencyCodeAlpha) {
        this.currencyCodeAlpha = currencyCodeAlpha;
    }

    public String getCurrencyCodeAlpha() {
        return currencyCodeAlpha;
    }

    public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    public int getExponent() {
        return exponent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Fields are listed in a different order from their declarations. Doubles print through
        // Double.toString, so an amount of 100 appears as '100.0'; a null string field appears as
        // 'null'.
        return "CurrencyConversion{" +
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
