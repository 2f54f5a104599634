/*
 * Builds payment request objects and sends them through REST client implementations, reporting
 * every result back through the nested View callbacks. Values come from two places: fields set on
 * the presenter (amount, merchant, custom, cardinal) and per-call reads of VisaNetParameters
 * through the view's context. setMerchant must be called before actionAuthorization,
 * actionCreateTransaction or actionCurrencyConversion, because each of them dereferences merchant
 * to read its currency. Success callbacks for transaction creation, 3-D Secure check and validate
 * hand the TransactionRequest and TransactionResponse back to the view, which can pass them into
 * the next step. actionAuthorization then reads the token id from that response. initCardinal
 * configures the shared Cardinal SDK instance separately from these REST steps.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;
import android.content.res.Configuration;

import com.cardinalcommerce.cardinalmobilesdk.Cardinal;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.shared.userinterfaces.UiCustomization;

import java.util.Locale;
import java.util.UUID;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.model.Address;
import lib.visanet.com.pe.visanetlib.data.model.Alias;
import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.CardTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Customer;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Recurrence;
import lib.visanet.com.pe.visanetlib.data.model.RecurrenceWithoutMaxAmount;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.MpiInitResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetAuthorizationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiCheckAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiValidateAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetPagoEfectivoCipAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetQueryBinAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRemoveByTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRetrieveTokenListAPI;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizAuthorizationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCreateSessionTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCreateTransactionRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCurrencyConversionImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizMpiCheckRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizMpiValidateRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizPagoEfectivoCipRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizQueryBinRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizRemoveByTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizRetrieveTokenListImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;

import org.json.JSONArray;

public class VisaNetAuthorizationActivityPresenter {

    private static final String TAG = "VisaNetAuthorizationAct";

    /**
     * Terminal id sent in both authorization and currency-conversion requests. Because it is
     * static and not final, a change made through any presenter affects every instance.
     */
    private static String TERMINAL_ID = "1";

    /**
     * Amount put on the order by actionAuthorization and actionCreateTransaction.
     * actionCurrencyConversion and actionPayPagoEfectivo read the amount from VisaNetParameters
     * instead, so the two sources can disagree if only one is updated.
     */
    private double amount;

    /**
     * Only its currency is read in this class. It stays null until setMerchant is called, and the
     * actions that read it would then throw a NullPointerException.
     */
    private Merchant merchant;

    /**
     * Held only to be handed to the view in customView; this class never reads its contents.
     */
    private VisaNetViewAuthorizationCustom custom;

    /**
     * Cardinal SDK instance. initCardinal fills it from Cardinal.getInstance(), or a caller can
     * inject one through setCardinal; it is package-visible.
     */
    Cardinal cardinal;

    /**
     * Receiver of every callback. The constructor also derives the context from it.
     */
    View mView;
    /**
     * Context taken from the view at construction. It is passed to every API call and every
     * VisaNetParameters read.
     */
    Context context;

    /**
     * Each REST client below is created once in the constructor and reused across calls. The
     * PagoEfectivo client is the exception: it is built anew inside actionPayPagoEfectivo.
     */
    private VisaNetAuthorizationAPI visaNetAuthorizationAPI;
    private VisaNetCreateTransactionAPI visaNetCreateTransactionAPI;
    private VisaNetQueryBinAPI visaNetQueryBinAPI;
    private VisaNetRetrieveTokenListAPI visaNetRetrieveTokenListAPI;
    private VisaNetCreateSessionTokenAPI visaNetCreateSessionTokenAPI;
    private VisaNetRemoveByTokenAPI visaNetRemoveByTokenAPI;
    private VisaNetCurrencyConversion visaNetCurrencyConversion;
    private VisaNetMpiCheckAPI visaNetMpiCheckAPI;
    private VisaNetMpiValidateAPI visaNetMpiValidateAPI;

    /**
     * Configures the Cardinal singleton and stores it in the field. The environment is chosen from
     * the stored endpoint. The endpoint is read through the field context, but configure receives
     * view.getContext(), so the view passed here may differ from the constructor's view. The
     * challenge UI is allowed all five render types listed, both UI types, device-data sync, and a
     * default UiCustomization.
     */
    public void initCardinal(View view){
        cardinal = Cardinal.getInstance();
        CardinalConfigurationParameters cardinalConfigurationParameters = new CardinalConfigurationParameters();

        // Staging is the fallback. Only an endpoint containing the substring "apiprod" switches to
        // PRODUCTION; any other endpoint, including a production host spelled differently, stays
        // on STAGING.
        CardinalEnvironment environment = CardinalEnvironment.STAGING;
        if(VisaNetParameters.getEndpoint(context).contains("apiprod")){
            environment = CardinalEnvironment.PRODUCTION;
        }

        cardinalConfigurationParameters.setEnvironment(environment);
        cardinalConfigurationParameters.setRequestTimeout(8000);
        // Order of insertion into the JSONArray has no effect on which types are enabled; all five
        // are passed to setRenderType together.
        JSONArray renderTypes = new JSONArray();
        renderTypes.put(CardinalRenderType.OTP);
        renderTypes.put(CardinalRenderType.SINGLE_SELECT);
        renderTypes.put(CardinalRenderType.MULTI_SELECT);
        renderTypes.put(CardinalRenderType.OOB);
        renderTypes.put(CardinalRenderType.HTML);
        cardinalConfigurationParameters.setRenderType(renderTypes);
        cardinalConfigurationParameters.setUiType(CardinalUiType.BOTH);
        cardinalConfigurationParameters.setEnableDFSync(true);
        UiCustomization uiCustomization = new UiCustomization();
        cardinalConfigurationParameters.setUICustomization(uiCustomization);
        cardinal.configure(view.getContext(), cardinalConfigurationParameters);
    }

    /**
     * Builds each REST client with the view's context, so the view must already have a usable
     * context when the presenter is created.
     */
    public VisaNetAuthorizationActivityPresenter(View view) {
        this.mView = view;
        this.context = mView.getContext();
        visaNetQueryBinAPI = new NiubizQueryBinRestImpl(this.context);
        visaNetRetrieveTokenListAPI = new NiubizRetrieveTokenListImpl(this.context);
        visaNetRemoveByTokenAPI = new NiubizRemoveByTokenRestImpl(this.context);
        visaNetMpiValidateAPI = new NiubizMpiValidateRestImpl(this.context);
        visaNetAuthorizationAPI = new NiubizAuthorizationRestImpl(this.context);
        visaNetCreateSessionTokenAPI = new NiubizCreateSessionTokenRestImpl(this.context);
        visaNetCreateTransactionAPI = new NiubizCreateTransactionRestImpl(this.context);
        visaNetCurrencyConversion = new NiubizCurrencyConversionImpl(this.context);
        visaNetMpiCheckAPI = new NiubizMpiCheckRestImpl(this.context);
    }

    public double getAmount() {
        return amount;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Only reports through the view and neither throws nor returns a flag, so a caller continues
     * past it. Example: amount 0.0 or -5 triggers onError with the localized message, while 0.01
     * passes silently.
     */
    public void validateAmount() {
        if (this.amount <= 0) {
            this.mView.onError(mView.getContext().getString(R.string.visanet_validation_error_amount));
        }
    }

    public VisaNetViewAuthorizationCustom getCustom() {
        return custom;
    }

    public void setCustom(VisaNetViewAuthorizationCustom custom) {
        this.custom = custom;
    }

    public Cardinal getCardinal() {
        return cardinal;
    }

    public void setCardinal(Cardinal cardinal) {
        this.cardinal = cardinal;
    }

    /**
     * Callbacks specific to this screen. showProgressIndicator, hideProgressIndicator, onError,
     * hideSoftKeyboard, getContext, onGetSessionTokenSuccess and onActivityViewMerchant are called
     * on mView but not declared here, so they come from VisaNetBaseView.
     */
    public interface View extends VisaNetBaseView{
        void onAuthorizationSuccess(AuthorizationResponse authorizationResponse);
        void onPayPagoEfectivoSuccess(PagoEfectivoResponse pagoEfectivoResponse);
        void onAuthorizationError(VisaNetError error);
        void onCreateTransactionSuccess(TransactionRequest transactionRequest, TransactionResponse transactionResponse, int numberInstallment);
        void onQueryBinSuccess(QueryBinResponse queryBinResponse);
        void onCurrencyConversionSuccess(CurrencyConversionResponse currencyConversionResponse);
        void onQueryBinCurrencyConversionError(String queryBin, String last4Digits);
        void onQueryBinError();
        void onRetrieveList(RetrieveListResponse retrieveListResponse);
        void onRetrieveListError();
        void onRemoveByToken(String response);
        void onCardinalInit(MpiInitResponse mpiInitResponse, TransactionRequest transactionRequest, TransactionResponse transactionResponse, int numberInstallment, String orderIdRequest, String referenceIdRequest);
        void onCardinalCheck(CheckResponse checkResponse, TransactionRequest transactionRequest, TransactionResponse transactionResponse, int numberInstallment);
        void onCardinalValidate(ValidateResponse validateResponse, TransactionRequest transactionRequest, TransactionResponse transactionResponse, String transactionId);

    }

    /**
     * Authorizes a transaction created earlier: the token id from transactionResponse is placed on
     * the order. The rest comes from the amount field, the merchant currency and stored
     * parameters. Shows the progress indicator first and hides it in both callbacks before
     * reporting.
     */
    public void actionAuthorization(final TransactionResponse transactionResponse, final int selectNumberInstallments, CurrencyConversion currencyConversion, CyberSource antifraud) {
        mView.showProgressIndicator();
        AuthorizationRequest authorizationRequest = new AuthorizationRequest();
        authorizationRequest.setTerminalId(TERMINAL_ID);
        authorizationRequest.setChannel(VisaNetParameters.getChannel(context));
        // Fixed values on every authorization: terminal attended, manual capture.
        authorizationRequest.setTerminalUnattended(false);

        authorizationRequest.setCaptureType("manual");
        authorizationRequest.setCountable(VisaNetParameters.getCountable(context));

        OrderTransaction orderTransaction = new OrderTransaction();
        orderTransaction.setTokenId(transactionResponse.getTokenId());

        // A new random UUID is generated per call, so two calls for the same purchase number carry
        // different external transaction ids.
        orderTransaction.setExternalTransactionId(UUID.randomUUID().toString());
        orderTransaction.setPurchaseNumber(VisaNetParameters.getPurchaseNumber(context));
        orderTransaction.setAmount(this.amount);
        orderTransaction.setCurrency(merchant.getCurrency());
        // Installments are sent only above one. Example: 1 or 0 leaves the installment unset,
        // while 3 sends 3.
        if (selectNumberInstallments > 1)
            orderTransaction.setInstallment(selectNumberInstallments);
        // Conversion data is optional; when null the request carries no currency-conversion
        // section.
        if (currencyConversion != null)
            authorizationRequest.setCurrencyConversion(currencyConversion);

        // Recurrence data is added only when the stored recurrence flag is on. A stored max amount
        // above -1 selects Recurrence, which includes maxAmount. A value of -1 or lower selects
        // RecurrenceWithoutMaxAmount, which omits it. Example: max amount 0 still takes the first
        // branch and sends 0. Unlike actionCreateTransaction, the max amount here comes from
        // storage, not from an argument.
        if(VisaNetParameters.getRecurrence(context)){
            orderTransaction.setProductId(VisaNetParameters.getRecurrenceProductId(context));
            if(VisaNetParameters.getRecurrenceMaxAmount(context) > -1){
                Recurrence recurrence = new Recurrence();
                recurrence.setBeneficiaryId(VisaNetParameters.getRecurrenceBeneficiaryId(context));
                recurrence.setBeneficiaryFirstName(VisaNetParameters.getRecurrenceBeneficiaryName(context));
                recurrence.setBeneficiaryLastName(VisaNetParameters.getRecurrenceBeneficiaryLastname(context));
                recurrence.setType(VisaNetParameters.getRecurrenceType(context));
                recurrence.setFrequency(VisaNetParameters.getRecurrenceFrequency(context));
                recurrence.setMaxAmount(VisaNetParameters.getRecurrenceMaxAmount(context));
                recurrence.setAmount(VisaNetParameters.getRecurrenceAmount(context));
                authorizationRequest.setRecurrence(recurrence);
            }else{
                RecurrenceWithoutMaxAmount recurrenceWithoutMaxAmount = new RecurrenceWithoutMaxAmount();
                recurrenceWithoutMaxAmount.setBeneficiaryId(VisaNetParameters.getRecurrenceBeneficiaryId(context));
                recurrenceWithoutMaxAmount.setBeneficiaryFirstName(VisaNetParameters.getRecurrenceBeneficiaryName(context));
                recurrenceWithoutMaxAmount.setBeneficiaryLastName(VisaNetParameters.getRecurrenceBeneficiaryLastname(context));
                recurrenceWithoutMaxAmount.setType(VisaNetParameters.getRecurrenceType(context));
                recurrenceWithoutMaxAmount.setFrequency(VisaNetParameters.getRecurrenceFrequency(context));
                recurrenceWithoutMaxAmount.setAmount(VisaNetParameters.getRecurrenceAmount(context));
                authorizationRequest.setRecurrence(recurrenceWithoutMaxAmount);
            }
            // Card holder document data is attached only in the recurrence case.
            CardHolder cardHolder = new CardHolder();
            cardHolder.setDocumentType(VisaNetParameters.getRecurrenceDocumentType(context));
            cardHolder.setDocumentNumber(VisaNetParameters.getRecurrenceDocumentId(context));
            authorizationRequest.setCardHolder(cardHolder);
        }

        authorizationRequest.setOrder(orderTransaction);
        // antifraud is set as passed, including null.
        authorizationRequest.setAntifraud(antifraud);

        // Both callbacks hide the progress indicator before notifying the view, so the indicator
        // does not stay visible after either outcome.
        this.visaNetAuthorizationAPI.authorization(context, authorizationRequest, new NiubizObjectResponseHandler<AuthorizationResponse>() {
            @Override
            public void onSuccess(AuthorizationResponse authorizationResponse) {
                mView.hideProgressIndicator();
                mView.onAuthorizationSuccess(authorizationResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onAuthorizationError(error);
            }
        });
    }

    /**
     * Requests a cash-payment code. The amount is read from stored parameters and turned into text
     * by string concatenation, e.g. 10.5 becomes "10.5" and 10 becomes "10.0". Origin is fixed to
     * "ANDROID".
     */
    public void actionPayPagoEfectivo(final String email){
        PagoEfectivoRequest request = new PagoEfectivoRequest();
        request.setMerchantId(VisaNetParameters.getMerchantId(context));
        request.setAmount(VisaNetParameters.getAmount(context)+"");
        request.setEmail(email);
        request.setOrigin("ANDROID");

        mView.showProgressIndicator();
        // Built per call rather than held in a field like the other clients.
        VisaNetPagoEfectivoCipAPI payPagoefectivoCipAPI = new NiubizPagoEfectivoCipRestImpl(context);
        payPagoefectivoCipAPI.createPagoEfectivo(context, request, new NiubizObjectResponseHandler<PagoEfectivoResponse>() {
            @Override
            public void onSuccess(PagoEfectivoResponse pagoEfectivoResponse) {
                // The response is annotated with the caller's email and a fixed channel value
                // before the view sees it, so the view can tell this result apart from a card
                // payment.
                pagoEfectivoResponse.setEmail(email);
                pagoEfectivoResponse.setChannel("pagoefectivo");
                mView.hideProgressIndicator();
                mView.onPayPagoEfectivoSuccess(pagoEfectivoResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                // Only the error message reaches the view; the VisaNetError object itself is not
                // forwarded.
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Creates a transaction from either a saved card (cardAlias not null) or newly entered card
     * data, after hiding the keyboard and capturing the device IP. country must be non-null, and
     * name and expirationDate must be non-null when cardAlias is null, because methods are called
     * on them.
     */
    public void actionCreateTransaction(final CardRetrieve cardAlias, final String cardNumber, final String expirationDate, final String cvv,
                                        final String name, final String lastName, final String email, final String alias, final String country, final String city, final String phone, double maxAmounts, final int numberInstallment) {
        mView.showProgressIndicator();
        mView.hideSoftKeyboard();
        final String ip = VisaNetUIHelper.getIPAddress();

        final TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.setChannel(VisaNetParameters.getChannel(context));
        transactionRequest.setMerchantId(VisaNetParameters.getMerchantId(context));
        transactionRequest.setClientIp(ip);

        // The user token is sent as the user block id; it is set again just before sending.
        transactionRequest.setUserBlockId(VisaNetParameters.getUserToken(context));

        OrderTransaction orderTransaction = new OrderTransaction();
        orderTransaction.setPurchaseNumber(VisaNetParameters.getPurchaseNumber(context));
        orderTransaction.setAmount(this.amount);
        orderTransaction.setCurrency(this.merchant.getCurrency());
        // As in authorization, installments are sent only when greater than one.
        if (numberInstallment > 1)
            orderTransaction.setInstallment(numberInstallment);

        Address address = new Address();

        String countryFormatted = country;
        // The comparison ignores case, so "españa" and "ESPAÑA" both become "Espana"; every other
        // value is sent unchanged.
        if(country.equalsIgnoreCase("ESPAÑA"))
            countryFormatted = "Espana";

        // Same recurrence choice as actionAuthorization, except that the max amount is the
        // maxAmounts argument. Example: maxAmounts -1 sends RecurrenceWithoutMaxAmount, and 150
        // sends Recurrence with maxAmount 150.
        if(VisaNetParameters.getRecurrence(context)){
            orderTransaction.setProductId(VisaNetParameters.getRecurrenceProductId(context));
            if(maxAmounts > -1){
                Recurrence recurrence = new Recurrence();
                recurrence.setBeneficiaryId(VisaNetParameters.getRecurrenceBeneficiaryId(context));
                recurrence.setBeneficiaryFirstName(VisaNetParameters.getRecurrenceBeneficiaryName(context));
                recurrence.setBeneficiaryLastName(VisaNetParameters.getRecurrenceBeneficiaryLastname(context));
                recurrence.setType(VisaNetParameters.getRecurrenceType(context));
                recurrence.setFrequency(VisaNetParameters.getRecurrenceFrequency(context));
                recurrence.setMaxAmount(maxAmounts);
                recurrence.setAmount(VisaNetParameters.getRecurrenceAmount(context));
                transactionRequest.setRecurrence(recurrence);
            }else{
                RecurrenceWithoutMaxAmount recurrenceWithoutMaxAmount = new RecurrenceWithoutMaxAmount();
                recurrenceWithoutMaxAmount.setBeneficiaryId(VisaNetParameters.getRecurrenceBeneficiaryId(context));
                recurrenceWithoutMaxAmount.setBeneficiaryFirstName(VisaNetParameters.getRecurrenceBeneficiaryName(context));
                recurrenceWithoutMaxAmount.setBeneficiaryLastName(VisaNetParameters.getRecurrenceBeneficiaryLastname(context));
                recurrenceWithoutMaxAmount.setType(VisaNetParameters.getRecurrenceType(context));
                recurrenceWithoutMaxAmount.setFrequency(VisaNetParameters.getRecurrenceFrequency(context));
                recurrenceWithoutMaxAmount.setAmount(VisaNetParameters.getRecurrenceAmount(context));
                transactionRequest.setRecurrence(recurrenceWithoutMaxAmount);
            }

        }
        // The billing address carries only country and city.
        address.setCountry(countryFormatted);
        address.setCity(city);

        orderTransaction.setBillingAddress(address);
        transactionRequest.setOrder(orderTransaction);

        // Saved-card path: the alias section and the card section both use the stored token id and
        // alias name. The alias's cvv2 is left empty while the card's cvv2 carries the entered
        // value.
        if (cardAlias != null) {
            Alias aliasData = new Alias();
            aliasData.setAliasId(cardAlias.getTokenId());
            aliasData.setAliasName(cardAlias.getAlias());
            aliasData.setUserToken(VisaNetParameters.getUserToken(context));

            // requestCVV2 is copied from the saved card, so the server learns whether this alias
            // needs a CVV.
            aliasData.setCvv2("");
            aliasData.setRequestCVV2(cardAlias.isRequestCVV2());

            transactionRequest.setAlias(aliasData);
            CardTransaction cardTransaction = new CardTransaction();
            cardTransaction.setTokenId(cardAlias.getTokenId());
            cardTransaction.setAlias(cardAlias.getAlias());
            cardTransaction.setCvv2(cvv);
            transactionRequest.setCard(cardTransaction);
        } else {
            // New-card path: the alias section is still sent, filled with empty strings and
            // requestCVV2 false.
            Alias aliasData = new Alias();
            aliasData.setAliasId("");
            aliasData.setAliasName("");
            aliasData.setCvv2("");
            aliasData.setRequestCVV2(false);
            transactionRequest.setAlias(aliasData);

            Customer customer = new Customer();
            if(name.equals("")){
                customer.setFirstName(VisaNetParameters.getRegisterName(context));
                customer.setLastName(VisaNetParameters.getRegisterLastname(context));
                customer.setEmail(VisaNetParameters.getRegisterEmail(context));
            }else{
                customer.setFirstName(name);
                customer.setLastName(lastName);
                customer.setEmail(email);
            }
            customer.setPhoneNumber(phone);
            // Document data comes from the recurrence parameters even when recurrence is off.
            customer.setDocumentType(VisaNetParameters.getRecurrenceDocumentType(context));
            customer.setDocumentNumber(VisaNetParameters.getRecurrenceDocumentId(context));

            transactionRequest.setCustomer(customer);
            CardTransaction cardTransaction = new CardTransaction();
            cardTransaction.setEncrypted(false);
            cardTransaction.setTokenId("");
            // Dashes are removed from the card number. Example: "4111-1111-1111-1111" becomes
            // "4111111111111111".
            cardTransaction.setCardNumber(cardNumber.replace("-", ""));
            cardTransaction.setCvv2(cvv);
            // Expects a month at positions 0–1 and a two-digit year at 3–4, e.g. "07/29" gives
            // month 7 and year 29. An empty string leaves both unset, while a shorter or
            // non-numeric value throws at parse time.
            if(!expirationDate.equals("")){
                cardTransaction.setExpirationMonth(Integer.parseInt(expirationDate.substring(0, 2)));
                cardTransaction.setExpirationYear(Integer.parseInt(expirationDate.substring(3, 5)));
            }
            cardTransaction.setVerify(false);
            cardTransaction.setAlias(alias);

            transactionRequest.setCard(cardTransaction);

        }

        // A fixed callback address is sent on every transaction request.
        transactionRequest.setCallbackUrl("https://demo.callback.example/boton/");
        transactionRequest.setUserBlockId(VisaNetParameters.getUserToken(context));

        // On success the request, the response and the installment count are handed back together,
        // so the view has everything actionCardinalInit, actionCardinalCheck or
        // actionAuthorization take.
        this.visaNetCreateTransactionAPI.createTransaction(context, transactionRequest, new NiubizObjectResponseHandler<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse transactionResponse) {
                mView.hideProgressIndicator();
                mView.onCreateTransactionSuccess(transactionRequest, transactionResponse, numberInstallment);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Looks up card data for a BIN. This method does not show the progress indicator itself, yet
     * hides it in both callbacks. The error callback carries no details.
     */
    public void actionQueryBin(final String binNumber) {
        this.visaNetQueryBinAPI.queryBin(this.context, binNumber, new NiubizObjectResponseHandler<QueryBinResponse>() {
            @Override
            public void onSuccess(QueryBinResponse queryBinResponse) {
                mView.hideProgressIndicator();
                VisaNetAuthorizationActivityPresenter.this.mView.onQueryBinSuccess(queryBinResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                VisaNetAuthorizationActivityPresenter.this.mView.onQueryBinError();
            }
        });
    }

    /**
     * Asks for a currency conversion quote for the card's BIN and last four digits. The amount
     * comes from stored parameters and the currency from merchant. On error the failure is only
     * logged. The view receives no callback and the progress indicator is not touched, so a view
     * waiting on this call gets no signal.
     */
    public void actionCurrencyConversion(String binNumber, String last4Digits) {
        CardConversion cardConversion = new CardConversion();
        cardConversion.setBinNumber(binNumber);
        cardConversion.setLast4Digits(last4Digits);
        OrderConversion orderConversion = new OrderConversion();
        orderConversion.setCurrency(merchant.getCurrency());
        orderConversion.setAmount(VisaNetParameters.getAmount(context));
        CurrencyConversionRequest currencyConversionRequest = new CurrencyConversionRequest();
        currencyConversionRequest.setChannel(VisaNetParameters.getChannel(context));
        currencyConversionRequest.setTerminalId(TERMINAL_ID);
        currencyConversionRequest.setCard(cardConversion);
        currencyConversionRequest.setOrder(orderConversion);
        this.visaNetCurrencyConversion.conversion(this.context, currencyConversionRequest, new NiubizObjectResponseHandler<CurrencyConversionResponse>() {
            @Override
            public void onSuccess(CurrencyConversionResponse currencyConversionResponse) {
                mView.onCurrencyConversionSuccess(currencyConversionResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                VisaNetLog.log(error);
            }
        });
    }

    /**
     * Runs the same BIN lookup as actionQueryBin with an identical success path. The difference is
     * the error callback: it returns the BIN and last four digits to the view, so the view has
     * them again after a failed lookup.
     */
    public void actionQueryBinCurrencyConversion(final String queryBin, final String last4Digits) {
        this.visaNetQueryBinAPI.queryBin(this.context, queryBin, new NiubizObjectResponseHandler<QueryBinResponse>() {
            @Override
            public void onSuccess(QueryBinResponse queryBinResponse) {
                mView.hideProgressIndicator();
                VisaNetAuthorizationActivityPresenter.this.mView.onQueryBinSuccess(queryBinResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                VisaNetAuthorizationActivityPresenter.this.mView.onQueryBinCurrencyConversionError(queryBin, last4Digits);
            }
        });
    }

    /**
     * Deletes a saved card. Merchant id is sent as the vault, user token as the block and the
     * alias token as the attribute. As with the BIN lookup, the indicator is only hidden here,
     * never shown.
     */
    public void actionRemoveByToken(String aliasToken){
        RemoveByTokenRequest removeByTokenRequest = new RemoveByTokenRequest();
        removeByTokenRequest.setVault(VisaNetParameters.getMerchantId(context));
        removeByTokenRequest.setBlock(VisaNetParameters.getUserToken(context));
        removeByTokenRequest.setAttribute(aliasToken);
        visaNetRemoveByTokenAPI.removeByToken(context, removeByTokenRequest, new NiubizObjectResponseHandler<String>() {
            @Override
            public void onSuccess(String response) {
                mView.hideProgressIndicator();
                mView.onRemoveByToken(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * SESSION TOKEN
     */
    public void actionGetSessionToken(final Object sessionTokenRequest){
        // sessionTokenRequest is passed through untyped as Object, so its shape is decided by the
        // REST implementation, not here.
        mView.showProgressIndicator();
        visaNetCreateSessionTokenAPI.createSessionToken(context, sessionTokenRequest, new NiubizObjectResponseHandler<SessionTokenResponse>() {
            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }

            @Override
            public void onSuccess(SessionTokenResponse sessionTokenResponse) {
                mView.hideProgressIndicator();
                // The session key is written to storage before the view is notified, so it is
                // already saved when onGetSessionTokenSuccess runs.
                VisaNetStorage.saveSessionToken(mView.getContext(), sessionTokenResponse.getSessionKey());
                mView.onGetSessionTokenSuccess(sessionTokenResponse);
            }
        });
    }

    /**
     * RETRIEVE LIST
     */
    public void actionRetrieveList(){
        // Fetches the user's saved cards; neither callback receives error details, and the
        // indicator is hidden but not shown here.
        visaNetRetrieveTokenListAPI.retrieveTokenList(context, new NiubizObjectResponseHandler<RetrieveListResponse>() {
            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onRetrieveListError();
            }

            @Override
            public void onSuccess(RetrieveListResponse retrieveListResponse) {
                mView.hideProgressIndicator();
                mView.onRetrieveList(retrieveListResponse);
            }
        });
    }

    /**
     * Null falls back to DEFAULT. Only a value whose toString() is exactly "EN" selects English;
     * every other value, DEFAULT included, selects Spanish. The choice replaces the process-wide
     * default Locale and updates the view's resource configuration, so strings loaded afterwards
     * use it.
     */
    public void changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage locale){
        VisaNetViewAuthorizationCustom.VisaNetLanguage localeTemp = ( locale != null ? locale : VisaNetViewAuthorizationCustom.VisaNetLanguage.DEFAULT);
        Locale languageUse;
        if(localeTemp.toString().equals("EN")){
            languageUse = new Locale("en", "EN");
            Locale.setDefault(languageUse);
        } else {
            languageUse = new Locale("es", "ES");
            Locale.setDefault(languageUse);
        }

        // Updating the configuration is what makes getString calls on this context, such as in
        // validateAmount, use the new language; Locale.setDefault alone does not change resource
        // lookups.
        Configuration config = this.mView.getContext().getResources().getConfiguration();
        config.locale = languageUse;
        this.mView.getContext().getResources().updateConfiguration(config, this.mView.getContext().getResources().getDisplayMetrics());
    }

    public void customView() {
        // Passes the current merchant and custom to the view; either may be null if never set.
        mView.onActivityViewMerchant(merchant, custom);
    }

    public void cancel() {

    }

    /**
     * Makes no network call: it calls the view at once with a null MpiInitResponse and forwards
     * the other arguments unchanged, so the view's onCardinalInit must accept a null response.
     */
    public void actionCardinalInit(TransactionRequest transactionRequest, TransactionResponse transactionResponse, int numberInstallment,String orderIdRequest,String referenceIdRequest){
        mView.onCardinalInit(null, transactionRequest, transactionResponse, numberInstallment,orderIdRequest,referenceIdRequest);
    }

    /**
     * Sends the 3-D Secure check request and forwards the transaction request, response and
     * installment count with the result. The indicator is hidden on both outcomes but not shown by
     * this method.
     */
    public void actionCardinalCheck(CheckRequest checkRequest, final TransactionRequest transactionRequest, final TransactionResponse transactionResponse, final int numberInstallment) {
        visaNetMpiCheckAPI.mpiCheck(context, checkRequest, new NiubizObjectResponseHandler<CheckResponse>() {
            @Override
            public void onSuccess(CheckResponse checkResponse) {
                mView.hideProgressIndicator();
                mView.onCardinalCheck(checkResponse, transactionRequest, transactionResponse, numberInstallment);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Sends the 3-D Secure validate request and returns the result with the transaction request,
     * response and transactionId unchanged. Errors reach the view only as a message string.
     */
    public void actionCardinalValidate(ValidateRequest validateRequest, final TransactionRequest transactionRequest, final TransactionResponse transactionResponse, final String transactionId) {
        visaNetMpiValidateAPI.mpiValidate(context, validateRequest, new NiubizObjectResponseHandler<ValidateResponse>() {
            @Override
            public void onSuccess(ValidateResponse validateResponse) {
                mView.hideProgressIndicator();
                mView.onCardinalValidate(validateResponse, transactionRequest, transactionResponse, transactionId);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }


}
