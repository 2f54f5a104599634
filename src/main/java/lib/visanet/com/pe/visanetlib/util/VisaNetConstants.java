/*
 * Key names for the merchant, amount and custom parameters.
 */
package lib.visanet.com.pe.visanetlib.util;

public class VisaNetConstants {

    public static final String PARAM_MERCHANT = "merchant";
    public static final String PARAM_AMOUNT = "amount";
    public static final String PARAM_CUSTOM = "custom";

}
