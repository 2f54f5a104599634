/*
 * Entry point that launches the payment authorization or validation screen from an activity or a
 * fragment. Each public method optionally copies a caller's Map into VisaNetParameters through
 * parseData, reads the stored amount back and passes it to the matching startVisaNet. The order
 * matters: parsing must finish before the amount lookup, because that lookup reads from the same
 * storage the parse writes to. VisaNetParameters is the shared state, so values from an earlier
 * call remain in place when a later call passes a null map.
 */
package lib.visanet.com.pe.visanetlib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.Map;

import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity;
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetValidateActivity;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;

public class VisaNet {

    private static final String TAG = "VisaNet";

    /**
     * Two distinct public int constants, one named for authorization and one for validation;
     * nothing in this class reads them.
     */
    public static final int VISANET_AUTHORIZATION = 0xE639;
    public static final int VISANET_VALIDATION = 0xE63B;

    /**
     * Keys of the Map given to authorization and validate. parseData looks each one up with
     * data.get, so callers must use exactly these strings. A key the caller leaves out still
     * reaches its VisaNetParameters setter, as null.
     */
    public static final String VISANET_CHANNEL = "channel";
    public static final String VISANET_COUNTABLE = "countable";
    public static final String VISANET_MERCHANT = "merchant";
    public static final String VISANET_USER_TOKEN = "userToken";
    public static final String VISANET_SECURITY_PAYLOAD = "securityPayload";
    public static final String VISANET_SECURITY_TOKEN = "securityToken";
    public static final String VISANET_CARD_NUMBER = "cardNumber";
    public static final String VISANET_PURCHASE_NUMBER = "purchaseNumber";
    public static final String VISANET_PRODUCT_ID = "productID";
    public static final String VISANET_AMOUNT = "amount";
    public static final String VISANET_SHOW_AMOUNT = "showAmount";
    public static final String VISANET_VALIDATION_TYPE = "validationType";
    public static final String VISANET_TRANSACTION_CODE = "transactionCode";
    public static final String VISANET_PAYMENT_METHOD = "paymentMethod";
    public static final String VISANET_RECURRENCE = "recurrence";
    public static final String VISANET_RECURRENCE_TYPE = "recurrenceType";
    public static final String VISANET_RECURRENCE_FREQUENCY = "frequency";
    public static final String VISANET_RECURRENCE_AMOUNT = "recurrenceAmount";
    public static final String VISANET_RECURRENCE_MAX_AMOUNT = "recurrenceMaxAmount";
    public static final String VISANET_RECURRENCE_DOCUMENT_TYPE = "recurrenceDocumentType";
    public static final String VISANET_RECURRENCE_DOCUMENT_ID = "recurrenceDocumentId";
    public static final String VISANET_RECURRENCE_PHONE = "recurrencePhone";
    public static final String VISANET_RECURRENCE_PRODUCT_ID = "recurrenceProductId";
    public static final String VISANET_RECURRENCE_BENEFICIARY_ID = "recurrenceBeneficiaryId";
    public static final String VISANET_RECURRENCE_BENEFICIARY_NAME = "recurrenceBeneficiaryName";
    public static final String VISANET_RECURRENCE_BENEFICIARY_LASTNAME = "recurrenceBeneficiaryLastname";
    public static final String VISANET_REGISTER_NAME = "registerName";
    public static final String VISANET_REGISTER_LASTNAME = "registerLastname";
    public static final String VISANET_REGISTER_DOCUMENT_TYPE = "registerDocumentType";
    public static final String VISANET_REGISTER_DOCUMENT_ID = "registeDocumentId";
    public static final String VISANET_REGISTER_PHONE = "registerPhone";
    public static final String VISANET_REGISTER_EMAIL = "registerEmail";
    /**
     * Unlike every other key, mdd is applied only when the map contains it; see the containsKey
     * check in parseData.
     */
    public static final String VISANET_MDD = "mdd";

    /**
     * Connection settings read from the same map; parseData stores them after all the payment
     * fields.
     */
    public static final String VISANET_ENDPOINT_URL = "endPointURL";
    public static final String VISANET_CERTIFICATE_HOST = "certificateHost";
    public static final String VISANET_CERTIFICATE_PIN = "certificatePin";

    /**
     *
     * Print VisaNet payment authorization view with all customization
     *
     */
    public static void authorization(Activity activity,
                                     Map<String,Object> data,
                                     VisaNetViewAuthorizationCustom authorizationCustom) {
        // A null map skips parsing, so the screen starts with whatever VisaNetParameters already
        // holds. Parsing uses the application context, which outlives the activity.
        if(data != null) {
            parseData(activity.getApplicationContext(), data);
        }
        // The amount is read back after parsing, so it reflects the map's amount entry when a map
        // was given and the previously stored value otherwise. The customization object is
        // forwarded unchanged.
        VisaNetAuthorizationActivity.startVisaNet(activity,
                    VisaNetParameters.getAmount(activity.getApplicationContext()),
                authorizationCustom);
    }

    /**
     *
     * Print VisaNet payment authorization view with default customization
     *
     */
    public static void authorization(Activity activity,
                                     Map<String,Object> data) {
        // Same parse-then-launch order as the customized overload, but startVisaNet receives no
        // customization object.
        if(data != null) {
            parseData(activity.getApplicationContext(), data);
        }
        VisaNetAuthorizationActivity.startVisaNet(activity,
                VisaNetParameters.getAmount(activity.getApplicationContext()));
    }

    /**
     * Fragment variant: parsing and the amount lookup use fragment.getContext(), which the support
     * library returns as null while the fragment is detached, so call this only from an attached
     * fragment. The screen is launched through the fragment rather than an activity.
     */
    public static void authorization(Fragment fragment,
                                     Map<String,Object> data) {
        if(data != null) {
            parseData(fragment.getContext(), data);
        }
        VisaNetAuthorizationActivity.startVisaNet(fragment, VisaNetParameters.getAmount(fragment.getContext()));
    }

    /**
     *
     * Print VisaNet payment validate view with default customization
     *
     */
    public static void validate(final Fragment fragment,
                                final Map<String,Object> data) {

        // Validation from a fragment follows the same parse-then-read-amount order as
        // authorization, but it starts VisaNetValidateActivity.
        if(data != null) {
            parseData(fragment.getContext(), data);
        }

        VisaNetValidateActivity.startVisaNet(fragment, VisaNetParameters.getAmount(fragment.getContext()));
    }

    /**
     *
     * Print VisaNet payment validate view with all customization
     *
     */
    public static void validate(Activity activity,
                                final Map<String,Object> data,
                                VisaNetViewValidateCustom validateCustom) {
        // Uses the application context for both parsing and the amount lookup, matching the
        // activity overloads of authorization.
        if(data != null) {
            parseData(activity.getApplicationContext(), data);
        }

        VisaNetValidateActivity.
                startVisaNet(activity,
                        VisaNetParameters.getAmount(activity.getApplicationContext()),
                        validateCustom);
    }

    /**
     *
     * Retrieve VisaNet data from a Map
     *
     */
    private static void parseData(Context context, Map<String,Object> data) {
        // Copies each known key into VisaNetParameters with one setter call per key. Values stay
        // typed Object here, so any type conversion is left to the setters. Example: a map holding
        // only amount and merchant still triggers every setter below, and every other setter
        // receives null.
        VisaNetParameters.setChannel(context,data.get(VISANET_CHANNEL));
        VisaNetParameters.setCountable(context,data.get(VISANET_COUNTABLE));
        VisaNetParameters.setMerchantId(context,data.get(VISANET_MERCHANT));
        VisaNetParameters.setUserToken(context,data.get(VISANET_USER_TOKEN));
        VisaNetParameters.setSecurityPayload(context,data.get(VISANET_SECURITY_PAYLOAD));
        VisaNetParameters.setSecurityToken(context,data.get(VISANET_SECURITY_TOKEN));
        VisaNetParameters.setCardNumber(context,data.get(VISANET_CARD_NUMBER));
        VisaNetParameters.setPurchaseNumber(context,data.get(VISANET_PURCHASE_NUMBER));
        VisaNetParameters.setTransactionCode(context,data.get(VISANET_TRANSACTION_CODE));
        VisaNetParameters.setProductId(context,data.get(VISANET_PRODUCT_ID));
        VisaNetParameters.setValidationType(context,data.get(VISANET_VALIDATION_TYPE));
        // The stored amount is read back by the caller as soon as this method returns. That is why
        // every public method finishes parseData before calling startVisaNet.
        VisaNetParameters.setAmount(context,data.get(VISANET_AMOUNT));
        VisaNetParameters.setShowAmount(context,data.get(VISANET_SHOW_AMOUNT));
        VisaNetParameters.setPaymentMethod(context,data.get(VISANET_PAYMENT_METHOD));
        VisaNetParameters.setRecurrence(context,data.get(VISANET_RECURRENCE));
        VisaNetParameters.setRecurrenceType(context,data.get(VISANET_RECURRENCE_TYPE));
        VisaNetParameters.setRecurrenceFrequency(context,data.get(VISANET_RECURRENCE_FREQUENCY));
        VisaNetParameters.setRecurrenceAmount(context,data.get(VISANET_RECURRENCE_AMOUNT));
        VisaNetParameters.setRecurrenceMaxAmount(context,data.get(VISANET_RECURRENCE_MAX_AMOUNT));
        VisaNetParameters.setRecurrenceDocumentType(context,data.get(VISANET_RECURRENCE_DOCUMENT_TYPE));
        VisaNetParameters.setRecurrenceDocumentId(context,data.get(VISANET_RECURRENCE_DOCUMENT_ID));
        VisaNetParameters.setRecurrencePhone(context,data.get(VISANET_RECURRENCE_PHONE));
        VisaNetParameters.setRecurrenceProductId(context,data.get(VISANET_RECURRENCE_PRODUCT_ID));
        VisaNetParameters.setRecurrenceBeneficiaryId(context,data.get(VISANET_RECURRENCE_BENEFICIARY_ID));
        VisaNetParameters.setRecurrenceBeneficiaryName(context,data.get(VISANET_RECURRENCE_BENEFICIARY_NAME));
        VisaNetParameters.setRecurrenceBeneficiaryLastname(context,data.get(VISANET_RECURRENCE_BENEFICIARY_LASTNAME));
        VisaNetParameters.setRegisterName(context,data.get(VISANET_REGISTER_NAME));
        VisaNetParameters.setRegisterLastname(context,data.get(VISANET_REGISTER_LASTNAME));
        VisaNetParameters.setRegisterDocumentType(context,data.get(VISANET_REGISTER_DOCUMENT_TYPE));
        VisaNetParameters.setRegisterDocumentId(context,data.get(VISANET_REGISTER_DOCUMENT_ID));
        VisaNetParameters.setRegisterPhone(context,data.get(VISANET_REGISTER_PHONE));
        VisaNetParameters.setRegisterEmail(context,data.get(VISANET_REGISTER_EMAIL));
        VisaNetParameters.setEndpoint(context,data.get(VISANET_ENDPOINT_URL));
        VisaNetParameters.setCertificateHost(context,data.get(VISANET_CERTIFICATE_HOST));
        VisaNetParameters.setCertificatePin(context,data.get(VISANET_CERTIFICATE_PIN));

        // Guarded by containsKey, so when mdd is absent setMdds is not called and this call leaves
        // the stored mdds unchanged. When mdd is present, its raw value passes through
        // VisaNetUtil.instanceOfHashMap before it is stored.
        if(data.containsKey(VISANET_MDD)) {
            VisaNetParameters.setMdds(context,
                    VisaNetUtil.instanceOfHashMap(data.get(VISANET_MDD)));
        }

    }

}
