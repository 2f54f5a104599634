/*
 * Keeps one payment session's settings in a single SharedPreferences file so that any component
 * holding a Context can read them later. The settings are the channel, merchant and token
 * identifiers, amounts, recurrence and registration details, connection settings and a free string
 * map. Most setters take an untyped Object, put a fallback in place of null, convert other values
 * through VisaNetUtil and apply exactly one key; the matching getter reads that key with its own
 * default, which does not always equal the setter's fallback. Doubles are kept as their raw long
 * bits and the map as Gson JSON. clear empties the file, so every getter returns its default until
 * values are set again.
 */
package lib.visanet.com.pe.visanetlib.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;

import lib.visanet.com.pe.visanetlib.data.custom.Channel;
import lib.visanet.com.pe.visanetlib.data.custom.DocumentType;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceFrequency;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceType;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;

/**
 * Static-only holder with no instance state. Everything lives in the preferences file, so values
 * survive process restarts until clear runs or a setter overwrites them.
 */
public class VisaNetParameters {

    /**
     * Name of the file every method opens. Changing it leaves earlier values behind in the old
     * file, and all getters would then read an empty file and return their defaults.
     */
    private static final String STORAGE_NAME = "visanet_paramenters";
    /**
     * Each of these keys is written by one setter and read by one getter below, so renaming a key
     * acts like losing its saved value. PARAM_PRODUCT_ID is the exception: both setProductId and
     * setPaymentMethod write it.
     */
    private static final String PARAM_CHANNEL = "param_channel";
    private static final String PARAM_COUNTABLE = "param_countable";
    private static final String PARAM_MERCHANT = "param_merchant_id";
    private static final String PARAM_UTOKEN = "param_user_token_id";
    private static final String PARAM_SECURITY_PAYLOAD = "param_security_payload";
    private static final String PARAM_SECURITY_TOKEN = "param_security_token";
    private static final String PARAM_CARD_NUMBER = "param_card_number";
    private static final String PARAM_PURCHASE_NUMBER = "param_purchase_number";
    private static final String PARAM_TRANSACTION_CODE = "param_transaction_code";
    private static final String PARAM_PRODUCT_ID = "param_product_id";

    /**
     * Holds a double encoded as its long bit pattern, not as text or as a float.
     */
    private static final String PARAM_AMOUNT = "param_amount";
    private static final String PARAM_SHOW_AMOUNT = "param_show_amount";

    /**
     * The three amount keys hold long-encoded doubles; type, frequency and document type hold the
     * toString() text of an enum; the rest hold plain strings.
     */
    private static final String PARAM_RECURRENCE = "param_recurrence";
    private static final String PARAM_RECURRENCE_AMOUNT = "param_recurrence_amount";
    private static final String PARAM_RECURRENCE_PRODUCT_ID = "param_recurrence_product_id";
    private static final String PARAM_RECURRENCE_MAX_AMOUNT = "param_recurrence_max_amount";
    private static final String PARAM_RECURRENCE_FREQUENCY = "param_recurrence_frequency";
    private static final String PARAM_RECURRENCE_BENEFICIARY_ID = "param_recurrence_beneficiary_id";
    private static final String PARAM_RECURRENCE_BENEFICIARY_NAME = "param_recurrence_beneficiary_name";
    private static final String PARAM_RECURRENCE_BENEFICIARY_LASTNAME = "param_recurrence_beneficiary_lastname";
    private static final String PARAM_RECURRENCE_DOCUMENT_TYPE = "param_recurrence_document_type";
    private static final String PARAM_RECURRENCE_DOCUMENT_ID = "param_recurrence_document_id";
    private static final String PARAM_RECURRENCE_TYPE = "param_recurrence_type";

    /**
     * All registration keys hold plain strings, including the document type, which is not passed
     * through an enum the way the recurrence one is.
     */
    private static final String PARAM_REGISTER_NAME = "param_register_name";
    private static final String PARAM_REGISTER_LASTNAME = "param_register_lastname";
    private static final String PARAM_REGISTER_EMAIL = "param_register_email";
    private static final String PARAM_REGISTER_PHONE = "param_register_phone";
    private static final String PARAM_REGISTER_DOCUMENT_TYPE = "param_register_document_type";
    private static final String PARAM_REGISTER_DOCUMENT_ID = "param_register_document_id";

    /**
     * Connection settings, plus the key for the JSON map written by setMdds.
     */
    private static final String PARAM_CERTIFICATE_HOST = "param_certificate_host";
    private static final String PARAM_CERTIFICATE_PIN = "param_certificate_pin";
    private static final String PARAM_ENDPOINT = "param_endpoint";
    private static final String PARAM_MDDS = "param_mdds";
    private static final String PARAM_VALIDATION_TYPE = "param_validation_type";

    /**
     * Written by setRecurrencePhone and read by getRecurrencePhone as a plain string.
     */
    private static final String PARAM_RECURRENCE_PHONE = "param_recurrence_phone";


    /**
     * A null argument stores Channel.MOBILE; any other value is turned into a Channel by
     * VisaNetUtil.instanceOfChannel, and the enum's toString() text is what gets saved.
     */
    public static void setChannel(Context context, Object paramChannel) {

        Channel channel = Channel.MOBILE;
        if (paramChannel != null) channel = VisaNetUtil.instanceOfChannel(paramChannel);

        // Every method here opens the same file with the same mode flag. MODE_MULTI_PROCESS makes
        // Android check for changes made by another process each time getSharedPreferences is
        // called.
        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_CHANNEL, channel.toString());
        // apply() updates the in-memory copy at once and writes to disk in the background. A
        // getter called right after this, in the same process, already sees the new value, but a
        // disk failure is never reported to the caller.
        preferences.apply();
    }

    /**
     * Returns the stored text. When nothing was saved, or after clear, it returns the literal
     * "mobile" rather than text taken from the Channel enum.
     */
    public static String getChannel(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_CHANNEL, "mobile");
    }

    /**
     * Null stores false. A non-null value is unboxed by a plain cast, so anything other than a
     * Boolean throws ClassCastException before the editor is opened and nothing is written.
     */
    public static void setCountable(Context context, Object paramCountable) {

        boolean isCountable = false;
        if (paramCountable != null) isCountable = (boolean) paramCountable;

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putBoolean(PARAM_COUNTABLE, isCountable);
        preferences.apply();
    }

    /**
     * The default here is true while the setter's null fallback is false. Reading before any set
     * gives true, but setCountable(context, null) followed by this call gives false.
     */
    public static boolean getCountable(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getBoolean(PARAM_COUNTABLE, true);
    }


    /**
     * Null stores an empty string; other values go through VisaNetUtil.instanceOfString. The
     * string setters below all follow this same null-then-convert pattern, each with its own key.
     */
    public static void setMerchantId(Context context, Object paramMerchant) {

        String merchantId = "";
        if (paramMerchant != null) merchantId = VisaNetUtil.instanceOfString(paramMerchant);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_MERCHANT, merchantId);
        preferences.apply();
    }

    /**
     * Returns the empty string when no merchant id was saved, so callers cannot tell "never set"
     * apart from "set to null".
     */
    public static String getMerchantId(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_MERCHANT, "");
    }


    /**
     * Same null-to-empty handling as the merchant id. The converted string replaces any previous
     * token under PARAM_UTOKEN.
     */
    public static void setUserToken(Context context, Object paramUToken) {

        String userTokenId = "";
        if (paramUToken != null) userTokenId = VisaNetUtil.instanceOfString(paramUToken);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_UTOKEN, userTokenId);
        preferences.apply();
    }

    /**
     * Reads PARAM_UTOKEN and falls back to the empty string when absent.
     */
    public static String getUserToken(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_UTOKEN, "");
    }


    /**
     * The payload is stored as one string value exactly as instanceOfString returns it, with no
     * parsing or splitting here.
     */
    public static void setSecurityPayload(Context context, Object paramSecurityPayload) {

        String securityPayload = "";
        if (paramSecurityPayload != null)
            securityPayload = VisaNetUtil.instanceOfString(paramSecurityPayload);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_SECURITY_PAYLOAD, securityPayload);
        preferences.apply();
    }

    /**
     * Returns the stored payload string, or the empty string if none was set or after clear.
     */
    public static String getSecurityPayload(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_SECURITY_PAYLOAD, "");
    }

    /**
     * Stored under its own key, separate from the payload. Setting one never changes the other,
     * and each must be set by its own call.
     */
    public static void setSecurityToken(Context context, Object paramSecurityToken) {

        String securityToken = "";
        if (paramSecurityToken != null)
            securityToken = VisaNetUtil.instanceOfString(paramSecurityToken);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_SECURITY_TOKEN, securityToken);
        preferences.apply();
    }

    /**
     * Falls back to the empty string when no token has been applied yet.
     */
    public static String getSecurityToken(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_SECURITY_TOKEN, "");
    }


    /**
     * Stored like the other identifier strings: null becomes the empty string, and the converted
     * value is written as given.
     */
    public static void setCardNumber(Context context, Object paramCardNumber) {

        String cardNumber = "";
        if (paramCardNumber != null)
            cardNumber = VisaNetUtil.instanceOfString(paramCardNumber);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_CARD_NUMBER, cardNumber);
        preferences.apply();


    }

    /**
     * Returns the saved card number text, or the empty string when absent.
     */
    public static String getCardNumber(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_CARD_NUMBER, "");
    }


    /**
     * Null becomes the empty string. Each call overwrites the single stored purchase number;
     * earlier values are not kept.
     */
    public static void setPurchaseNumber(Context context, Object paramPurchaseNumber) {

        String purchaseNumber = "";
        if (paramPurchaseNumber != null)
            purchaseNumber = VisaNetUtil.instanceOfString(paramPurchaseNumber);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_PURCHASE_NUMBER, purchaseNumber);
        preferences.apply();
    }

    /**
     * Reads the purchase number with the empty string as default.
     */
    public static String getPurchaseNumber(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_PURCHASE_NUMBER, "");
    }


    /**
     * Same string pattern, writing PARAM_TRANSACTION_CODE.
     */
    public static void setTransactionCode(Context context, Object paramTransactionCode) {

        String transactionCode = "";
        if (paramTransactionCode != null)
            transactionCode = VisaNetUtil.instanceOfString(paramTransactionCode);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_TRANSACTION_CODE, transactionCode);
        preferences.apply();
    }

    /**
     * Returns the saved transaction code, or the empty string.
     */
    public static String getTransactionCode(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_TRANSACTION_CODE, "");
    }

    /**
     * Writes the same key as setPaymentMethod, so getProductId returns whichever of the two was
     * applied last.
     */
    public static void setProductId(Context context, Object paramProductId) {

        String productId = "";
        if (paramProductId != null)
            productId = VisaNetUtil.instanceOfString(paramProductId);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_PRODUCT_ID, productId);
        preferences.apply();
    }

    /**
     * Also returns values written by setPaymentMethod, because both share PARAM_PRODUCT_ID.
     */
    public static String getProductId(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_PRODUCT_ID, "");
    }


    /**
     * Null becomes the empty string before PARAM_VALIDATION_TYPE is written.
     */
    public static void setValidationType(Context context, Object paramValidationType) {

        String validationType = "";
        if (paramValidationType != null)
            validationType = VisaNetUtil.instanceOfString(paramValidationType);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_VALIDATION_TYPE, validationType);
        preferences.apply();
    }

    /**
     * The result comes only from the preferences file, with the empty string as default.
     */
    public static String getValidationType(Context context, Object paramValidationType) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_VALIDATION_TYPE, "");
    }

    /**
     * This setter has no null fallback. paramAmount goes straight to VisaNetUtil.instanceOfDouble,
     * and the result is unboxed when passed to doubleToLongBits below.
     */
    public static void setAmount(Context context, Object paramAmount) {

        Double amount = VisaNetUtil.instanceOfDouble(paramAmount);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        // SharedPreferences has no double type, so the raw bits are stored as a long
        preferences.putLong(PARAM_AMOUNT, Double.doubleToLongBits(amount));
        preferences.apply();
    }

    /**
     * An unset amount reads as 1.0, not 0. The default is encoded as doubleToLongBits(1.0), which
     * is 0x3FF0000000000000, and longBitsToDouble turns it back into 1.0. Storing the full bit
     * pattern keeps every stored value exact; for example, 25.5 comes back as exactly 25.5.
     */
    public static double getAmount(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return Double.longBitsToDouble(preferences.getLong(PARAM_AMOUNT, Double.doubleToLongBits(1.0)));
    }

    /**
     * Null stores true, which matches the getter's default, so a null argument and a never-set
     * value read the same way.
     */
    public static void setShowAmount(Context context, Object paramShowAmount) {

        Boolean showAmount = true;
        if (paramShowAmount != null)
            showAmount = VisaNetUtil.instanceOfBoolean(paramShowAmount);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putBoolean(PARAM_SHOW_AMOUNT, showAmount);
        preferences.apply();
    }

    /**
     * Returns true when the key is missing.
     */
    public static boolean getShowAmount(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getBoolean(PARAM_SHOW_AMOUNT, true);
    }

    /**
     * Writes to PARAM_PRODUCT_ID, the same slot setProductId uses, and has no getter of its own.
     * The value is read back through getProductId, and a later setProductId call replaces it.
     */
    public static void setPaymentMethod(Context context, Object paramPaymentMethod) {

        String paymentMethod = "";
        if (paramPaymentMethod != null)
            paymentMethod = VisaNetUtil.instanceOfString(paramPaymentMethod);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_PRODUCT_ID, paymentMethod);
        preferences.apply();
    }

    /**
     * Null stores false, which matches the getter's default of false.
     */
    public static void setRecurrence(Context context, Object paramRecurrence) {

        Boolean recurrence = false;
        if (paramRecurrence != null)
            recurrence = VisaNetUtil.instanceOfBoolean(paramRecurrence);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putBoolean(PARAM_RECURRENCE, recurrence);
        preferences.apply();
    }

    /**
     * getBoolean returns a primitive that is autoboxed here, so the returned Boolean is never
     * null.
     */
    public static Boolean getRecurrence(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getBoolean(PARAM_RECURRENCE, false);
    }


    /**
     * Null stores the text of RecurrenceType.FIXED; other values are converted by
     * instanceOfRecurrenceType and saved through toString().
     */
    public static void setRecurrenceType(Context context, Object paramType) {

        RecurrenceType recurrenceType = RecurrenceType.FIXED;
        if (paramType != null)
            recurrenceType = VisaNetUtil.instanceOfRecurrenceType(paramType);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_TYPE, recurrenceType.toString());
        preferences.apply();
    }

    /**
     * The default is the empty string, not FIXED's text. A never-set type and a type set with null
     * therefore read back differently.
     */
    public static String getRecurrenceType(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_TYPE, "");
    }


    /**
     * Null stores RecurrenceFrequency.MONTHLY's text; other values go through
     * instanceOfRecurrenceFrequency first.
     */
    public static void setRecurrenceFrequency(Context context, Object paramFrequency) {

        RecurrenceFrequency recurrenceFrequency = RecurrenceFrequency.MONTHLY;
        if (paramFrequency != null)
            recurrenceFrequency = VisaNetUtil.instanceOfRecurrenceFrequency(paramFrequency);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_FREQUENCY, recurrenceFrequency.toString());
        preferences.apply();
    }

    /**
     * Returns the empty string when unset, unlike the setter's MONTHLY fallback.
     */
    public static String getRecurrenceFrequency(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_FREQUENCY, "");
    }

    /**
     * Null stores 0.0. doubleToLongBits(0.0) is 0L, the same bits as the getter's default, so a
     * null argument and a missing key both read as 0.0.
     */
    public static void setRecurrenceAmount(Context context, Object paramRecurrenceAmount) {

        Double recurrenceAmount = 0.0;
        if (paramRecurrenceAmount != null)
            recurrenceAmount = VisaNetUtil.instanceOfDouble(paramRecurrenceAmount);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putLong(PARAM_RECURRENCE_AMOUNT, Double.doubleToLongBits(recurrenceAmount));
        preferences.apply();
    }

    /**
     * Decodes the stored long back into the double written by setRecurrenceAmount, or 0.0 when
     * absent.
     */
    public static double getRecurrenceAmount(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return Double.longBitsToDouble(preferences.getLong(PARAM_RECURRENCE_AMOUNT, Double.doubleToLongBits(0.0)));
    }


    /**
     * Null stores -1.0, which is also the getter's default, so a missing or null maximum reads
     * back as -1.0 in both cases.
     */
    public static void setRecurrenceMaxAmount(Context context, Object paramRecurrenceMaxAmount) {

        Double recurrenceMaxAmount = -1.0;
        if (paramRecurrenceMaxAmount != null)
            recurrenceMaxAmount = VisaNetUtil.instanceOfDouble(paramRecurrenceMaxAmount);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putLong(PARAM_RECURRENCE_MAX_AMOUNT, Double.doubleToLongBits(recurrenceMaxAmount));
        preferences.apply();
    }

    /**
     * doubleToLongBits(-1.0) is 0xBFF0000000000000; it differs from 1.0's bits only in the sign
     * bit, and decoding it gives exactly -1.0.
     */
    public static double getRecurrenceMaxAmount(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return Double.longBitsToDouble(preferences.getLong(PARAM_RECURRENCE_MAX_AMOUNT, Double.doubleToLongBits(-1.0)));
    }

    /**
     * Null stores DocumentType.DNI's text; other values are converted by
     * instanceOfRecurrenceDocumentType before toString() is saved.
     */
    public static void setRecurrenceDocumentType(Context context, Object paramRecurrenceDocumentType) {

        DocumentType documentType = DocumentType.DNI;
        if (paramRecurrenceDocumentType != null)
            documentType = VisaNetUtil.instanceOfRecurrenceDocumentType(paramRecurrenceDocumentType);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_DOCUMENT_TYPE, documentType.toString());
        preferences.apply();
    }

    /**
     * Returns the empty string when unset, while the setter's null fallback stores DNI's text.
     */
    public static String getRecurrenceDocumentType(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_DOCUMENT_TYPE, "");
    }


    /**
     * Null becomes the empty string; this is the recurrence document number, separate from the
     * registration one.
     */
    public static void setRecurrenceDocumentId(Context context, Object paramRecurrenceDocumentId) {

        String documentId = "";
        if (paramRecurrenceDocumentId != null)
            documentId = VisaNetUtil.instanceOfString(paramRecurrenceDocumentId);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_DOCUMENT_ID, documentId);
        preferences.apply();
    }

    /**
     * Reads the recurrence document id with the empty string as default.
     */
    public static String getRecurrenceDocumentId(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_DOCUMENT_ID, "");
    }


    /**
     * Reads the key written by setRecurrencePhone and returns the empty string when absent; the
     * result comes only from the file.
     */
    public static String getRecurrencePhone(Context context, Object paramRecurrencePhone) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_PHONE, "");
    }

    /**
     * Null becomes the empty string; the converted phone is written under PARAM_RECURRENCE_PHONE.
     */
    public static void setRecurrencePhone(Context context, Object paramRecurrencePhone) {

        String phone = "";
        if (paramRecurrencePhone != null)
            phone = VisaNetUtil.instanceOfString(paramRecurrencePhone);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_PHONE, phone);
        preferences.apply();
    }


    /**
     * Stored separately from PARAM_PRODUCT_ID, so setProductId and setPaymentMethod never
     * overwrite it.
     */
    public static void setRecurrenceProductId(Context context, Object paramRecurrenceProductId) {

        String recurrenceProductId = "";
        if (paramRecurrenceProductId != null)
            recurrenceProductId = VisaNetUtil.instanceOfString(paramRecurrenceProductId);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_PRODUCT_ID, recurrenceProductId);
        preferences.apply();
    }

    /**
     * Returns the recurrence product id, or the empty string.
     */
    public static String getRecurrenceProductId(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_PRODUCT_ID, "");
    }


    /**
     * Null becomes the empty string; the converted id replaces any earlier beneficiary id.
     */
    public static void setRecurrenceBeneficiaryId(Context context, Object paramRecurrenceBeneficiaryId) {

        String recurrenceBeneficiaryId = "";
        if (paramRecurrenceBeneficiaryId != null)
            recurrenceBeneficiaryId = VisaNetUtil.instanceOfString(paramRecurrenceBeneficiaryId);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_BENEFICIARY_ID, recurrenceBeneficiaryId);
        preferences.apply();
    }

    /**
     * Falls back to the empty string when no beneficiary id is saved.
     */
    public static String getRecurrenceBeneficiaryId(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_BENEFICIARY_ID, "");
    }


    /**
     * Same null-to-empty pattern for the beneficiary's first name.
     */
    public static void setRecurrenceBeneficiaryName(Context context, Object paramRecurrenceBeneficiaryName) {

        String recurrenceBeneficiaryName = "";
        if (paramRecurrenceBeneficiaryName != null)
            recurrenceBeneficiaryName = VisaNetUtil.instanceOfString(paramRecurrenceBeneficiaryName);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_BENEFICIARY_NAME, recurrenceBeneficiaryName);
        preferences.apply();
    }

    /**
     * Returns the saved first name, or the empty string.
     */
    public static String getRecurrenceBeneficiaryName(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_BENEFICIARY_NAME, "");
    }


    /**
     * Same pattern for the beneficiary's last name, stored under its own key.
     */
    public static void setRecurrenceBeneficiaryLastname(Context context, Object paramRecurrenceBeneficiaryLastname) {

        String recurrenceBeneficiaryLastname = "";
        if (paramRecurrenceBeneficiaryLastname != null)
            recurrenceBeneficiaryLastname = VisaNetUtil.instanceOfString(paramRecurrenceBeneficiaryLastname);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_RECURRENCE_BENEFICIARY_LASTNAME, recurrenceBeneficiaryLastname);
        preferences.apply();
    }

    /**
     * Returns the saved last name, or the empty string.
     */
    public static String getRecurrenceBeneficiaryLastname(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_RECURRENCE_BENEFICIARY_LASTNAME, "");
    }


    /**
     * Registration fields are independent of the recurrence beneficiary fields even where the
     * names match; setting one set leaves the other untouched.
     */
    public static void setRegisterName(Context context, Object paramRegisterName) {

        String registerName = "";
        if (paramRegisterName != null)
            registerName = VisaNetUtil.instanceOfString(paramRegisterName);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_REGISTER_NAME, registerName);
        preferences.apply();
    }

    /**
     * Returns the registration name, or the empty string.
     */
    public static String getRegisterName(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_REGISTER_NAME, "");
    }


    /**
     * Null becomes the empty string before PARAM_REGISTER_LASTNAME is written.
     */
    public static void setRegisterLastname(Context context, Object paramRegisterLastname) {

        String registerLastname = "";
        if (paramRegisterLastname != null)
            registerLastname = VisaNetUtil.instanceOfString(paramRegisterLastname);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_REGISTER_LASTNAME, registerLastname);
        preferences.apply();
    }

    /**
     * Returns the registration last name, or the empty string.
     */
    public static String getRegisterLastname(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_REGISTER_LASTNAME, "");
    }


    /**
     * Unlike setRecurrenceDocumentType, no enum conversion or fallback applies: null stores the
     * empty string and other values are saved as instanceOfString returns them.
     */
    public static void setRegisterDocumentType(Context context, Object paramRegisterDocumentType) {

        String registerDocumentType = "";
        if (paramRegisterDocumentType != null)
            registerDocumentType = VisaNetUtil.instanceOfString(paramRegisterDocumentType);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_REGISTER_DOCUMENT_TYPE, registerDocumentType);
        preferences.apply();
    }

    /**
     * Returns the raw stored text, or the empty string.
     */
    public static String getRegisterDocumentType(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_REGISTER_DOCUMENT_TYPE, "");
    }


    /**
     * Same string pattern for the registration document number.
     */
    public static void setRegisterDocumentId(Context context, Object paramRegisterDocumentId) {

        String registerDocumentId = "";
        if (paramRegisterDocumentId != null)
            registerDocumentId = VisaNetUtil.instanceOfString(paramRegisterDocumentId);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_REGISTER_DOCUMENT_ID, registerDocumentId);
        preferences.apply();
    }

    /**
     * Returns the registration document id, or the empty string.
     */
    public static String getRegisterDocumentId(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_REGISTER_DOCUMENT_ID, "");
    }


    /**
     * Null becomes the empty string; the phone is saved as text with no formatting applied here.
     */
    public static void setRegisterPhone(Context context, Object paramRegisterPhone) {

        String registerPhone = "";
        if (paramRegisterPhone != null)
            registerPhone = VisaNetUtil.instanceOfString(paramRegisterPhone);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_REGISTER_PHONE, registerPhone);
        preferences.apply();
    }

    /**
     * Returns the registration phone, or the empty string.
     */
    public static String getRegisterPhone(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_REGISTER_PHONE, "");
    }


    /**
     * Same string pattern for the registration email; no format checks are made here.
     */
    public static void setRegisterEmail(Context context, Object paramRegisterEmail) {

        String registerEmail = "";
        if (paramRegisterEmail != null)
            registerEmail = VisaNetUtil.instanceOfString(paramRegisterEmail);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_REGISTER_EMAIL, registerEmail);
        preferences.apply();
    }

    /**
     * Returns the registration email, or the empty string.
     */
    public static String getRegisterEmail(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_REGISTER_EMAIL, "");
    }


    /**
     * The endpoint is saved as a plain string; null becomes the empty string.
     */
    public static void setEndpoint(Context context, Object paramEndpoint) {

        String endpoint = "";
        if (paramEndpoint != null)
            endpoint = VisaNetUtil.instanceOfString(paramEndpoint);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_ENDPOINT, endpoint);
        preferences.apply();
    }

    /**
     * Returns the empty string when no endpoint has been set or after clear.
     */
    public static String getEndpoint(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_ENDPOINT, "");
    }


    /**
     * Stored independently of the pin. Each of the two must be set by its own call, and clearing
     * one is not possible without clear, which removes both.
     */
    public static void setCertificateHost(Context context, Object paramCertificateHost) {

        String certificateHost = "";
        if (paramCertificateHost != null)
            certificateHost = VisaNetUtil.instanceOfString(paramCertificateHost);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_CERTIFICATE_HOST, certificateHost);
        preferences.apply();
    }

    /**
     * Returns the saved host string, or the empty string.
     */
    public static String getCertificateHost(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_CERTIFICATE_HOST, "");
    }


    /**
     * Null becomes the empty string; the value is stored as given under PARAM_CERTIFICATE_PIN.
     */
    public static void setCertificatePin(Context context, Object paramCertificatePin) {

        String certificatePin = "";
        if (paramCertificatePin != null)
            certificatePin = VisaNetUtil.instanceOfString(paramCertificatePin);


        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_CERTIFICATE_PIN, certificatePin);
        preferences.apply();
    }

    /**
     * Returns the saved pin string, or the empty string.
     */
    public static String getCertificatePin(Context context) {

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        return preferences.getString(PARAM_CERTIFICATE_PIN, "");
    }


    /**
     * Serialises the whole map to one JSON string, so each call replaces the stored map rather
     * than merging with it.
     */
    public static void setMdds(Context context, HashMap<String, String> paramValue) {

        Gson gson = new Gson();
        String json = gson.toJson(paramValue);

        SharedPreferences.Editor preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS).edit();

        preferences.putString(PARAM_MDDS, json);
        preferences.apply();
    }

    /**
     * A new Gson is built on every call, so no parser state is shared between calls. Decoding into
     * the raw HashMap.class gives String values here because setMdds only writes String values.
     * When nothing was stored, the empty-string default makes Gson return null, so callers must
     * handle a null map before setMdds has run.
     */
    public static HashMap<String, String> getMdds(Context context) {


        Gson gson = new Gson();

        SharedPreferences preferences =
                context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);

        String json = preferences.getString(PARAM_MDDS, "");
        return gson.fromJson(json, HashMap.class);
    }


    /**
     * Removes every key in the file, including the JSON map. Afterwards each getter returns its
     * own default: for example, getCountable gives true, getAmount gives 1.0,
     * getRecurrenceMaxAmount gives -1.0 and getChannel gives "mobile".
     */
    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences(STORAGE_NAME, Context.MODE_MULTI_PROCESS);
        // In one editor, clear() runs before any puts, and apply() commits the result
        // asynchronously, the same way the setters do.
        settings.edit().clear().apply();
    }


}
