/*
 * Runs a card-payment form. The presenter does the network work and reports back through the View
 * callbacks implemented here. A caller starts the screen with an amount and optional styling, and
 * the merchant data that comes back decides which rows, labels, logos and buttons appear. Typing a
 * card number triggers queryBin and currency-conversion lookups. The pay button checks the visible
 * fields and asks the presenter to create a transaction, which may pass a Cardinal SDK
 * payer-authentication step before authorization. Fields such as currencyConversion,
 * cardTokenizationSelected, binKnown and maxAmount carry state between these callbacks.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.custom.Channel;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceFrequency;
import lib.visanet.com.pe.visanetlib.data.custom.RecurrenceType;
import lib.visanet.com.pe.visanetlib.data.model.Address;
import lib.visanet.com.pe.visanetlib.data.model.Antifraud;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenWithoutMaxAmountRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.MpiInitResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.custom.CustomFontsLoader;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetAuthorizationActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;
import lib.visanet.com.pe.visanetlib.util.VisaNetDialogBuilder;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;
import lib.visanet.com.pe.visanetlib.util.custom.VisaNetCustomOnTouchListener;
import lib.visanet.com.pe.visanetlib.util.custom.VisaNetDateCardFormatWatcher;

/**
 * Several names used here are not declared in this class and come from VisaNetBaseAuthFormActivity
 * or the implemented interface: KEY_SUCCESS, KEY_ERROR, getAntifraud, currencyConversion,
 * currencyConversionTemp, cardTokenizationSelected, cardTokenization1 to 3 and most view
 * references. The View callbacks below are how the presenter reaches back into the screen. Each
 * one reconfigures rows, chains the next presenter action, or sets the activity result.
 */
public class VisaNetAuthorizationActivity extends VisaNetBaseAuthFormActivity implements VisaNetAuthorizationActivityPresenter.View {

    private static final String TAG = "VisaNetAuthorizationAct";
    private static final long SLEEP_CARDINAL = 1000L;

    /**
     * Launches the screen with styling. The caller gets the outcome in its result callback under
     * request code VisaNet.VISANET_AUTHORIZATION. On success it is RESULT_OK with a JSON string
     * under KEY_SUCCESS; on failure it is RESULT_CANCELED with a message under KEY_ERROR, as set
     * by the callbacks further down.
     */
    public static void startVisaNet(Activity activity, double amount, VisaNetViewAuthorizationCustom custom) {
        Intent intent = buildIntent(activity, amount, custom);
        startActivityForResultWithAnimation(activity, intent, VisaNet.VISANET_AUTHORIZATION);
    }

    /**
     * Launches without styling. Because the "custom" extra is never written, onActivityCreated
     * reads null and hands null to the presenter. evaluateCustom then skips the logo and input
     * styling branches.
     */
    public static void startVisaNet(Activity activity, double amount) {
        Intent intent = buildIntent(activity, amount);
        startActivityForResultWithAnimation(activity, intent, VisaNet.VISANET_AUTHORIZATION);
    }

    /**
     * Builds the intent from the fragment's host activity. That activity has to be non-null,
     * because getActivity() returns null for a detached fragment. The fragment itself, not the
     * activity, is handed to startActivityForResultWithAnimation together with the request code.
     */
    public static void startVisaNet(Fragment fragment, double amount) {
        Intent intent = buildIntent(fragment.getActivity(), amount);
        startActivityForResultWithAnimation(fragment, intent, VisaNet.VISANET_AUTHORIZATION);
    }

    /**
     * The extra keys "amount" and "custom" have to match the reads in onActivityCreated exactly.
     * If they differ, the amount silently falls back to its 0.00 default and the styling to null.
     */
    @NonNull
    private static Intent buildIntent(Activity activity, double amount, VisaNetViewAuthorizationCustom custom) {
        Intent intent = new Intent(activity, VisaNetAuthorizationActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("custom", custom);
        return intent;
    }

    /**
     * Writes only the amount extra, so the "custom" lookup in onActivityCreated yields null.
     */
    @NonNull
    private static Intent buildIntent(Activity activity, double amount) {
        Intent intent = new Intent(activity, VisaNetAuthorizationActivity.class);
        intent.putExtra("amount", amount);
        return intent;
    }

    /**
     * Names the layout for this screen. Every findViewById in onFindViews looks up an id from it,
     * and an id missing from the layout leaves its field null until first use.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_visanet_authorization;
    }

    @Override
    public void onActivityCreated() {
        // The amount defaults to 0.00 when the extra is absent. The presenter is created here and
        // receives the amount and styling before initCardinal. This is the only assignment of the
        // presenter field, which is why onDestroy checks it for null.
        double mAmount = getIntent().getDoubleExtra("amount", 0.00);
        VisaNetViewAuthorizationCustom mCustom = getIntent().getParcelableExtra("custom");
        presenter = new VisaNetAuthorizationActivityPresenter(this);
        presenter.setAmount(mAmount);
        presenter.setCustom(mCustom);
        presenter.initCardinal(this);
    }

    //region PRESENTER

    double maxAmount = 0.0;
    /**
     * Becomes true in onQueryBinSuccess and false in both queryBin error callbacks. The card
     * watcher checks it when a number reaches 16 digits: after an earlier lookup has succeeded,
     * actionQueryBinCurrencyConversion is not requested for that number.
     */
    boolean binKnown = false;
    /**
     * Cash-payment expiry in hours, set in onActivityReady. While it is still 0,
     * refreshViewLanguage leaves the expiry sentence alone instead of writing 0 into it.
     */
    int hoursPay = 0;
    /**
     * Holds merchant, amount and styling for the screen. Handlers read the merchant back through
     * presenter.getMerchant(), which works once onActivityReady has called setMerchant.
     */
    private VisaNetAuthorizationActivityPresenter presenter;

    @Override
    public void onActivityReady(Merchant merchant) {
        // Stores the merchant's pay and subscribe labels in both languages. languageEsp,
        // languageEng, onCurrencyConversionSuccess, hideFintrax and the conversion choice handlers
        // all rebuild or swap button text from these four fields, so they need to be set before
        // any of those runs.
        payButtonEs = merchant.getPayButtonEs();
        payButtonEn = merchant.getPayButtonEn();
        subscribeButtonEs = merchant.getSubscribeButtonEs();
        subscribeButtonEn = merchant.getSubscribeButtonEn();

        // Later handlers, validators and the card watcher reach the merchant through
        // presenter.getMerchant(), so this hand-off is what makes it available to them.
        presenter.setMerchant(merchant);
        presenter.validateAmount();

        String value = "";

        // Subscription mode needs both the merchant's recurrence flag and the stored recurrence
        // parameter; the label is then the Spanish subscribe text alone. Otherwise the Spanish pay
        // label is used, since onFindViews starts the screen in Spanish. The symbol and amount are
        // appended only when the show-amount parameter is on.
        if (merchant.getRecurrencyEnabled() && VisaNetParameters.getRecurrence(getContext())) {
            value = subscribeButtonEs;
        } else {
            String simbolo = merchant.getCurrencySymbol();
            if (VisaNetParameters.getShowAmount(getContext())) {
                // Locale.US fixes comma grouping and a dot decimal regardless of device settings.
                // For example, label "Pagar", symbol "S/" and amount 1234.5 give "Pagar S/
                // 1,234.50".
                value = String.format(Locale.US, "%s %s %,.2f", payButtonEs, simbolo, presenter.getAmount());
            } else {
                value = String.format(Locale.US, "%s", payButtonEs);
            }
        }

        // Prefills the buyer fields from stored registration values. Each setText runs
        // onChangeNameInputText on the two name fields, which strips a trailing character the name
        // check rejects.
        nameInput.setText(VisaNetParameters.getRegisterName(getContext()));
        lastNameInput.setText(VisaNetParameters.getRegisterLastname(getContext()));
        emailInput.setText(VisaNetParameters.getRegisterEmail(getContext()));

        // The card and cash buttons get the same label, so later language and currency updates can
        // rewrite both together.
        payButton.setText(value);
        payPagoefectivoButton.setText(value);

        presenter.customView();

        hoursPay = merchant.getCashPaymentExpirationHours();

        // The resource text contains a literal "{hours}" placeholder, replaced here by plain
        // string concatenation. With 48 hours the sentence carries "48" where the placeholder was.
        // refreshViewLanguage repeats the same replacement after a language switch.
        String pe_msg = getString(R.string.form_pagoefectivo_text2).replace("{hours}",hoursPay+"");
        label_pe_text2_form2.setText(pe_msg);
    }

    //endregion

    //region VIEWS

    TextView sdkVersion;
    ImageView logo;
    VisaNetInputField labelPayNow;
    TextView labelCard, labelDate, labelCVV, labelName;

    /**
     * Looks up the views and attaches the listeners, then sets the starting state. The remember
     * and amount-limit fields are disabled, Spanish is selected and its texts loaded, and the
     * vibrator used by the validators is obtained.
     */
    @Override
    public void onFindViews() {

        sdkVersion = findViewById(R.id.tv_sdk_version);
        sdkVersion.setText("v2.1.7");

        logo = findViewById(R.id.logo);
        logoText = findViewById(R.id.logo_text);
        logoTextFull = findViewById(R.id.logo_text_full);
        logoTextFull1 = findViewById(R.id.logo_text_full_1);
        logoTextFull2 = findViewById(R.id.logo_text_full_2);
        logoTextFull3 = findViewById(R.id.logo_text_full_3);
        txtEsp = findViewById(R.id.txt_esp);
        txtEng = findViewById(R.id.txt_eng);
        txtClose = findViewById(R.id.txt_close);
        rowLogo = findViewById(R.id.row_logo);
        rowLabelCard = findViewById(R.id.row_label_card);
        rowCard = findViewById(R.id.row_card);
        rowLabelDateCVV = findViewById(R.id.row_label_date_cvv);
        rowDateCVV = findViewById(R.id.row_date_cvv);
        rowLabelNameLastname = findViewById(R.id.row_label_name_lastname);
        rowNameLastname = findViewById(R.id.row_name_lastname);
        rowLabelEmail = findViewById(R.id.row_label_email);
        rowEmail = findViewById(R.id.row_email);
        rowLabelInstallments = findViewById(R.id.row_label_installments);
        rowInstallments = findViewById(R.id.row_installments);
        rowLabelCountry = findViewById(R.id.row_label_country);
        rowCountry = findViewById(R.id.row_country);
        rowRemember = findViewById(R.id.row_remember);
        rowTokenization = findViewById(R.id.row_tokenization1);
        rowPhone = findViewById(R.id.row_phone);
        rowLabelPhone = findViewById(R.id.row_label_phone);
        rowFixed = findViewById(R.id.row_fixed);
        rowPayLimit = findViewById(R.id.row_pay_limit);
        rowFixedInitial1 = findViewById(R.id.row_fixed_initial_1);
        rowFixedInitial2 = findViewById(R.id.row_fixed_initial_2);
        rowLabelPay = findViewById(R.id.row_label_pay);
        rowMultimarcaOn = findViewById(R.id.row_multimarca_on);
        rowMultimarcaOff = findViewById(R.id.row_multimarca_off);
        rowFintrax = findViewById(R.id.row_fintrax);
        fintraxBuy1 = findViewById(R.id.fintrax_buy1);
        fintraxBuy2 = findViewById(R.id.fintrax_buy2);
        tvFintrax1 = findViewById(R.id.tv_fintrax1);
        tvFintrax2 = findViewById(R.id.tv_fintrax2);
        tvFintrax3 = findViewById(R.id.tv_fintrax3);
        tvFintraxContent2 = findViewById(R.id.tv_fintrax_content2);

        row_payment_method = findViewById(R.id.row_payment_method);
        layout_form_payment_basic = findViewById(R.id.layout_form_payment_basic);
        layout_form_payment_pagoefectivo = findViewById(R.id.layout_form_payment_pagoefectivo);
        rb_payment_method_card = findViewById(R.id.rb_payment_method_card);
        rb_payment_method_cash = findViewById(R.id.rb_payment_method_cash);
        label_payment_method = findViewById(R.id.label_payment_method);
        label_pe_question_form2 = findViewById(R.id.label_pe_question_form2);
        label_pe_text2_form2 = findViewById(R.id.label_pe_text2_form2);
        label_pe_text3_form2 = findViewById(R.id.label_pe_text3_form2);
        label_pe_text4_form2  = findViewById(R.id.label_pe_text4_form2);
        label_pe_email_form2 = findViewById(R.id.label_pe_email_form2);
        // Tapping the card option hides the method chooser and shows the card form in place of the
        // cash form. Nothing in this listener brings the chooser row back, so the choice holds for
        // the rest of the screen's life.
        rb_payment_method_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rb_payment_method_card.isChecked()){
                    rb_payment_method_card.setChecked(false);
                }else{
                    rb_payment_method_card.setChecked(true);
                }
                row_payment_method.setVisibility(View.GONE);
                layout_form_payment_basic.setVisibility(View.VISIBLE);
                layout_form_payment_pagoefectivo.setVisibility(View.GONE);
            }
        });

        // Mirrors the card option. The chooser disappears and the cash form is shown, with its own
        // email field and payPagoefectivoButton, handled by onClickPayPagoefectivoListener.
        rb_payment_method_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rb_payment_method_cash.isChecked()){
                    rb_payment_method_cash.setChecked(false);
                }else{
                    rb_payment_method_cash.setChecked(true);
                }
                row_payment_method.setVisibility(View.GONE);
                layout_form_payment_pagoefectivo.setVisibility(View.VISIBLE);
                layout_form_payment_basic.setVisibility(View.GONE);
            }
        });

        formTokenization = findViewById(R.id.form_tokenization);
        rowCardTokenization1 = findViewById(R.id.row_card_tokenization1);
        rowCardTokenization2 = findViewById(R.id.row_card_tokenization2);
        rowCardTokenization3 = findViewById(R.id.row_card_tokenization3);
        rowCardCVV1 = findViewById(R.id.row_card_cvv1);
        rowCardCVV2 = findViewById(R.id.row_card_cvv2);
        rowCardCVV3 = findViewById(R.id.row_card_cvv3);
        cvvInput1 = findViewById(R.id.cvv_1);
        cvvInput2 = findViewById(R.id.cvv_2);
        cvvInput3 = findViewById(R.id.cvv_3);
        labelCard = findViewById(R.id.label_card);
        labelDate = findViewById(R.id.label_date);
        labelCVV = findViewById(R.id.label_cvv);
        labelName = findViewById(R.id.label_name);
        labelLastName = findViewById(R.id.label_last_name);
        labelEmail = findViewById(R.id.label_email);
        labelPhone = findViewById(R.id.label_phone);
        labelInstallments = findViewById(R.id.label_installments);
        labelCountry = findViewById(R.id.label_country);
        labelPayNow = findViewById(R.id.label_pay_now);
        labelPaySuscribe = findViewById(R.id.txt_label_pay);
        cardInput = findViewById(R.id.card);
        rememberInput = findViewById(R.id.remember);
        amountLimitInput = findViewById(R.id.amount_limit);
        payButton = findViewById(R.id.pay);
        payPagoefectivoButton = findViewById(R.id.btn_pagoefectivo_buy);
        dateInput = findViewById(R.id.date);
        dateInputMM = findViewById(R.id.date_mm);
        dateInputYY = findViewById(R.id.date_yy);
        cvvInput = findViewById(R.id.cvv);
        nameInput = findViewById(R.id.name);
        lastNameInput = findViewById(R.id.last_name);
        emailInput = findViewById(R.id.email);
        emailPagoEfectivoInput = findViewById(R.id.email_pago_efectivo);
        installmentInput = findViewById(R.id.installment);
        countryInput = findViewById(R.id.country);
        cityInput = findViewById(R.id.city);
        frequencyInput = findViewById(R.id.frequency);
        frequencyChargeInput = findViewById(R.id.frequency_charge);
        recurrenceAmountInput = findViewById(R.id.recurrence_amount);
        phoneInput = findViewById(R.id.phone);
        fixedInitialAmountInput = findViewById(R.id.fixed_initial_amount);
        fixedInitialRecurrenceAmountInput = findViewById(R.id.fixed_initial_recurrence_amount);
        addCard = findViewById(R.id.add_card);
        cardRadio1 = findViewById(R.id.card_radio1);
        cardRadio2 = findViewById(R.id.card_radio2);
        cardRadio3 = findViewById(R.id.card_radio3);
        // The three saved-card radios share onClickRadioListener, which tells them apart by view
        // id. The trash icons below share onClickTrashListener in the same way.
        cardRadio1.setOnClickListener(onClickRadioListener);
        cardRadio2.setOnClickListener(onClickRadioListener);
        cardRadio3.setOnClickListener(onClickRadioListener);
        cardTrash1 = findViewById(R.id.card_trash1);
        cardTrash2 = findViewById(R.id.card_trash2);
        cardTrash3 = findViewById(R.id.card_trash3);
        cardTrash1.setOnClickListener(onClickTrashListener);
        cardTrash2.setOnClickListener(onClickTrashListener);
        cardTrash3.setOnClickListener(onClickTrashListener);
        cardLogo1 = findViewById(R.id.card_logo1);
        cardLogo2 = findViewById(R.id.card_logo2);
        cardLogo3 = findViewById(R.id.card_logo3);
        cardNumber1 = findViewById(R.id.card_number1);
        cardNumber2 = findViewById(R.id.card_number2);
        cardNumber3 = findViewById(R.id.card_number3);
        rbFintraxBuy1 = findViewById(R.id.rb_fintrax_buy1);
        rbFintraxBuy2 = findViewById(R.id.rb_fintrax_buy2);
        ivLogoPci = findViewById(R.id.iv_logo_pci);
        ivBrandVisa = findViewById(R.id.iv_brand_visa);
        ivBrandMastercard = findViewById(R.id.iv_brand_mastercard);
        ivBrandDinersclub = findViewById(R.id.iv_brand_dinersclub);
        ivBrandAmex = findViewById(R.id.iv_brand_amex);
        ivBrandUnionpay = findViewById(R.id.iv_brand_unionpay);

        ivBrandPagoefectivoVisa = findViewById(R.id.iv_brand_pagoefectivo_visa);
        ivBrandPagoefectivoMastercard = findViewById(R.id.iv_brand_pagoefectivo_mastercard);
        ivBrandPagoefectivoDinersclub = findViewById(R.id.iv_brand_pagoefectivo_dinersclub);
        ivBrandPagoefectivoAmex = findViewById(R.id.iv_brand_pagoefectivo_amex);
        ivBrandPagoefectivoUnionpay = findViewById(R.id.iv_brand_pagoefectivo_unionpay);

        // Both conversion choice boxes share onClickRadioFintraxListener. It compares the clicked
        // view by identity with fintraxBuy1 and fintraxBuy2.
        fintraxBuy1.setOnClickListener(onClickRadioFintraxListener);
        fintraxBuy2.setOnClickListener(onClickRadioFintraxListener);

        // Formats the single expiry field while the user types. validateDate later expects its
        // 5-character result, such as "08/27".
        dateInput.addTextChangedListener(new VisaNetDateCardFormatWatcher());

        payButton.setOnClickListener(onClickPayListener);
        payPagoefectivoButton.setOnClickListener(onClickPayPagoefectivoListener);
        addCard.setOnClickListener(onClickAddCardListener);
        txtEsp.setOnClickListener(onClickLanguageListener);
        txtEng.setOnClickListener(onClickLanguageListener);

        dateInputMM.setOnClickListener(onClickDateInputMM);
        dateInputYY.setOnClickListener(onClickDateInputYY);

        // Name and last name share one watcher, so a change to onChangeNameInputText affects both
        // fields.
        nameInput.addTextChangedListener(onChangeNameInputText);
        lastNameInput.addTextChangedListener(onChangeNameInputText);

        // Drives the brand icon, the CVV and number length limits, dash insertion, and the
        // queryBin and currency-conversion requests as the number grows.
        cardInput.addTextChangedListener(onChangeCardInputText);

        // Touches on the CVV fields' compound drawables go to onClickCvvInfo. Its right-side
        // handler opens the CVV help dialog; its left-side handler is empty.
        cvvInput.setOnTouchListener(new VisaNetCustomOnTouchListener(cvvInput, onClickCvvInfo));
        cvvInput1.setOnTouchListener(new VisaNetCustomOnTouchListener(cvvInput1, onClickCvvInfo));
        cvvInput2.setOnTouchListener(new VisaNetCustomOnTouchListener(cvvInput2, onClickCvvInfo));
        cvvInput3.setOnTouchListener(new VisaNetCustomOnTouchListener(cvvInput3, onClickCvvInfo));

        fixedInitialAmountInput.setOnTouchListener(new VisaNetCustomOnTouchListener(fixedInitialAmountInput, onClickInitialAmountInfo));
        fixedInitialRecurrenceAmountInput.setOnTouchListener(new VisaNetCustomOnTouchListener(fixedInitialRecurrenceAmountInput, onClickInitialRecurrenceAmountInfo));
        // Both fields start disabled. Tapping the left drawable toggles them through
        // onClickInfoRemember and onClickInfoMaxAmount. validateAmountLimit and validateCvv
        // consult isEnable, so a disabled field changes what they check.
        rememberInput.setOnTouchListener(new VisaNetCustomOnTouchListener(rememberInput, onClickInfoRemember));
        rememberInput.enable(false);
        amountLimitInput.setOnTouchListener(new VisaNetCustomOnTouchListener(amountLimitInput, onClickInfoMaxAmount));
        amountLimitInput.enable(false);
        recurrenceAmountInput.setOnTouchListener(new VisaNetCustomOnTouchListener(recurrenceAmountInput, onClickRecurrenceAmountInfo));
        autocompleteCountry();
        // The presenter is switched to Spanish first. refreshViewLanguage then reloads labels and
        // hints, matching the bold Spanish toggle set on the line between.
        presenter.changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage.SPANISH);
        txtEsp.setTypeface(txtEsp.getTypeface(), Typeface.BOLD);
        refreshViewLanguage();
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Adapted from the system service by VisaNetUtil.instanceOfVibrator. Validators pass it to
        // showError with the value 200 to give feedback on a rejected field.
        vibrator = VisaNetUtil.instanceOfVibrator(getSystemService(VIBRATOR_SERVICE));
    }

    private void autocompleteCountry() {
        // Fills the country autocomplete from a string array. Threshold 1 shows suggestions after
        // the first typed character.
        String[] countryArray = getResources().getStringArray(R.array.array_country);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, countryArray);
        countryInput.setAdapter(adapter);
        countryInput.setThreshold(1);
    }

    /**
     * Reloads localized texts after a language switch. getString reads the current resources, so
     * both language paths call this after presenter.changeLanguage. The remember and amount-limit
     * hints are reset only while those fields are disabled, so an enabled remember field keeps its
     * "Alias" hint.
     */
    private void refreshViewLanguage() {
        txtClose.setText(getString(R.string.cancel));
        labelCard.setText(getString(R.string.visanet_hint_card));
        labelDate.setText(getString(R.string.visanet_hint_date));
        labelCVV.setText(getString(R.string.visanet_hint_cvv));
        labelName.setText(getString(R.string.visanet_hint_name));
        labelLastName.setText(getString(R.string.visanet_hint_last_name));
        labelEmail.setText(getString(R.string.visanet_hint_email));
        labelPhone.setText(getString(R.string.visanet_hint_phone));
        labelInstallments.setText(getString(R.string.visanet_hint_installments));
        labelCountry.setText(getString(R.string.visanet_label_country));
        labelPayNow.setText(getString(R.string.visanet_hint_pay_now));
        labelPaySuscribe.setText(getString(R.string.suscribe_to));
        tvFintraxContent2.setText(getString(R.string.fintrax_content2));
        cardInput.setHint(R.string.visanet_hint_card);
        dateInput.setHint(R.string.visanet_hint_mmyy);
        dateInputYY.setHint(R.string.visanet_hint_yy);
        cvvInput.setHint(R.string.visanet_hint_cvv);
        nameInput.setHint(R.string.visanet_hint_name);
        lastNameInput.setHint(R.string.visanet_hint_last_name);
        emailInput.setHint(R.string.visanet_hint_email);
        phoneInput.setHint(R.string.visanet_hint_phone);
        // Rewrites an installment choice already made so that it reads in the new language.
        evaluateInstallment();
        if (!rememberInput.isEnable()) {
            rememberInput.setHint(R.string.visanet_hint_remember);
        }
        if (!amountLimitInput.isEnable()) {
            amountLimitInput.setHint(R.string.visanet_hint_amount_limit);
        }
        countryInput.setHint(R.string.visanet_hint_country);
        cityInput.setHint(R.string.visanet_hint_city);
        addCard.setText(R.string.visanet_text_new_card);
        evaluateFrequency();

        rb_payment_method_card.setText(getString(R.string.pe_tarjeta_cd));
        rb_payment_method_cash.setText(getString(R.string.pe_transferencia));
        label_payment_method.setText(getString(R.string.visanet_label_payment_method));
        label_pe_question_form2.setText(getString(R.string.form_pagoefectivo_text1));
        // These two resource strings carry markup, so they go through VisaNetUIHelper.fromHtml
        // instead of being set as plain text.
        label_pe_text3_form2.setText(VisaNetUIHelper.fromHtml(getResources().getString(R.string.form_pagoefectivo_text3)));
        label_pe_text4_form2.setText(VisaNetUIHelper.fromHtml(getResources().getString(R.string.form_pagoefectivo_text4)));
        label_pe_email_form2.setText(getString(R.string.label_pe_email));
        emailPagoEfectivoInput.setHint(R.string.visanet_hint_email);
        // Skipped while hoursPay is 0, that is, before onActivityReady. Afterwards the sentence is
        // rebuilt from the freshly read resource, so the placeholder is filled in the newly
        // selected language.
        if(hoursPay>0) {
            String pe_msg = getString(R.string.form_pagoefectivo_text2).replace("{hours}",hoursPay+"");
            label_pe_text2_form2.setText(pe_msg);
        }
    }

    private void evaluateFrequency() {
        // The stored recurrence frequency picks the hint pair for the frequency and charge fields.
        // Any parsed value outside the four listed cases only writes a log entry.
        RecurrenceFrequency frequency = RecurrenceFrequency.parse(VisaNetParameters.getRecurrenceFrequency(getContext()));
        switch (frequency) {
            case MONTHLY:
                frequencyInput.setHint(getString(R.string.visanet_frequency_monthly));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_monthly_charge));
                break;
            case QUARTERLY:
                frequencyInput.setHint(getString(R.string.visanet_frequency_quaterly));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_quarterly_charge));
                break;
            case BIANNUAL:
                frequencyInput.setHint(getString(R.string.visanet_frequency_biannual));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_biannual_charge));
                break;
            case ANNUAL:
                frequencyInput.setHint(getString(R.string.visanet_frequency_annual));
                frequencyChargeInput.setHint(getString(R.string.visanet_hint_annual_charge));
                break;
            default:
                VisaNetLog.log("NO DEFINIDO");
                break;
        }
    }

    private void evaluateInstallment() {
        // Acts only while the installment field is visible. The no-installment text in either
        // language becomes the one-installment resource. Any other text has its word swapped by
        // the resource language, so "3 Cuotas" becomes "3 Installments" under "en".
        if (installmentInput.getVisibility() == View.VISIBLE) {
            if (installmentInput.getText().toString().equals("Sin Cuotas") || installmentInput.getText().toString().equals("No Installments")) {
                installmentInput.setText(R.string.visa_menu_one_installment);
            } else {
                String installmentText = installmentInput.getText().toString();
                Locale current = getResources().getConfiguration().locale;
                String localeCurrent = current.getLanguage();
                if (localeCurrent.equals("es_ES") || localeCurrent.equals("es") || localeCurrent.equals("ES")) {
                    installmentText = installmentText.replace("Installments", "Cuotas");
                } else if (localeCurrent.equals("en_EN") || localeCurrent.equals("en") || localeCurrent.equals("EN")) {
                    installmentText = installmentText.replace("Cuotas", "Installments");
                }
                installmentInput.setText(installmentText);
            }
        }
    }

    /**
     * Applies merchant settings in a fixed order, and later steps overwrite row visibility set by
     * earlier ones. For example, configurationViewTokenization can hide rows that
     * configurationViewNameEmail just showed. evaluateCustom runs last because its label logic
     * checks whether each input row is currently visible.
     */
    private void configurationViewMerchant(Merchant merchant, VisaNetViewAuthorizationCustom custom) {
        evaluatePagoEfectivo(merchant);
        configurationMultimarca(merchant);
        evaluateRecurrence(merchant);
        configurationViewCvv();
        configurationViewNameEmail(merchant);
        configurationViewTokenization(merchant);
        evaluateCustom(custom, merchant);
    }

    /**
     * CALLCENTER and RECURRENT channels hide the CVV label and input. validateCvv tests
     * cvvInput.isShown(), so a CVV hidden here is not validated, and the pay path then sends
     * whatever the hidden field holds.
     */
    private void configurationViewCvv() {
        Channel channel = Channel.parse(VisaNetParameters.getChannel(getContext()));
        if (channel == Channel.CALLCENTER || channel == Channel.RECURRENT) {
            labelCVV.setVisibility(View.GONE);
            cvvInput.setVisibility(View.GONE);
        }
    }

    /**
     * The name and email rows appear when the merchant asks for names or a recurrence is
     * requested. Otherwise they are hidden together with the name label. When hidden, evaluateName
     * and evaluateEmail in the pay listener fall back to stored registration values.
     */
    private void configurationViewNameEmail(Merchant merchant) {
        if (merchant.getShowFirstNameLastNameEnabled() || VisaNetParameters.getRecurrence(getContext())) {
            rowNameLastname.setVisibility(View.VISIBLE);
            rowEmail.setVisibility(View.VISIBLE);
        } else {
            rowLabelNameLastname.setVisibility(View.GONE);
            rowNameLastname.setVisibility(View.GONE);
            rowEmail.setVisibility(View.GONE);
        }
    }

    /**
     * With tokenization enabled, a non-empty stored user token switches the form to saved-card
     * mode. The new-card rows are hidden and actionRetrieveList fetches the saved cards. Without a
     * token, the name row and the remember row follow the merchant and recurrence flags instead.
     */
    private void configurationViewTokenization(Merchant merchant) {
        if (merchant.getTokenizationEnabled() && !"userToken".equals("")) {
            if (!VisaNetParameters.getUserToken(getContext()).equals("")) {
                Log.i(TAG, "User Token => present");
                rowTokenization.setVisibility(View.VISIBLE);
                rowLabelCard.animate().alpha(0.0f).setDuration(2000);
                rowLabelCard.setVisibility(View.GONE);
                rowCard.setVisibility(View.GONE);
                rowLabelDateCVV.setVisibility(View.GONE);
                rowDateCVV.setVisibility(View.GONE);
                rowLabelNameLastname.setVisibility(View.GONE);
                rowNameLastname.setVisibility(View.GONE);
                rowLabelEmail.setVisibility(View.GONE);
                rowEmail.setVisibility(View.GONE);
                rowLabelInstallments.setVisibility(View.GONE);
                rowInstallments.setVisibility(View.GONE);
                rowCountry.setVisibility(View.GONE);
                rowRemember.setVisibility(View.GONE);
                rowPhone.setVisibility(View.GONE);
                rowFixed.setVisibility(View.GONE);
                rowFixedInitial1.setVisibility(View.GONE);
                rowFixedInitial2.setVisibility(View.GONE);
                rowPayLimit.setVisibility(View.GONE);
                // The result arrives in onRetrieveList. On failure, onRetrieveListError falls back
                // to the new-card form by clicking addCard.
                presenter.actionRetrieveList();
            } else {
                // No user token means the new-card form stays. The remember row is offered only
                // when tokenization is enabled and no recurrence is requested.
                if (merchant.getShowFirstNameLastNameEnabled() || VisaNetParameters.getRecurrence(getContext())) {
                    rowNameLastname.setVisibility(View.VISIBLE);
                } else {
                    rowNameLastname.setVisibility(View.GONE);
                }
                if (merchant.getTokenizationEnabled() && !VisaNetParameters.getRecurrence(getContext())) {
                    rowRemember.setVisibility(View.VISIBLE);
                } else {
                    rowRemember.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A merchant with multimarca off gets the single-brand row and only the first cash-form brand
     * icon. A merchant with multimarca on goes through evaluateMultimarca, which decides the icons
     * from the brand list.
     */
    private void configurationMultimarca(Merchant merchant) {
        if (merchant.getMultimarca()) {
            evaluateMultimarca(merchant);
        } else {
            rowMultimarcaOn.setVisibility(View.GONE);
            rowMultimarcaOff.setVisibility(View.VISIBLE);
            ivBrandPagoefectivoVisa.setVisibility(View.VISIBLE);
            ivBrandPagoefectivoMastercard.setVisibility(View.GONE);
            ivBrandPagoefectivoDinersclub.setVisibility(View.GONE);
            ivBrandPagoefectivoAmex.setVisibility(View.GONE);
        }
    }

    private void evaluateCustom(VisaNetViewAuthorizationCustom custom, Merchant merchant) {
        // Without a styling object nothing changes. The logo is styled whenever custom is present,
        // but labels, drawables, fonts, sizes, date mode and button colour apply only when
        // isInputCustom is set. Labels are shown or hidden only beside input rows that are already
        // visible, so a hidden row never gains a label here.
        if (custom != null) {
            evaluateLogo(custom, merchant);

            if (custom.isInputCustom()) {
                if (custom.isInputLabel()) {
                    showLabelIfInputShown(rowCard, rowLabelCard);
                    showLabelIfInputShown(rowDateCVV, rowLabelDateCVV);
                    showLabelIfInputShown(rowNameLastname, rowLabelNameLastname);
                    showLabelIfInputShown(rowEmail, rowLabelEmail);
                    showLabelIfInputShown(rowPhone, rowLabelPhone);
                    showLabelIfInputShown(rowInstallments, rowLabelInstallments);
                } else {
                    hideLabelIfInputShown(rowCard, rowLabelCard);
                    hideLabelIfInputShown(rowDateCVV, rowLabelDateCVV);
                    hideLabelIfInputShown(rowNameLastname, rowLabelNameLastname);
                    hideLabelIfInputShown(rowEmail, rowLabelEmail);
                    hideLabelIfInputShown(rowPhone, rowLabelPhone);
                    hideLabelIfInputShown(rowInstallments, rowLabelInstallments);
                }
                evaluateDrawable(custom);
                evaluateFont(custom);
                evaluateSize(custom);

                // Combo mode replaces the single MM/YY field with two popup-driven fields.
                // evaluateDate in the pay listener later joins them as "MM/YY", and
                // validateDateMonth and validateDateYear check the two parts.
                if (custom.isInputCustom() && custom.isInputDateCombo()) {
                    dateInput.setVisibility(View.GONE);
                    dateInputMM.setVisibility(View.VISIBLE);
                    dateInputYY.setVisibility(View.VISIBLE);
                }

                // A value above 0 is passed to VisaNetUIHelper.customDrawable in both colour
                // positions, with 0 in the size position, on top of the rounded pay-button
                // drawable. Zero keeps the layout's button background.
                if (custom.getButtonColorMerchant() > 0) {
                    Drawable drawable = VisaNetUIHelper.customDrawable(this, custom.getButtonColorMerchant(),
                            custom.getButtonColorMerchant(), 0, R.drawable.visanet_rounded_corners_bg_button_pay);
                    payButton.setBackground(drawable);
                }
            }
        }
    }

    private void evaluateLogoFullText(VisaNetViewAuthorizationCustom custom) {
        if (custom.getLogoTextMerchantTextFont() > 0) {
            Typeface type = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());
            logoTextFull1.setTypeface(type);
            logoTextFull2.setTypeface(type);
            logoTextFull3.setTypeface(type);
        }
        if (custom.getLogoTextMerchantTextSize() > 0) {
            logoTextFull1.setTextSize(custom.getLogoTextMerchantTextSize() - 10);
            logoTextFull2.setTextSize(custom.getLogoTextMerchantTextSize());
            logoTextFull3.setTextSize(custom.getLogoTextMerchantTextSize() - 10);
        }
    }

    private void evaluateLogoFullHeight(VisaNetViewAuthorizationCustom custom) {
        // The height is given in dp and converted with TypedValue.applyDimension, so 60 dp on a
        // density of 2.0 becomes 120 px. The params are set back on the view even when no height
        // was configured.
        ViewGroup.LayoutParams params = logoTextFull.getLayoutParams();
        if (custom.getLogoTextMerchantHeight() > 0) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, custom.getLogoTextMerchantHeight(), getResources().getDisplayMetrics());
            params.height = height;
        }
        logoTextFull.setLayoutParams(params);
    }

    private void evaluateLogoFullBackground(VisaNetViewAuthorizationCustom custom) {
        // Any one of border colour, background or border size above 0 rebuilds the background. The
        // values that are not set are passed through as 0.
        if (custom.getLogoTextMerchantBorderColor() > 0 || custom.getLogoTextMerchantBackground() > 0 || custom.getLogoTextMerchantBorderSize() > 0) {
            Drawable drawable = VisaNetUIHelper.customDrawable(this, custom.getLogoTextMerchantBorderColor(), custom.getLogoTextMerchantBackground(),
                    custom.getLogoTextMerchantBorderSize(), R.drawable.visanet_rounded_corners_bg_logo_aut);
            logoTextFull.setBackground(drawable);
        }
    }

    private void evaluateLogoTextFont(VisaNetViewAuthorizationCustom custom) {
        // A font value above 0 is resolved by CustomFontsLoader; 0 keeps the layout typeface.
        if (custom.getLogoTextMerchantTextFont() > 0) {
            Typeface type = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());
            logoText.setTypeface(type);
        }
    }

    private void evaluateLogoTextSize(VisaNetViewAuthorizationCustom custom) {
        // TextView.setTextSize(float) takes the value in sp; 0 keeps the layout size.
        if (custom.getLogoTextMerchantTextSize() > 0) {
            logoText.setTextSize(custom.getLogoTextMerchantTextSize());
        }
    }

    private void evaluateLogoTextWidth(VisaNetViewAuthorizationCustom custom) {
        // Width in dp is converted with VisaNetUIHelper.dpToPx before the layout params are
        // written; 0 leaves the layout width.
        if (custom.getLogoTextMerchantWidth() > 0) {
            int width = VisaNetUIHelper.dpToPx(custom.getLogoTextMerchantWidth());
            ViewGroup.LayoutParams params = logoText.getLayoutParams();
            params.width = width;
            logoText.setLayoutParams(params);
        }
    }

    private void evaluateLogoTextHeight(VisaNetViewAuthorizationCustom custom) {
        // Height follows the same dp-to-pixel path as the width above.
        if (custom.getLogoTextMerchantHeight() > 0) {
            int height = VisaNetUIHelper.dpToPx(custom.getLogoTextMerchantHeight());
            ViewGroup.LayoutParams params = logoText.getLayoutParams();
            params.height = height;
            logoText.setLayoutParams(params);
        }
    }

    private void evaluateLogoTextBackground(VisaNetViewAuthorizationCustom custom) {
        // Builds the background the same way as evaluateLogoFullBackground, but for the
        // single-line logo text.
        if (custom.getLogoTextMerchantBorderColor() > 0 || custom.getLogoTextMerchantBackground() > 0 ||
                custom.getLogoTextMerchantBorderSize() > 0) {
            Drawable drawable = VisaNetUIHelper.customDrawable(this, custom.getLogoTextMerchantBorderColor(), custom.getLogoTextMerchantBackground(),
                    custom.getLogoTextMerchantBorderSize(), R.drawable.visanet_rounded_corners_bg_logo_aut);
            logoText.setBackground(drawable);
        }
    }

    private void evaluateLogoTextTypeface(VisaNetViewAuthorizationCustom custom) {
        if (custom.getLogoTextMerchantTextFont() > 0) {
            Typeface type = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());
            logoText.setTypeface(type);
        }
    }

    private void evaluateLogoTextColor(VisaNetViewAuthorizationCustom custom) {
        // The colour value is a resource id, resolved through getResources().getColor before it is
        // applied.
        if (custom.getLogoTextMerchantTextColor() > 0) {
            logoText.setTextColor(getResources().getColor(custom.getLogoTextMerchantTextColor()));
        }
    }

    private void evaluateLogoImage(VisaNetViewAuthorizationCustom custom, Merchant merchant) {
        // Picks the logo source in order: a configured drawable resource first, then the merchant
        // logo as a data URI, then the merchant logo as a URL. A null merchant logo is replaced
        // with a default address before the checks. Picasso shows tulogo when a resource or URL
        // load fails.
        if (custom.getLogoImage() > 0) {
            Picasso.with(this).load(custom.getLogoImage())
                    .fit()
                    .centerInside()
                    .error(R.drawable.tulogo)
                    .into(logo);
        } else {
            if (merchant.getCommerceLogo() == null) {
                merchant.setCommerceLogo("http://logo.example");
            }
            // For data URIs, the gif, jpeg and png prefixes are stripped and the remaining Base64
            // text is decoded into bytes and then into a Bitmap. Other prefixes stay in the
            // string.
            if (merchant.getCommerceLogo().startsWith("data")) {
                String logoString = merchant.getCommerceLogo().replace("data:image/gif;base64,", "");
                logoString = logoString.replace("data:image/jpeg;base64,", "");
                logoString = logoString.replace("data:image/png;base64,", "");
                byte[] logoBytes = Base64.decode(logoString, Base64.DEFAULT);
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and
                // setImageBitmap(null) leaves the logo view empty instead of showing tulogo.
                Bitmap logoBitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
                logo.setImageBitmap(logoBitmap);
            } else {
                // Plain URLs go to Picasso, which loads them off the main thread and shows tulogo
                // on error.
                Picasso.with(this).load(merchant.getCommerceLogo()).error(R.drawable.tulogo).into(logo);
            }
        }
    }

    private void evaluateLogo(VisaNetViewAuthorizationCustom custom, Merchant merchant) {
        // Offers three logo modes. The full text block hides the whole logo row. The single text
        // line replaces the image. Otherwise an image is shown by evaluateLogoImage.
        if (custom.isLogoTextMerchant()) {
            if (custom.isLogoTextMerchantFull()) {
                rowLogo.setVisibility(View.GONE);
                logoTextFull.setVisibility(View.VISIBLE);
                evaluateLogoFullText(custom);
                evaluateLogoFullHeight(custom);
                evaluateLogoFullBackground(custom);
                // Typeface and colour are set on the three lines directly. The colour resource is
                // turned into a string by colorResourceString and parsed by Color.parseColor,
                // which accepts forms such as "#RRGGBB".
                Typeface type = CustomFontsLoader.getTypeface(this, custom.getLogoTextMerchantTextFont());
                logoTextFull1.setTypeface(type);
                logoTextFull1.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
                logoTextFull2.setTypeface(type);
                logoTextFull2.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
                logoTextFull3.setTypeface(type);
                logoTextFull3.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
            } else {
                logoText.setVisibility(View.VISIBLE);
                logo.setVisibility(View.GONE);
                // The configured title is trimmed, so surrounding spaces do not widen the text
                // view.
                String titulo = custom.getLogoTextMerchantText().trim();
                logoText.setText(titulo);
                evaluateLogoTextFont(custom);
                evaluateLogoTextSize(custom);
                evaluateLogoTextWidth(custom);
                evaluateLogoTextHeight(custom);
                evaluateLogoTextBackground(custom);
                evaluateLogoTextTypeface(custom);
                evaluateLogoTextColor(custom);
            }
        } else {
            evaluateLogoImage(custom, merchant);
        }
    }

    private void evaluateSize(VisaNetViewAuthorizationCustom custom) {
        // One size above 0 is applied to labels and inputs alike, in sp. The remember field is
        // included, the installment field is not.
        if (custom.getInputSize() > 0) {
            labelCard.setTextSize(custom.getInputSize());
            labelDate.setTextSize(custom.getInputSize());
            labelCVV.setTextSize(custom.getInputSize());
            labelName.setTextSize(custom.getInputSize());
            labelLastName.setTextSize(custom.getInputSize());
            labelEmail.setTextSize(custom.getInputSize());
            labelPhone.setTextSize(custom.getInputSize());
            labelInstallments.setTextSize(custom.getInputSize());
            labelCountry.setTextSize(custom.getInputSize());
            cardInput.setTextSize(custom.getInputSize());
            dateInput.setTextSize(custom.getInputSize());
            dateInputMM.setTextSize(custom.getInputSize());
            dateInputYY.setTextSize(custom.getInputSize());
            cvvInput.setTextSize(custom.getInputSize());
            nameInput.setTextSize(custom.getInputSize());
            lastNameInput.setTextSize(custom.getInputSize());
            emailInput.setTextSize(custom.getInputSize());
            phoneInput.setTextSize(custom.getInputSize());
            countryInput.setTextSize(custom.getInputSize());
            cityInput.setTextSize(custom.getInputSize());
            rememberInput.setTextSize(custom.getInputSize());
        }
    }

    private void evaluateFont(VisaNetViewAuthorizationCustom custom) {
        // One font above 0 is loaded once and applied to the labels and inputs listed here.
        if (custom.getInputTextFont() > 0) {
            Typeface type = CustomFontsLoader.getTypeface(this, custom.getInputTextFont());
            labelCard.setTypeface(type);
            labelDate.setTypeface(type);
            labelCVV.setTypeface(type);
            labelName.setTypeface(type);
            labelLastName.setTypeface(type);
            labelEmail.setTypeface(type);
            labelPhone.setTypeface(type);
            labelInstallments.setTypeface(type);
            labelCountry.setTypeface(type);
            cardInput.setTypeface(type);
            dateInput.setTypeface(type);
            cvvInput.setTypeface(type);
            nameInput.setTypeface(type);
            lastNameInput.setTypeface(type);
            emailInput.setTypeface(type);
            phoneInput.setTypeface(type);
            countryInput.setTypeface(type);
            cityInput.setTypeface(type);
            rememberInput.setTypeface(type);
        }
    }

    private void evaluateDrawable(VisaNetViewAuthorizationCustom custom) {
        // When drawables are not on the left, compound drawables are cleared from the inputs. The
        // info icon then goes to the right of the CVV field, where VisaNetCustomOnTouchListener's
        // right-side handler opens the CVV dialog, and an up-and-down arrow goes to the right of
        // the installment field.
        if (!custom.isInputDrawableLeft()) {
            Drawable imgInf = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);
            Drawable imgDropDown = getContext().getResources().getDrawable(R.drawable.ic_up_and_down_arrows);
            dateInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            dateInputMM.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            dateInputYY.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cvvInput.setCompoundDrawablesWithIntrinsicBounds(null, null, imgInf, null);
            nameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            lastNameInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emailInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            phoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            installmentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, imgDropDown, null);
        }
    }

    private void showLabelIfInputShown(View viewInput, View viewLabel) {
        // Used when labels are on: a label becomes visible only beside an input row that is
        // already visible.
        if (viewInput.getVisibility() == View.VISIBLE) {
            viewLabel.setVisibility(View.VISIBLE);
        }
    }

    private void hideLabelIfInputShown(View viewInput, View viewLabel) {
        // Used when labels are off: a visible input row loses its label, while labels of hidden
        // rows are left as they are.
        if (viewInput.getVisibility() == View.VISIBLE) {
            viewLabel.setVisibility(View.GONE);
        }
    }

    private void evaluatePagoEfectivo(Merchant merchant){
        // A null cash-payment flag counts as false. When the flag is true, the method chooser
        // appears and the card form stays hidden until one of the two radio options is tapped.
        boolean pagoefectivo = merchant.getCashPayment() == null ? false : merchant.getCashPayment();
        if(pagoefectivo) {
            row_payment_method.setVisibility(View.VISIBLE);
            layout_form_payment_basic.setVisibility(View.GONE);
        } else {
            row_payment_method.setVisibility(View.GONE);
            layout_form_payment_basic.setVisibility(View.VISIBLE);
        }
    }

    private void evaluateMultimarca(Merchant merchant) {
        // A null brand list changes nothing, leaving the layout defaults.
        if (merchant.getBrands() != null) {

            rowMultimarcaOn.setVisibility(View.VISIBLE);
            rowMultimarcaOff.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = VisaNetUtil.instanceOfLinearLayout(ivLogoPci.getLayoutParams());
            Log.i(TAG, "merchant: " + merchant.getBrands().length);


            // Fewer brands give the PCI logo a larger layout weight, so it takes more of the row.
            // One brand gives 10, two give 8, three give 6, and zero or four and more give 5.
            switch (merchant.getBrands().length) {
                case 1:
                    params.weight = 10;
                    break;
                case 2:
                    params.weight = 8;
                    break;
                case 3:
                    params.weight = 6;
                    break;
                default:
                    params.weight = 5;
            }
            ivLogoPci.setLayoutParams(params);



            // ivBrandVisa and its cash-form counterpart are turned on regardless of the list, and
            // the other icons start hidden.
            ivBrandVisa.setVisibility(View.VISIBLE);
            ivBrandMastercard.setVisibility(View.GONE);
            ivBrandDinersclub.setVisibility(View.GONE);
            ivBrandAmex.setVisibility(View.GONE);
            ivBrandUnionpay.setVisibility(View.GONE);

            ivBrandPagoefectivoVisa.setVisibility(View.VISIBLE);
            ivBrandPagoefectivoMastercard.setVisibility(View.GONE);
            ivBrandPagoefectivoDinersclub.setVisibility(View.GONE);
            ivBrandPagoefectivoAmex.setVisibility(View.GONE);
            ivBrandPagoefectivoUnionpay.setVisibility(View.GONE);

            // Each lowercase string "amex", "dinersclub", "mastercard" or "unionpay" turns on its
            // icon in both the card and cash rows. Unknown strings and repeats have no further
            // effect.
            for (String brand : merchant.getBrands()) {
                if (brand.equals("amex")){
                    ivBrandAmex.setVisibility(View.VISIBLE);
                    ivBrandPagoefectivoAmex.setVisibility(View.VISIBLE);
                }
                if (brand.equals("dinersclub")){
                    ivBrandDinersclub.setVisibility(View.VISIBLE);
                    ivBrandPagoefectivoDinersclub.setVisibility(View.VISIBLE);
                }
                if (brand.equals("mastercard")){
                    ivBrandMastercard.setVisibility(View.VISIBLE);
                    ivBrandPagoefectivoMastercard.setVisibility(View.VISIBLE);
                }
                if (brand.equals("unionpay")){
                    ivBrandUnionpay.setVisibility(View.VISIBLE);
                    ivBrandPagoefectivoUnionpay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void evaluateRecurrence(Merchant merchant) {
        // Recurrence mode needs both the merchant flag and the recurrence parameter. It shows the
        // subscribe label row, the pay limit and the phone, hides the saved-card row, and sets the
        // button to the Spanish subscribe text.
        if (merchant.getRecurrencyEnabled() && VisaNetParameters.getRecurrence(getContext())) {
            rowLabelPay.setVisibility(View.VISIBLE);
            payButton.setText(merchant.getSubscribeButtonEs());
            rowTokenization.setVisibility(View.GONE);
            rowPayLimit.setVisibility(View.VISIBLE);
            rowPhone.setVisibility(View.VISIBLE);
            // maxAmount is computed here so that onClickInfoMaxAmount can prefill the limit field
            // when the user enables it.
            evaluateRecurrenceMaxAmount();
            evaluateChannelCallcenter();
            evaluateFrecuencyMonthly();
            evaluateFrecuencyQuarterly();
            evaluateFrecuencyBiannual();
            evaluateFrecuencyAnnual();
            evaluateShowFirstNameLastName(merchant);

            // The recurrence type chooses the amount rows. FIXED shows the recurring amount.
            // FIXED_INITIAL shows both the initial and the recurring amount. VARIABLE_INITIAL
            // shows the initial amount only.
            if (RecurrenceType.parse(VisaNetParameters.getRecurrenceType(getContext())) == RecurrenceType.FIXED) {
                String recurrenceAmount = formatRecurrenceAmount();
                rowFixed.setVisibility(View.VISIBLE);
                recurrenceAmountInput.setText(merchant.getCurrencySymbol() + " " + recurrenceAmount);
            } else if (RecurrenceType.parse(VisaNetParameters.getRecurrenceType(getContext())) == RecurrenceType.FIXED_INITIAL) {
                rowFixedInitial1.setVisibility(View.VISIBLE);
                rowFixedInitial2.setVisibility(View.VISIBLE);
                String value = formatAmount();
                String recurrenceAmount = formatRecurrenceAmount();
                fixedInitialAmountInput.setText(String.format("%s %s", merchant.getCurrencySymbol(),value));
                fixedInitialRecurrenceAmountInput.setText(String.format("%s %s", merchant.getCurrencySymbol(), recurrenceAmount));
            } else if (RecurrenceType.parse(VisaNetParameters.getRecurrenceType(getContext())) == RecurrenceType.VARIABLE_INITIAL) {
                rowFixedInitial1.setVisibility(View.VISIBLE);
                // Unlike formatAmount, this formats even a zero amount, giving "S/ 0.00" instead
                // of "S/ " when the symbol is "S/".
                String value = String.format(Locale.US, "%,.2f", VisaNetParameters.getAmount(getContext()));
                fixedInitialAmountInput.setText(String.format("%s %s", merchant.getCurrencySymbol(), value));
            }
            // Runs last, so a disabled show-amount parameter hides the initial-amount row that the
            // branches above may have just shown.
            evaluateShowAmount();
        }
    }

    private String formatAmount() {
        // Zero or negative amounts give an empty string, so the field shows only the symbol and a
        // space. For example, 1500 becomes "1,500.00".
        if (VisaNetParameters.getAmount(getContext()) > 0.00) {
            return String.format(Locale.US, "%,.2f", VisaNetParameters.getAmount(getContext()));
        }
        return "";
    }

    private String formatRecurrenceAmount() {
        // Same formatting for the recurring amount, empty for zero or negative values.
        if (VisaNetParameters.getRecurrenceAmount(getContext()) > 0.00) {
            return String.format(Locale.US, "%,.2f", VisaNetParameters.getRecurrenceAmount(getContext()));
        }
        return "";
    }

    private void evaluateShowAmount() {
        if (!VisaNetParameters.getShowAmount(getContext())) {
            rowFixedInitial1.setVisibility(View.GONE);
        }
    }

    private void evaluateShowFirstNameLastName(Merchant merchant) {
        // Within recurrence the name row follows only the merchant flag.
        // configurationViewNameEmail and configurationViewTokenization run after this in
        // configurationViewMerchant and may set the row again.
        if (merchant.getShowFirstNameLastNameEnabled()) {
            rowNameLastname.setVisibility(View.VISIBLE);
        } else {
            rowNameLastname.setVisibility(View.GONE);
        }
    }

    private void evaluateRecurrenceMaxAmount() {
        // Rounds the stored maximum to two decimals by formatting and reparsing. For example,
        // 1234.567 gives "1,234.57", then "1234.57" without commas, then 1234.57. A stored -1 is
        // kept as -1. Any other non-positive value leaves maxAmount at its previous value,
        // initially 0.0.
        if (VisaNetParameters.getRecurrenceMaxAmount(getContext()) > 0.00) {
            String tempAmount = String.format(Locale.US, "%,.2f", VisaNetParameters.getRecurrenceMaxAmount(getContext()));
            tempAmount = tempAmount.replace(",", "");
            maxAmount = Double.parseDouble(tempAmount);
        } else if (VisaNetParameters.getRecurrenceMaxAmount(getContext()) == -1) {
            maxAmount = -1;
        }
    }

    private void evaluateChannelCallcenter() {
        // Repeats the call-center part of configurationViewCvv, hiding the CVV label and input.
        Channel channel = Channel.parse(VisaNetParameters.getChannel(getContext()));
        if (channel == Channel.CALLCENTER) {
            labelCVV.setVisibility(View.GONE);
            cvvInput.setVisibility(View.GONE);
        }
    }

    private void evaluateFrecuencyMonthly() {
        // Only one of the four frequency checks that follow can match the parsed value, so at most
        // one of them sets the hints.
        RecurrenceFrequency frequency = RecurrenceFrequency.parse(VisaNetParameters.getRecurrenceFrequency(getContext()));
        if (frequency == RecurrenceFrequency.MONTHLY) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_monthly));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_monthly_charge));
        }
    }

    private void evaluateFrecuencyQuarterly() {
        RecurrenceFrequency frequency = RecurrenceFrequency.parse(VisaNetParameters.getRecurrenceFrequency(getContext()));
        if (frequency == RecurrenceFrequency.QUARTERLY) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_quaterly));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_quarterly_charge));
        }
    }

    private void evaluateFrecuencyBiannual() {
        RecurrenceFrequency frequency = RecurrenceFrequency.parse(VisaNetParameters.getRecurrenceFrequency(getContext()));
        if (frequency == RecurrenceFrequency.BIANNUAL) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_biannual));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_biannual_charge));
        }
    }

    private void evaluateFrecuencyAnnual() {
        RecurrenceFrequency frequency = RecurrenceFrequency.parse(VisaNetParameters.getRecurrenceFrequency(getContext()));
        if (frequency == RecurrenceFrequency.ANNUAL) {
            frequencyInput.setHint(getString(R.string.visanet_frequency_annual));
            frequencyChargeInput.setHint(getString(R.string.visanet_hint_annual_charge));
        }
    }

    //endregion

    //region VALIDAR CAMPOS

    private boolean validateCard() {
        // Skipped while the card row is hidden, as in saved-card mode. Dashes and spaces are
        // removed first, so "4111-1111-1111-1111" is checked as 16 digits. Fewer than 14 digits,
        // or a failed VisaNetUIHelper.luhnCheck, flags the field.
        if (rowCard.getVisibility() == View.VISIBLE) {
            String card = cardInput.getText().toString().trim();
            card = card.replace("-", "").replace(" ", "");
            if (card.isEmpty() || card.length() < 14 || !VisaNetUIHelper.luhnCheck(card)) {
                cardInput.showError(true, vibrator, 200);
                return false;
            }
            cardInput.showError(false);
        }
        return true;
    }

    private boolean validateDate() {
        // isShown also requires visible ancestors, so a hidden parent row skips this check. The
        // text has to be exactly 5 characters, such as "08/27", before isValidExpiration is
        // consulted.
        if (dateInput.isShown()) {
            String date = dateInput.getText().toString().trim();
            if (date.length() != 5 || !VisaNetUIHelper.isValidExpiration(date)) {
                dateInput.showError(true, vibrator, 200);
                return false;
            }
            dateInput.showError(false);
        }
        return true;
    }

    private boolean validateDateMonth() {
        // The month has to be exactly two characters, as set from the month popup menu, and then
        // pass isValidExpirationMonth.
        if (dateInputMM.isShown()) {
            String month = dateInputMM.getText().toString().trim();
            if (month.length() != 2 || !VisaNetUIHelper.isValidExpirationMonth(month)) {
                dateInputMM.showError(true, vibrator, 200);
                VisaNetUIHelper.errorVibrate(vibrator, 200);
                return false;
            }
            dateInputMM.showError(false);
        }
        return true;
    }

    private boolean validateDateYear() {
        // The year has to be exactly two characters and pass isValidExpirationYear.
        if (dateInputYY.getVisibility() == View.VISIBLE) {
            String year = dateInputYY.getText().toString().trim();
            if (year.length() != 2 || !VisaNetUIHelper.isValidExpirationYear(year)) {
                dateInputYY.showError(true, vibrator, 200);
                return false;
            }
            dateInputYY.showError(false);
        }
        return true;
    }

    private boolean validateCvv() {
        // The new-card CVV is checked when it is shown and either the merchant requires it or the
        // remember option is enabled. The digits of the typed number then decide the required
        // length.
        if (cvvInput.isShown()) {
            if (presenter.getMerchant().getCvv2Required()) {
                String card = cardInput.getText().toString().trim();
                card = card.replace("-", "").replace(" ", "");
                if (!validateCvvLength(card)) return false;
            } else {
                if (rememberInput.isEnable()) {
                    String card = cardInput.getText().toString().trim();
                    card = card.replace("-", "").replace(" ", "");
                    if (!validateCvvLength(card)) return false;
                }
            }
        }
        return true;
    }

    private boolean validateCvvLength(String card) {
        // A 15-digit number requires a 4-digit CVV, and any other length requires 3. So a 16-digit
        // number with "1234" typed fails, while a 15-digit number with the same CVV passes.
        if (cvvInput.getVisibility() == View.VISIBLE) {
            if (card.length() == 15) {
                if (cvvInput.getText().toString().isEmpty() || cvvInput.length() != 4) {
                    cvvInput.showError(true, vibrator, 200);
                    return false;
                }
                cvvInput.showError(false);
            } else {
                if (cvvInput.getText().toString().isEmpty() || cvvInput.length() != 3) {
                    cvvInput.showError(true, vibrator, 200);
                    return false;
                }
                cvvInput.showError(false);
            }
        }
        return true;
    }

    private boolean validateCvv1() {
        // A saved card's CVV is checked only when its field is shown and the merchant requires it.
        // The brand comes from cardTokenizationSelected.
        if (cvvInput1.isShown()) {
            if (presenter.getMerchant().getCvv2Required()) {
                String brand = cardTokenizationSelected.getBrand();
                if (cvvInput1.getVisibility() == View.VISIBLE) {
                    if (!validateCvv1Length(brand)) return false;
                }
            }
        }
        return true;
    }

    private boolean validateCvv1Length(String brand) {
        // The brand string "amex" requires 4 digits, and any other brand requires 3.
        if (brand.equals("amex")) {
            if (cvvInput1.getText().toString().isEmpty() || cvvInput1.length() != 4) {
                cvvInput1.showError(true, vibrator, 200);
                return false;
            }
            cvvInput1.showError(false);
        } else {
            if (cvvInput1.getText().toString().isEmpty() || cvvInput1.length() != 3) {
                cvvInput1.showError(true, vibrator, 200);
                return false;
            }
            cvvInput1.showError(false);
        }
        return true;
    }

    private boolean validateCvv2() {
        // Same rule as validateCvv1, for the second saved card's CVV field.
        if (cvvInput2.isShown()) {
            if (presenter.getMerchant().getCvv2Required()) {
                String brand = cardTokenizationSelected.getBrand();
                if (cvvInput2.getVisibility() == View.VISIBLE) {
                    if (!validateCvv2Length(brand)) return false;
                }
            }
        }
        return true;
    }

    private boolean validateCvv2Length(String brand) {
        if (brand.equals("amex")) {
            if (cvvInput2.getText().toString().isEmpty() || cvvInput2.length() != 4) {
                cvvInput2.showError(true, vibrator, 200);
                return false;
            }
            cvvInput2.showError(false);
        } else {
            if (cvvInput2.getText().toString().isEmpty() || cvvInput2.length() != 3) {
                cvvInput2.showError(true, vibrator, 200);
                return false;
            }
            cvvInput2.showError(false);
        }
        return true;
    }

    private boolean validateCvv3() {
        // Same rule as validateCvv1, for the third saved card's CVV field.
        if (cvvInput3.isShown()) {
            if (presenter.getMerchant().getCvv2Required()) {
                String brand = cardTokenizationSelected.getBrand();
                if (cvvInput3.getVisibility() == View.VISIBLE) {
                    if (!validateCvv3Length(brand)) return false;
                }
            }
        }
        return true;
    }

    private boolean validateCvv3Length(String brand) {
        if (brand.equals("amex")) {
            if (cvvInput3.getText().toString().isEmpty() || cvvInput3.length() != 4) {
                cvvInput3.showError(true, vibrator, 200);
                return false;
            }
            cvvInput3.showError(false);
        } else {
            if (cvvInput3.getText().toString().isEmpty() || cvvInput3.length() != 3) {
                cvvInput3.showError(true, vibrator, 200);
                return false;
            }
            cvvInput3.showError(false);
        }
        return true;
    }

    private boolean validateAmountLimit() {
        // Checked only while the limit field is shown and enabled. Commas are stripped before
        // parsing, so "1,500.50" reads as 1500.5. Unparsable text counts as 0, and like any value
        // not above 0 it flags the field.
        if (amountLimitInput.isShown() && amountLimitInput.isEnable()) {
            double amountLimitValidate;
            try {
                String amount = amountLimitInput.getText().toString();
                amount = amount.replace(",", "");
                amountLimitValidate = Double.parseDouble(amount);
            } catch (Exception e) {
                amountLimitValidate = 0;
            }
            if (!(amountLimitValidate > 0.00)) {
                amountLimitInput.showError(true, vibrator, 200);
                return false;
            }
            amountLimitInput.showError(false);
        }
        return true;
    }

    private boolean validateNameLastName() {
        // Both fields are trimmed and checked in order, so a bad first name stops the chain before
        // the last name is looked at.
        if (rowNameLastname.getVisibility() == View.VISIBLE) {
            String name = nameInput.getText().toString().trim();
            if (name.isEmpty() || !VisaNetUIHelper.isValidName(name)) {
                nameInput.showError(true, vibrator, 200);
                return false;
            }
            nameInput.showError(false);

            String lastName = lastNameInput.getText().toString().trim();
            if (lastName.isEmpty() || !VisaNetUIHelper.isValidName(lastName)) {
                lastNameInput.showError(true, vibrator, 200);
                return false;
            }
            lastNameInput.showError(false);
        }
        return true;
    }

    private boolean validateEmail() {
        // The email is not trimmed, so isValidEmail sees it exactly as typed.
        if (rowEmail.getVisibility() == View.VISIBLE) {
            String email = emailInput.getText().toString();
            if (email.isEmpty() || !VisaNetUIHelper.isValidEmail(email)) {
                emailInput.showError(true, vibrator, 200);
                return false;
            }
            emailInput.showError(false);
        }
        return true;
    }

    private boolean validatePhone() {
        // A visible phone row only needs non-blank text; its format is not checked here.
        if (rowPhone.getVisibility() == View.VISIBLE) {
            if (phoneInput.getText().toString().trim().isEmpty()) {
                phoneInput.showError(true, vibrator, 200);
                return false;
            }
            phoneInput.showError(false);
        }
        return true;
    }

    private boolean validateCity() {
        // City and country follow rowCountry. onQueryBinSuccess hides that row, and showCountry
        // reveals it after queryBin errors.
        if (rowCountry.getVisibility() == View.VISIBLE) {
            if (cityInput.getText().toString().trim().isEmpty()) {
                cityInput.showError(true, vibrator, 200);
                return false;
            }
            cityInput.showError(false);
        }
        return true;
    }

    private boolean validateCountry() {
        if (rowCountry.getVisibility() == View.VISIBLE) {
            if (countryInput.getText().toString().trim().isEmpty()) {
                countryInput.showError(true, vibrator, 200);
                return false;
            }
            countryInput.showError(false);
        }
        return true;
    }

    private boolean validation() {
        // The short-circuit && stops at the first failure, so only that field is flagged and
        // vibrates. Fields further down keep their previous error state until the earlier ones
        // pass.
        return validateCard()
                && validateDate()
                && validateDateMonth()
                && validateDateYear()
                && validateCvv()
                && validateCvv1()
                && validateCvv2()
                && validateCvv3()
                && validateAmountLimit()
                && validateNameLastName()
                && validateEmail()
                && validatePhone()
                && validateCity()
                && validateCountry();
    }

    Vibrator vibrator;

    //endregion

    //region RESULTADOS DE COMERCIO

    @Override
    public void onAuthorizationSuccess(AuthorizationResponse response) {
        // Serialises the authorization response with Gson under KEY_SUCCESS, returns RESULT_OK and
        // closes the screen.
        Intent intent = new Intent();
        intent.putExtra(KEY_SUCCESS, new Gson().toJson(response));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPayPagoEfectivoSuccess(PagoEfectivoResponse response) {
        // The cash-payment success is returned the same way, as JSON under KEY_SUCCESS with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(KEY_SUCCESS, new Gson().toJson(response));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAuthorizationError(VisaNetError error) {

        // Calls VisaNetParameters.clear before returning RESULT_CANCELED with the error message
        // under KEY_ERROR.
        VisaNetParameters.clear(getContext());

        Intent intent = new Intent();
        intent.putExtra(KEY_ERROR, error.getMessage());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    //endregion

    //region OBTENER TOKEN DE SESION, CREADO, CONSULTA, AUTORIZAR

    @Override
    public void onCreateTransactionSuccess(TransactionRequest request, TransactionResponse response, int installment) {
        // A response that asks for the Cardinal step gets an order id taken from the stored
        // session token and a fresh random UUID as reference id, and continues in onCardinalInit.
        // Otherwise authorization starts at once, with antifraud data and the current
        // currencyConversion, which may be null.
        if(response.isMpi()){

            String orderIdRequest = VisaNetStorage.getSessionToken(this);
            String referenceIdRequest = UUID.randomUUID().toString();

            presenter.actionCardinalInit(request, response,installment,orderIdRequest,referenceIdRequest);
        }else {
            CyberSource antifraud = getAntifraud();
            Log.i(TAG, "onCreateTransactionSuccess: " + antifraud.toString());
            presenter.actionAuthorization(response, installment, currencyConversion, antifraud);
        }
    }

    @Override
    public void onQueryBinSuccess(QueryBinResponse response) {
        // A successful lookup marks the number as known, which stops the 16-digit conversion
        // request, and hides the country row that the error paths show.
        binKnown = true;
        rowLabelCountry.setVisibility(View.GONE);
        rowCountry.setVisibility(View.GONE);
        // The installment block runs outside recurrence, and inside recurrence only for
        // FIXED_INITIAL or VARIABLE_INITIAL. So a FIXED recurrence skips it and keeps the
        // installment rows as they are.
        if (!(presenter.getMerchant().getRecurrencyEnabled() && VisaNetParameters.getRecurrence(getContext())) || RecurrenceType.parse(VisaNetParameters.getRecurrenceType(getContext())) == RecurrenceType.FIXED_INITIAL || RecurrenceType.parse(VisaNetParameters.getRecurrenceType(getContext())) == RecurrenceType.VARIABLE_INITIAL) {
            // The merchant's installment flag and the response together decide the row. crearMenu
            // rebuilds the popup choices from the installment list each time a lookup succeeds.
            if (presenter.getMerchant().getInstallments()) {
                if (response.isHasInstallments()) {
                    rowInstallments.setVisibility(View.VISIBLE);
                    rowLabelInstallments.setVisibility(View.VISIBLE);
                    crearMenu(response.getInstallments());
                } else {
                    rowInstallments.setVisibility(View.GONE);
                    rowLabelInstallments.setVisibility(View.GONE);
                }
                // The installment label stays visible only when custom input labels are on; every
                // other case hides it.
                if (presenter.getCustom() != null) {
                    if (presenter.getCustom().isInputCustom()) {
                        if (!presenter.getCustom().isInputLabel()) {
                            rowLabelInstallments.setVisibility(View.GONE);
                        }
                    } else {
                        rowLabelInstallments.setVisibility(View.GONE);
                    }
                } else {
                    rowLabelInstallments.setVisibility(View.GONE);
                }
            } else {
                rowLabelInstallments.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCurrencyConversionSuccess(CurrencyConversionResponse response) {
        // Shows the conversion choice row and stores the offer in both currencyConversion and
        // currencyConversionTemp. The choice handlers later flip the temporary copy's accepted
        // flag and assign it back.
        showFintrax();
        VisaNetLog.log(response.toString());
        currencyConversion = response.getCurrencyConversion();
        currencyConversionTemp = response.getCurrencyConversion();
        // For example, code "USD" and amount 27.3 format as "USD 27.30"; the second line shows the
        // same amount in the merchant's own currency.
        String currencyConv = String.format(Locale.US, "%s %,.2f",currencyConversion.getCurrencyCodeAlpha(),currencyConversion.getAmount());
        String currency = String.format(Locale.US, "%s %,.2f",presenter.getMerchant().getCurrency(),presenter.getAmount());

        rbFintraxBuy1.setText(currencyConv);
        rbFintraxBuy2.setText(currency);

        tvFintrax1.setText(currencyConversion.getCurrencyCodeAlpha() + " " + currencyConversion.getAmount());
        tvFintrax2.setText(presenter.getMerchant().getCurrency() + " = " + currencyConversion.getCurrencyCodeAlpha() + " " + currencyConversion.getExchangeRate());
        tvFintrax3.setText(getString(R.string.fx_margen) + " = " + String.format(Locale.ENGLISH, "%.2f", currencyConversion.getMarkup()) + "%");

        VisaNetLog.log("Locale => " + Locale.getDefault());
        String textBtnTemp="";
        String textSubscribeTemp="";
        // The default locale string decides the label language here. Only "en_EN" or "en" pick the
        // English labels; anything else falls to Spanish.
        if (Locale.getDefault().toString().equals("en_EN") || Locale.getDefault().toString().equals("en")) {
            VisaNetLog.log("Locale ENGLISH => " + payButtonEn);
            textBtnTemp = payButtonEn;
            textSubscribeTemp = subscribeButtonEn;
        } else {
            VisaNetLog.log("Locale SPANISH => " + payButtonEs);
            textBtnTemp = payButtonEs;
            textSubscribeTemp = subscribeButtonEs;
        }

        // The button shows the converted total by default, for example "Pay USD 27.30". In
        // recurrence mode it shows the subscribe label instead.
        String payText = String.format(Locale.US, "%s %s %,.2f",textBtnTemp,currencyConversion.getCurrencyCodeAlpha(),currencyConversion.getAmount());

        if (presenter.getMerchant().getRecurrencyEnabled() && VisaNetParameters.getRecurrence(getContext())) {
            payText = textSubscribeTemp;
        }

        payButton.setText(payText);
        payPagoefectivoButton.setText(payText);
    }

    @Override
    public void onQueryBinCurrencyConversionError(String queryBin, String last4Digits) {
        // On this error the number is treated as unknown. The conversion is still requested
        // through the presenter, the installment rows are hidden, and the country fields are shown
        // if a number has been typed.
        binKnown = false;
        presenter.actionCurrencyConversion(queryBin, last4Digits);
        rowInstallments.setVisibility(View.GONE);
        rowLabelInstallments.setVisibility(View.GONE);
        showCountry();
    }

    @Override
    public void onQueryBinError() {
        // Same as the conversion-error path, but without requesting a conversion.
        binKnown = false;
        rowInstallments.setVisibility(View.GONE);
        rowLabelInstallments.setVisibility(View.GONE);
        showCountry();
    }

    private void showFintrax() {
        rowFintrax.setVisibility(View.VISIBLE);
    }

    private void hideFintrax() {

        // The label language comes from Locale.getDefault().getLanguage(). Languages other than
        // "es" and "en" leave the label empty, so the button reads " S/ 10.00" with a leading
        // space.
        String SPANISH = "es";
        String ENGLISH = "en";
        String textPayCurrent="";
        String textSubscribeCurrent="";
        String localCurrent = Locale.getDefault().getLanguage();
        if (localCurrent.equals(SPANISH)) {
            textPayCurrent = payButtonEs;
            textSubscribeCurrent = subscribeButtonEs;
        } else if (localCurrent.equals(ENGLISH)) {
            textPayCurrent = payButtonEn;
            textSubscribeCurrent = subscribeButtonEn;
        }

        // Dropping the conversion means later actionAuthorization calls receive null until a new
        // conversion arrives.
        currencyConversion = null;

        String payText = String.format(Locale.US, "%s %s %,.2f",
                textPayCurrent,
                presenter.getMerchant().getCurrencySymbol(),
                presenter.getAmount());
        if (presenter.getMerchant().getRecurrencyEnabled() && VisaNetParameters.getRecurrence(getContext())) {
            payText = textSubscribeCurrent;
        }
        payButton.setText(payText);
        payPagoefectivoButton.setText(payText);
        rowFintrax.setVisibility(View.GONE);
    }

    public void hideCardComplement(){
        // Hides the country and installment rows but not their labels. The card watcher calls it
        // for numbers under 6 digits and for an empty field.
        rowLabelCountry.setVisibility(View.GONE);
        rowCountry.setVisibility(View.GONE);
        rowInstallments.setVisibility(View.GONE);
    }

    public void showCountry(){
        // The country fields appear only after something has been typed, so clearing the card does
        // not bring them back.
        if(!cardInput.getText().toString().equals("")){
            rowLabelCountry.setVisibility(View.VISIBLE);
            rowCountry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRetrieveList(RetrieveListResponse response) {


        // Only response code 0 fills the saved-card rows. The first trash icon starts active
        // because the first card is selected below.
        if (response.getResponseCode() == 0) {
            cardTrash1.setImageResource(R.drawable.ic_trash);
            cardTrash2.setImageResource(R.drawable.ic_trash_disable);
            cardTrash3.setImageResource(R.drawable.ic_trash_disable);


            List<CardRetrieve> cards = response.getCards();

            int cardSize = cards.size();

            // The switch handles zero to three cards. Zero cards falls back to the new-card form
            // by clicking addCard. One card shows a single row, and its number is filled in by the
            // common code after the switch.
            switch (cardSize) {
                case 0:
                    addCard.performClick();
                    break;
                case 1:
                    rowCardTokenization1.setVisibility(View.VISIBLE);
                    cardTokenization1 = cards.get(0);
                    cardTokenizationSelected = cardTokenization1;
                    cardLogo1.setImageResource(VisaNetUIHelper.logoCard(cards.get(0).getBrand()));
                    break;
                case 2:
                    rowCardTokenization1.setVisibility(View.VISIBLE);
                    rowCardTokenization2.setVisibility(View.VISIBLE);
                    cardLogo1.setImageResource(VisaNetUIHelper.logoCard(cards.get(0).getBrand()));
                    cardLogo2.setImageResource(VisaNetUIHelper.logoCard(cards.get(1).getBrand()));
                    cardNumber1.setText(cards.get(0).getCardNumber());
                    cardNumber2.setText(cards.get(1).getCardNumber());
                    cardTokenization1 = cards.get(0);
                    cardTokenization2 = cards.get(1);
                    cardTokenizationSelected = cardTokenization1;
                    break;
                case 3:
                    rowCardTokenization1.setVisibility(View.VISIBLE);
                    rowCardTokenization2.setVisibility(View.VISIBLE);
                    rowCardTokenization3.setVisibility(View.VISIBLE);
                    cardLogo1.setImageResource(VisaNetUIHelper.logoCard(cards.get(0).getBrand()));
                    cardLogo2.setImageResource(VisaNetUIHelper.logoCard(cards.get(1).getBrand()));
                    cardLogo3.setImageResource(VisaNetUIHelper.logoCard(cards.get(2).getBrand()));
                    cardNumber1.setText(cards.get(0).getCardNumber());
                    cardNumber2.setText(cards.get(1).getCardNumber());
                    cardNumber3.setText(cards.get(2).getCardNumber());
                    cardTokenization1 = cards.get(0);
                    cardTokenization2 = cards.get(1);
                    cardTokenization3 = cards.get(2);
                    cardTokenizationSelected = cardTokenization1;
                    break;
            }

            // Common tail: show the first card's number, query its installments when it has any,
            // and check its radio. This matches cardTokenizationSelected being set to the first
            // card in each case above.
            if (cardTokenization1 != null) {
                cardNumber1.setText(cardTokenization1.getCardNumber());

                if (cardTokenization1.isHasInstallments()) {
                    rowInstallments.setVisibility(View.VISIBLE);
                    presenter.actionQueryBin(cardTokenization1.getBin() + "");
                }

                cardRadio1.setChecked(true);
            }
        }
    }

    @Override
    public void onRetrieveListError() {
        // Retrieval failure switches to the new-card form, the same way as an empty list does.
        addCard.performClick();
    }

    @Override
    public void onRemoveByToken(String response) {
        // Records the removal response under KEY_SUCCESS with RESULT_OK but keeps the screen open.
        // The caller receives this result only when the activity later finishes, unless another
        // result replaces it first.
        VisaNetLog.log(response);

        Intent intent = new Intent();
        intent.putExtra(KEY_SUCCESS, response);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onCardinalInit(MpiInitResponse response, TransactionRequest transactionRequest,
                               TransactionResponse transactionResponse,
                               int installment, String orderIdRequest, String referenceIdRequest) {

        // Initialises the Cardinal SDK object from presenter.getCardinal() with the JWT from the
        // transaction response. The setup callback continues the flow, and the validation callback
        // here only logs.
        presenter.getCardinal().init(transactionResponse.getDataMap().getJwt(), new CardinalInitService() {
            @Override
            public void onSetupCompleted(String consumerSessionId) {

                // Builds the check request from the setup's consumer session id, the merchant, the
                // customer and card from the original request, and the order id, card type and
                // token id from the transaction response.
                CheckRequest request = new CheckRequest();
                request.setMobile(true);
                request.setOsType("android");
                request.setMobileSessionId(consumerSessionId);
                request.setMerchantId(VisaNetParameters.getMerchantId(getContext()));
                request.setMerchantName(presenter.getMerchant().getName());
                request.setMerchantURL("https://merchant.example");
                request.setMerchantMCC(presenter.getMerchant().getMcc());
                request.setMerchantReferenceCode(transactionResponse.getDataMap().getOrderId());
                request.setCustomerFirstName(transactionRequest.getCustomer().getFirstName());
                request.setCustomerLastName(transactionRequest.getCustomer().getLastName());
                request.setCustomerEmail(transactionRequest.getCustomer().getEmail());
                request.setCardNumber(transactionRequest.getCard().getCardNumber());
                request.setCardExpirationYear(transactionRequest.getCard().getExpirationYear()+"");
                request.setCardExpirationMonth(transactionRequest.getCard().getExpirationMonth()+"");
                request.setCardType(transactionResponse.getDataMap().getCardType());
                request.setOrderCurrency(presenter.getMerchant().getCurrency());
                // The amount is sent using Java's double-to-string form, so 10.5 goes as "10.5"
                // and 10 as "10.0".
                request.setOrderAmount(VisaNetParameters.getAmount(getContext()) + "");
                request.setExternalReferenceCode(transactionResponse.getTokenId());

                presenter.actionCardinalCheck(request, transactionRequest,
                        transactionResponse,
                        installment);
            }

            @Override
            public void onValidated(ValidateResponse validateResponse, String serverJwt) {
                Log.i(TAG, "init onValidated: " + validateResponse.getActionCode());
                Log.i(TAG, "init onValidated: " + validateResponse.getErrorDescription());
            }
        });
    }

    @Override
    public void onCardinalCheck(CheckResponse response, TransactionRequest transactionRequest, TransactionResponse transactionResponse, int installment) {
        // The reason code chooses the next step. 475 is handled as an online challenge, 100 as
        // authentication passed, and any other code still proceeds to authorization.
        Log.i(TAG,"Decision => " + response.getDecision());
        Log.i(TAG,"Code Reason => " + response.getReasonCode());

        if (response.getReasonCode() == 475) {
            /* Authentication chalenge online*/
            String url = response.getData().getPayerAuthEnrollReplyAcsURL();
            // The challenge needs the ACS URL, PaReq and transaction id from the check response.
            // cca_continue receives the transaction id and PaReq together with this activity.
            String pareq = response.getData().getPayerAuthEnrollReplyPaReq();
            String transactionID = response.getData().getPayerAuthEnrollReplyAuthenticationTransactionID();

            presenter.getCardinal().cca_continue(transactionID,pareq,VisaNetAuthorizationActivity.this,new CardinalValidateReceiver() {
                @Override
                public void onValidated(Context context, ValidateResponse validateResponse, String serverJWT) {
                    Log.i(TAG,"validateResponse => " + validateResponse.getActionCode());
                    Log.i(TAG,"validateResponse => " + validateResponse.getErrorDescription());
                    // SUCCESS, NOACTION, FAILURE and ERROR all send a validation request carrying
                    // the challenge's transaction id. CANCEL does nothing, and any other action
                    // code only logs, so in those cases the screen stays open.
                    switch (validateResponse.getActionCode()) {
                        case SUCCESS:
                        case NOACTION:
                        case FAILURE:
                        case ERROR:
                            /*no autorizar las otras opciones*/
                            ValidateRequest request = new ValidateRequest();
                            request.setMerchantId(VisaNetParameters.getMerchantId(context));
                            request.setMerchantReferenceCode(transactionResponse.getDataMap().getOrderId());
                            request.setCardNumber(transactionRequest.getCard().getCardNumber());
                            request.setCardExpirationYear(transactionRequest.getCard().getExpirationYear()+"");
                            request.setCardExpirationMonth(transactionRequest.getCard().getExpirationMonth()+"");
                            request.setCardType(transactionResponse.getDataMap().getCardType());
                            request.setOrderCurrency(presenter.getMerchant().getCurrency());
                            request.setOrderAmount(VisaNetParameters.getAmount(getContext()) + "");
                            request.setTransactionId(transactionID);
                            request.setExternalReferenceCode(transactionResponse.getTokenId());
                            presenter.actionCardinalValidate(request, transactionRequest,
                                    transactionResponse,
                                    transactionID);
                            break;
                        case CANCEL:
                            break;
                        default:
                            VisaNetLog.log("undefined");

                            break;
                    }
                }
            });

        } else if (response.getReasonCode() == 100) {
            Log.i(TAG,"Successful authentication. Authorize on next step" );
            // Passed authentication goes straight to authorization, with antifraud data and the
            // current currencyConversion.
            CyberSource antifraud = getAntifraud();
            Log.i(TAG, "onCreateTransactionSuccess: " + antifraud.toString());
            presenter.actionAuthorization(transactionResponse, installment, currencyConversion, antifraud);

        } else {
            // Other reason codes are logged and then take the same authorization path.
            Log.i(TAG,"Reason Code " + response.getReasonCode());
            CyberSource antifraud = getAntifraud();
            presenter.actionAuthorization(transactionResponse, installment, currencyConversion, antifraud);
        }
    }

    @Override
    public void onCardinalValidate(lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse response, TransactionRequest transactionRequest, TransactionResponse transactionResponse, String transactionId) {
        // After validation, authorization takes the installment count from the original request's
        // order rather than from a separate parameter.
        CyberSource antifraud = getAntifraud();
        Log.i(TAG, "onCreateTransactionSuccess: " + antifraud.toString());
        presenter.actionAuthorization(transactionResponse,transactionRequest.getOrder().getInstallment(), currencyConversion, antifraud);
    }

    @Override
    public void onError(String message) {
        // While the add-card button is visible, an error falls back to the new-card form instead
        // of closing. Otherwise the stored parameters are cleared and the screen returns
        // RESULT_CANCELED with the message.
        if (addCard != null && addCard.isShown()) {
            addCard.performClick();
            return;
        }
        VisaNetParameters.clear(getContext());

        Intent intent = new Intent();
        intent.putExtra(KEY_ERROR, message);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onGetJWTSuccess() {
        // Once the JWT step succeeds, the session token request is built fresh from the stored
        // parameters.
        presenter.actionGetSessionToken(getSessionTokenRequest());
    }

    @Override
    public void onActivityViewMerchant(Merchant merchant, Object custom) {
        // The untyped custom object is converted by
        // VisaNetUtil.instanceOfVisaNetViewAuthorizationCustom before the merchant configuration
        // runs.
        VisaNetViewAuthorizationCustom authorizationCustom = VisaNetUtil.instanceOfVisaNetViewAuthorizationCustom(custom);
        configurationViewMerchant(merchant, authorizationCustom);
    }

    protected Object getSessionTokenRequest() {
        // Returns one of two request types, which is why the return type is Object. Outside
        // recurrence the max amount is sent as 0. In recurrence, a stored maximum of 0 or more is
        // sent as is, and a negative one, such as -1, selects SessionTokenWithoutMaxAmountRequest.
        SessionTokenRequest request = new SessionTokenRequest();
        request.setChannel(VisaNetParameters.getChannel(getContext()));
        request.setAmount(VisaNetParameters.getAmount(getContext()));
        request.setUserToken(VisaNetParameters.getUserToken(getContext()));
        request.setRecurrenceMaxAmount(0);

        Antifraud antifraud = new Antifraud();
        antifraud.setDeviceFingerprintId("YOUR_DEVICE_FINGERPRINT_ID");
        antifraud.setClientIp(VisaNetUIHelper.getIPAddress());
        // Each merchant-defined entry key gets an "MDD" prefix, so key "4" becomes "MDD4". Without
        // stored entries the field is left unset.
        if (VisaNetParameters.getMdds(getContext()) != null) {
            HashMap<String, String> tempMDD = new HashMap<>();
            for (Map.Entry<String, String> entry : VisaNetParameters.getMdds(getContext()).entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                tempMDD.put("MDD" + key, value);
            }
            antifraud.setMerchantDefineData(tempMDD);
        }
        // The billing address carries empty city and country strings.
        Address address = new Address();
        address.setCity("");
        address.setCountry("");
        antifraud.setBillingAddress(address);

        if (VisaNetParameters.getRecurrence(getContext())) {
            if (VisaNetParameters.getRecurrenceMaxAmount(getContext()) >= 0) {
                request.setRecurrenceMaxAmount(VisaNetParameters.getRecurrenceMaxAmount(getContext()));
                request.setAntifraud(antifraud);
                return request;
            } else {
                SessionTokenWithoutMaxAmountRequest requestWithoutMaxAmount = new SessionTokenWithoutMaxAmountRequest();
                requestWithoutMaxAmount.setChannel(VisaNetParameters.getChannel(getContext()));
                requestWithoutMaxAmount.setAmount(VisaNetParameters.getAmount(getContext()));
                requestWithoutMaxAmount.setUserToken(VisaNetParameters.getUserToken(getContext()));
                requestWithoutMaxAmount.setAntifraud(antifraud);

                return requestWithoutMaxAmount;
            }

        } else {
            request.setAntifraud(antifraud);
            return request;
        }
    }

    //endregion

    //region EVENT TRIGGERS

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInfoRemember = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        // The left drawable toggles the alias field. Disabling clears the text, removes focus and
        // restores the hint. Enabling makes the field editable with the hint "Alias" and focuses
        // it. createTransaction reads the alias only while enabled.
        @Override
        public void onLeftItemClickListener() {
            Drawable checkOn = getContext().getResources().getDrawable(R.drawable.ic_check_box_blue_24dp);
            Drawable checkOff = getContext().getResources().getDrawable(R.drawable.ic_check_box_outline_grey_24dp);
            Drawable info = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);
            if (rememberInput.isEnable()) {
                rememberInput.setFocusable(false);
                rememberInput.setFocusableInTouchMode(false);
                rememberInput.setCompoundDrawablesWithIntrinsicBounds(checkOff, null, info, null);
                rememberInput.enable(false);
                rememberInput.setText("");
                rememberInput.setHint(getString(R.string.visanet_hint_remember));
            } else {
                rememberInput.setFocusable(true);
                rememberInput.setFocusableInTouchMode(true);
                rememberInput.setCompoundDrawablesWithIntrinsicBounds(checkOn, null, info, null);
                rememberInput.enable(true);
                rememberInput.setHint("Alias");
                rememberInput.requestFocus();
            }
        }

        @Override
        public void onRightItemClickListener() {
            // The right drawable opens an explanation dialog; its OK handler does nothing itself.
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this).setTitleCenter(getString(R.string.title_remember_description))
                    .setMessage(getString(R.string.remember_description))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInfoMaxAmount = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        // The left drawable toggles the limit field the same way as the remember field. On
        // enabling, a maxAmount above -1 is prefilled, so 1234.57 shows "1234.57" and the initial
        // 0.0 shows "0.0". The -1 no-limit marker leaves it empty.
        @Override
        public void onLeftItemClickListener() {
            Drawable checkOn = getContext().getResources().getDrawable(R.drawable.ic_check_box_blue_24dp);
            Drawable checkOff = getContext().getResources().getDrawable(R.drawable.ic_check_box_outline_grey_24dp);
            Drawable info = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);
            if (amountLimitInput.isEnable()) {
                amountLimitInput.setFocusable(false);
                amountLimitInput.setFocusableInTouchMode(false);
                amountLimitInput.setCompoundDrawablesWithIntrinsicBounds(checkOff, null, info, null);
                amountLimitInput.enable(false);
                amountLimitInput.setText("");
                amountLimitInput.setHint(getString(R.string.visanet_hint_amount_limit));
            } else {
                amountLimitInput.setFocusable(true);
                amountLimitInput.setFocusableInTouchMode(true);
                amountLimitInput.setCompoundDrawablesWithIntrinsicBounds(checkOn, null, info, null);
                amountLimitInput.enable(true);
                if (maxAmount > -1) {
                    amountLimitInput.setText(maxAmount + "");
                    amountLimitInput.requestFocus();
                } else {
                    amountLimitInput.setText("");
                    amountLimitInput.requestFocus();
                }
            }
        }

        @Override
        public void onRightItemClickListener() {
            // The right drawable opens the limit explanation; OK only closes the flow, with an
            // empty handler.
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this).setMessage(getString(R.string.visanet_amount_limit))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickRecurrenceAmountInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {

        }

        @Override
        public void onRightItemClickListener() {
            // Only the right drawable reacts, opening the recurring-amount explanation.
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setTitle(getString(R.string.title_recurrence_amount))
                    .setMessage(getString(R.string.msg_recurrence_amount))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickCvvInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {

        }

        @Override
        public void onRightItemClickListener() {
            // The CVV help dialog also shows an illustration image.
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setTitleCenter("CVV")
                    .setMessage(getString(R.string.visa_cvv_info))
                    .setImageView(R.drawable.cvv_info)
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInitialAmountInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {

        }

        @Override
        public void onRightItemClickListener() {
            // Explains the initial amount; only the right drawable reacts.
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setMessage(getString(R.string.visanet_initial_amount))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInitialRecurrenceAmountInfo = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {

        }

        @Override
        public void onRightItemClickListener() {
            // Explains the recurring amount that follows the initial charge; only the right
            // drawable reacts.
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setMessage(getString(R.string.visanet_initial_recurrence_amount))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        }
    };

    private VisaNetCustomOnTouchListener.DrawableClickListener onClickInfoAmountLimit = new VisaNetCustomOnTouchListener.DrawableClickListener() {
        @Override
        public void onLeftItemClickListener() {

        }

        @Override
        public void onRightItemClickListener() {
            VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                    .setTitle(getString(R.string.visanet_hint_amount_limit))
                    .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        }
    };

    private View.OnClickListener onClickDateInputMM = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The month popup is inflated from a menu resource, and the chosen item's title
            // becomes the field text that validateDateMonth checks.
            PopupMenu popup = new PopupMenu(VisaNetAuthorizationActivity.this, view);
            popup.getMenuInflater().inflate(R.menu.menu_date_mm, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    dateInputMM.setText(item.getTitle());
                    return true;
                }
            });
            popup.show();
        }
    };

    private View.OnClickListener onClickDateInputYY = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The year popup works the same way for the two-character year.
            PopupMenu popup = new PopupMenu(VisaNetAuthorizationActivity.this, view);
            popup.getMenuInflater().inflate(R.menu.menu_date_yy, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    dateInputYY.setText(item.getTitle());
                    return true;
                }
            });
            popup.show();
        }
    };

    private View.OnClickListener onClickLanguageListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // The current button text is captured before switching, so the label inside it can be
            // swapped while any appended symbol and amount stay as they are.
            String etiquetaPayButon = payButton.getText().toString().trim();
            VisaNetLog.log(etiquetaPayButon);
            if (viewId == R.id.txt_esp) {
                languageEsp(etiquetaPayButon);
            } else if (viewId == R.id.txt_eng) {
                languageEng(etiquetaPayButon);
            }
            refreshViewLanguage();
        }
    };

    private void languageEsp(String etiquetaPayButon) {
        // Swaps the English label inside the current text for the Spanish one, so "Pay S/ 10.00"
        // becomes "Pagar S/ 10.00". The pay label is tried before the subscribe label, and text
        // containing neither is left alone.
        txtEsp.setTypeface(null, Typeface.BOLD);
        txtEng.setTypeface(null, Typeface.NORMAL);
        VisaNetLog.log(etiquetaPayButon);
        if (etiquetaPayButon.contains(payButtonEn)) {
            etiquetaPayButon = etiquetaPayButon.replace(payButtonEn, payButtonEs);
            payButton.setText(etiquetaPayButon);
            payPagoefectivoButton.setText(etiquetaPayButon);
        } else if (etiquetaPayButon.contains(subscribeButtonEn)) {
            etiquetaPayButon = etiquetaPayButon.replace(subscribeButtonEn, subscribeButtonEs);
            payButton.setText(etiquetaPayButon);
            payPagoefectivoButton.setText(etiquetaPayButon);
        }

        // The margin line is rebuilt from a resource only on conversion success, so the language
        // switch patches its fixed prefix in place.
        String margin = tvFintrax3.getText().toString();
        String FX_MARGIN = "FX MARGIN";
        if (margin.contains(FX_MARGIN)) {
            String MARGEN_FX = "MARGEN FX";
            margin = margin.replace(FX_MARGIN, MARGEN_FX);
            tvFintrax3.setText(margin);
        }
        presenter.changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage.SPANISH);
    }

    private void languageEng(String etiquetaPayButon) {
        // English mirror of languageEsp: Spanish labels in the current text become English ones,
        // and the margin prefix is switched the other way.
        txtEng.setTypeface(null, Typeface.BOLD);
        txtEsp.setTypeface(null, Typeface.NORMAL);
        if (etiquetaPayButon.contains(payButtonEs)) {
            etiquetaPayButon = etiquetaPayButon.replace(payButtonEs, payButtonEn);
            payButton.setText(etiquetaPayButon);
            payPagoefectivoButton.setText(etiquetaPayButon);
        } else if (etiquetaPayButon.contains(subscribeButtonEs)) {
            etiquetaPayButon = etiquetaPayButon.replace(subscribeButtonEs, subscribeButtonEn);
            payButton.setText(etiquetaPayButon);
            payPagoefectivoButton.setText(etiquetaPayButon);
        }
        String margin = tvFintrax3.getText().toString();
        String MARGEN_FX = "MARGEN FX";
        if (margin.contains(MARGEN_FX)) {
            String FX_MARGIN = "FX MARGIN";
            margin = margin.replace(MARGEN_FX, FX_MARGIN);
            tvFintrax3.setText(margin);
        }
        presenter.changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage.ENGLISH);
    }

    private View.OnClickListener onClickAddCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Clears the saved-card selection so createTransaction takes the new-card path. The
            // saved-card block slides down by the clicked view's height and fades over 300 ms, and
            // becomes GONE only when the animation ends.
            cardTokenizationSelected = null;
            formTokenization.animate()
                    .translationY(view.getHeight())
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            formTokenization.setVisibility(View.GONE);
                        }
                    });

            // Reopens the new-card rows and hides installments until a queryBin lookup on the
            // typed number shows them again. The remember row follows the merchant's tokenization
            // flag.
            rowCard.setVisibility(View.VISIBLE);
            rowDateCVV.setVisibility(View.VISIBLE);
            rowEmail.setVisibility(View.VISIBLE);
            rowInstallments.setVisibility(View.GONE);

            if (presenter.getMerchant().getShowFirstNameLastNameEnabled()) {
                rowNameLastname.setVisibility(View.VISIBLE);
            } else {
                rowNameLastname.setVisibility(View.GONE);
            }
            if (presenter.getMerchant().getTokenizationEnabled()) {
                rowRemember.setVisibility(View.VISIBLE);
            } else {
                rowRemember.setVisibility(View.GONE);
            }

            // Labels return only when styling asks for input labels. The name label depends on
            // whether the name row ended up visible.
            if (presenter.getCustom() != null) {
                if (presenter.getCustom().isInputCustom() && presenter.getCustom().isInputLabel()) {
                    rowLabelCard.setVisibility(View.VISIBLE);
                    rowLabelDateCVV.setVisibility(View.VISIBLE);
                    rowLabelEmail.setVisibility(View.VISIBLE);
                    if (rowNameLastname.getVisibility() == View.VISIBLE) {
                        rowLabelNameLastname.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    private void crearMenu(final List<Integer> installments) {
        // Replaces the installment field's click listener on each call, so the newest lookup's
        // list is the one offered. The one-installment text comes first, then one entry per value,
        // so [3, 6] gives the one-installment text, then "3 …" and "6 …".
        installmentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu menu = new PopupMenu(VisaNetAuthorizationActivity.this, view);

                menu.getMenu().add(getString(R.string.visa_menu_one_installment));

                for (Integer installment : installments) {
                    menu.getMenu().add(installment + " " + getString(R.string.visa_menu_installment));
                }

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        installmentInput.setText(item.getTitle());
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    private View.OnClickListener onClickPayListener = new View.OnClickListener() {

        // Hidden buyer fields fall back to stored registration values, so the transaction still
        // carries a name and email when the rows are off.
        public String evaluateName() {
            if (nameInput.isShown()) {
                return nameInput.getText().toString();
            } else {
                return VisaNetParameters.getRegisterName(getContext());
            }
        }

        public String evaluateLastName() {
            if (lastNameInput.isShown()) {
                return lastNameInput.getText().toString();
            } else {
                return VisaNetParameters.getRegisterLastname(getContext());
            }
        }

        public String evaluateEmail() {
            if (emailInput.isShown()) {
                return emailInput.getText().toString();
            } else {
                return VisaNetParameters.getRegisterEmail(getContext());
            }
        }

        public int evaluateInstallments() {
            // Turns the chosen menu text into a number through VisaNetUIHelper.menuInstallment. A
            // hidden field, or text that does not parse, yields 0.
            if (installmentInput.isShown()) {
                try {
                    return Integer.parseInt(VisaNetUIHelper.menuInstallment(installmentInput.getText().toString()));
                } catch (Exception e) {
                    VisaNetLog.log(e.getMessage());
                }
            }
            return 0;
        }

        public String evaluateDate(String date) {
            // In combo date mode the single-field text is discarded and the two popup fields are
            // joined, so "08" and "27" give "08/27".
            if (presenter.getCustom() != null && presenter.getCustom().isInputCustom() && presenter.getCustom().isInputDateCombo()) {
                dateInput.setVisibility(View.GONE);
                dateInputMM.setVisibility(View.VISIBLE);
                dateInputYY.setVisibility(View.VISIBLE);
                date = dateInputMM.getText().toString() + "/" + dateInputYY.getText().toString();
            }
            return date;
        }

        public void createTransaction(String name, String lastName, String email, String date, String alias, int installments) {
            // A selected saved card that passes validation is charged by token, with an empty
            // date. Otherwise the else branch runs the new-card path: it reads the alias from the
            // enabled remember field and validates again before sending a null card.
            String cvvTemp = evaluateCvv();
            if (cardTokenizationSelected != null && validation()) {
                presenter.actionCreateTransaction(cardTokenizationSelected,
                        cardInput.getText().toString(),
                        "",
                        cvvTemp,
                        name,
                        lastName,
                        email,
                        alias,
                        countryInput.getText().toString(),
                        cityInput.getText().toString(),
                        "",
                        0,
                        installments);

            } else {
                String cvvTemps = evaluateCvv();
                if (rememberInput.isEnable()) {
                    alias = rememberInput.getText().toString();
                }
                if (validation()) {
                    presenter.actionCreateTransaction(null,
                            cardInput.getText().toString(),
                            date,
                            cvvTemps,
                            name,
                            lastName,
                            email,
                            alias,
                            countryInput.getText().toString(),
                            cityInput.getText().toString(),
                            "",
                            0,
                            installments);
                }
            }
        }

        public String evaluateCvv() {
            // Returns the first CVV field that is shown, checking the new-card field before the
            // three saved-card fields; none shown gives an empty string.
            if (cvvInput.isShown()) {
                return cvvInput.getText().toString();
            } else if (cvvInput1.isShown()) {
                return cvvInput1.getText().toString();
            } else if (cvvInput2.isShown()) {
                return cvvInput2.getText().toString();
            } else if (cvvInput3.isShown()) {
                return cvvInput3.getText().toString();
            }
            return "";
        }

        public void evaluateAmountLimit() {
            // Sets maxAmount for a recurrence. An enabled field with text is parsed without
            // commas, an enabled empty field means -1, and a disabled field takes the stored
            // maximum. If parsing throws, the stored maximum is used.
            try {
                String amount = amountLimitInput.getText().toString().trim();
                if (amountLimitInput.isEnable()) {
                    if (!amount.equals("")) {
                        amount = amount.replace(",", "");
                        maxAmount = Double.parseDouble(amount);
                    } else {
                        maxAmount = -1;
                    }
                } else {
                    String recurrenceMaxAmount = String.valueOf(VisaNetParameters.getRecurrenceMaxAmount(getContext()));
                    recurrenceMaxAmount = recurrenceMaxAmount.replace(",", "");
                    maxAmount = Double.parseDouble(recurrenceMaxAmount);
                }
            } catch (Exception e) {
                String recurrenceMaxAmount = String.valueOf(VisaNetParameters.getRecurrenceMaxAmount(getContext()));
                recurrenceMaxAmount = recurrenceMaxAmount.replace(",", "");
                maxAmount = Double.parseDouble(recurrenceMaxAmount);
            }
        }

        @Override
        public void onClick(View view) {
            String alias = "";
            // Gathers inputs before choosing a path. The recurrence path sends the new-card CVV,
            // the phone and maxAmount. The regular path goes through createTransaction, which can
            // use a saved card.
            String date = dateInput.getText().toString();
            String name = evaluateName();
            String lastName = evaluateLastName();
            String email = evaluateEmail();
            int installments = evaluateInstallments();
            date = evaluateDate(date);

            if (VisaNetParameters.getRecurrence(getContext())) {
                // maxAmount is refreshed from the limit field only while it is shown; otherwise
                // the value from evaluateRecurrenceMaxAmount is sent.
                if (amountLimitInput.isShown()) {
                    evaluateAmountLimit();
                }
                if (validation()) {
                    presenter.actionCreateTransaction(null,
                            cardInput.getText().toString(),
                            date,
                            cvvInput.getText().toString(),
                            name,
                            lastName,
                            email,
                            alias,
                            countryInput.getText().toString(),
                            cityInput.getText().toString(),
                            phoneInput.getText().toString(),
                            maxAmount,
                            installments);
                }
            } else {
                createTransaction(name, lastName, email, date, alias, installments);
            }
        }
    };

    //pagoefectivo
    private View.OnClickListener onClickPayPagoefectivoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cash path checks only its own email field: non-empty and accepted by
            // isValidEmail before actionPayPagoEfectivo runs.
            String emailpagoEfectivo = emailPagoEfectivoInput.getText().toString();
            if(!emailpagoEfectivo.isEmpty() && VisaNetUIHelper.isValidEmail(emailpagoEfectivo)){
                emailPagoEfectivoInput.showError(false);
                presenter.actionPayPagoEfectivo(emailpagoEfectivo);
            }else{
                emailPagoEfectivoInput.showError(true, vibrator, 200);
            }
        }
    };


    TextWatcher onChangeNameInputText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Removing the last character changes the Editable, which fires this watcher again. So
            // characters keep being trimmed from the end until the text passes isValidName or is
            // empty.
            String name = editable.toString().trim();
            if (!VisaNetUIHelper.isValidName(name)) {
                if (editable.length() > 0) {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }
        }
    };

    TextWatcher onChangeCardInputText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The icons are loaded on every keystroke so the right drawable can be switched for
            // the detected brand.
            Drawable imgCard = getContext().getResources().getDrawable(R.drawable.visanet_ic_card);
            Drawable imgVisa = getContext().getResources().getDrawable(R.drawable.ic_vector_visa);
            Drawable imgMastercard = getContext().getResources().getDrawable(R.drawable.ic_vector_mastercard);
            Drawable imgAmex = getContext().getResources().getDrawable(R.drawable.ic_vector_amex);
            Drawable imgDiners = getContext().getResources().getDrawable(R.drawable.ic_vector_diners);
            Drawable imgUnionpay = getContext().getResources().getDrawable(R.drawable.ic_vector_unionpay);

            // Limits reset first on each change: CVV 3 digits and numeric keys, number 19
            // characters, which is 16 digits plus 3 dashes. The prefix branches below widen or
            // narrow them.
            setMaxLengthInput(cvvInput, 3);
            setMaxLengthInput(cardInput, 19);
            setKeyDigits(cvvInput, getString(R.string.valid_numeric));

            // Dashes are removed before measuring, so "4111-1111-1111-1111" counts as 16 digits.
            // This copy is taken before evaluateSeparators edits the text further down.
            String card = editable.toString().replace("-", "");

            // A leading "4" selects the imgVisa icon and drops any shown conversion. At 16 digits
            // a number that fails luhnCheck is flagged. A passing number triggers the combined
            // lookup unless binKnown is already true.
            if (editable.length() > 0 && editable.toString().startsWith("4")) { // Visa
                cardInput.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, imgVisa, null);
                hideFintrax();
                if (card.length() == 16) {
                    boolean luhnCheck = VisaNetUIHelper.luhnCheck(card);
                    if (!luhnCheck) {
                        cardInput.showError(true, vibrator, 200);
                        cardInput.setError(null);
                    } else {
                        if (!binKnown) {
                            // The combined lookup takes the first 6 digits and the last 4, so for
                            // 16 digits substring(12) gives positions 13 to 16.
                            String binNumber = card.substring(0, 6);
                            String last4Digits = card.substring(12);
                            presenter.actionQueryBinCurrencyConversion(binNumber, last4Digits);
                        }
                    }
                } else {
                    cardInput.showError(false);
                    cardInput.setError(null);
                }

            } else if (presenter.getMerchant().getMultimarca() && editable.length() > 0 && (editable.toString().startsWith("2") || editable.toString().startsWith("5"))) { // MasterCard
                cardInput.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, imgMastercard, null);
                hideFintrax();
                if (card.length() == 16) {
                    boolean luhnCheck = VisaNetUIHelper.luhnCheck(card);
                    if (!luhnCheck) {
                        cardInput.showError(true, vibrator, 200);
                        cardInput.setError(null);
                    } else {
                        if (!binKnown) {
                            String binNumber = card.substring(0, 6);
                            String last4Digits = card.substring(12);
                            presenter.actionQueryBinCurrencyConversion(binNumber, last4Digits);
                        }
                    }
                } else {
                    cardInput.showError(false);
                    cardInput.setError(null);
                }
            } else if (presenter.getMerchant().getMultimarca() && editable.length() > 0 && editable.toString().startsWith("3")) { // Diners / Amex
                cardInput.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, imgDiners, null);
                setMaxLengthInput(cardInput, 17);
                evaluateDiners(card);
                if (editable.length() > 0 && (editable.toString().startsWith("34") || editable.toString().startsWith("37"))) {
                    cardInput.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, imgAmex, null);
                    setMaxLengthInput(cvvInput, 4);
                    setMaxLengthInput(cardInput, 18);
                    setKeyDigits(cvvInput, getString(R.string.valid_text_numeric));
                    if (card.length() == 15) {
                        boolean luhnCheck = VisaNetUIHelper.luhnCheck(card);
                        if (!luhnCheck) {
                            cardInput.showError(true, vibrator, 200);
                            cardInput.setError(null);
                        }
                    } else {
                        cardInput.showError(false);
                        cardInput.setError(null);
                    }
                }
            } else if (presenter.getMerchant().getMultimarca() && editable.length() > 0 && editable.toString().startsWith("62")) { // UnionPay
                cardInput.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, imgUnionpay, null);
            }
            // These run for every prefix, after the brand branches: hide extras under 6 digits,
            // query at 8 or 16 digits, insert dashes, and reset an empty field.
            evaluateCardComplement(card);
            evaluateQueryBin(card);
            evaluateSeparators(editable);
            evaluateEmptyCard(editable);
        }

        public void evaluateDiners(String card) {
            // At exactly 14 digits a number that fails luhnCheck is flagged; any other length
            // clears the error.
            if (card.length() == 14) {
                boolean luhnCheck = VisaNetUIHelper.luhnCheck(card);
                if (!luhnCheck) {
                    cardInput.showError(true, vibrator, 200);
                    cardInput.setError(null);
                }
            } else {
                cardInput.showError(false);
                cardInput.setError(null);
            }
        }

        public void evaluateCardComplement(String card) {
            // Under 6 digits the country and installment rows are hidden, because no lookup has
            // been made for such a short number.
            if (card.length() < 6) {
                hideCardComplement();
            }
        }

        public void evaluateSeparators(Editable editable) {
            // At lengths 5, 10, 15 and so on, a trailing dash is removed, which handles backspace
            // over a separator. A trailing digit gets a dash inserted before it while there are at
            // most 3 groups. So "41111" becomes "4111-1", and "4111-1111-11111" becomes
            // "4111-1111-1111-1".
            if (editable.length() > 0 && (editable.length() % 5) == 0) {
                char c = editable.charAt(editable.length() - 1);
                if ('-' == c) {
                    editable.delete(editable.length() - 1, editable.length());
                }
                if (Character.isDigit(c) && TextUtils.split(editable.toString(), "-").length <= 3) {
                    editable.insert(editable.length() - 1, "-");
                }
            }
        }

        public void evaluateEmptyCard(Editable editable) {
            // An empty field goes back to the plain card icon and hides the country and
            // installment rows.
            Drawable imgCard = getContext().getResources().getDrawable(R.drawable.visanet_ic_card);
            if (editable.toString().equals("")) {
                cardInput.setCompoundDrawablesWithIntrinsicBounds(imgCard, null, null, null);
                hideCardComplement();
            }
        }

        public void evaluateQueryBin(String card) {
            // At 8 and at 16 digits the first 8 digits are sent to actionQueryBin, so a finished
            // number is looked up again with the same prefix.
            if (card.length() == 8 || card.length() == 16) {
                presenter.actionQueryBin(card.substring(0, 8));
            }
        }
    };

    private View.OnClickListener onClickRadioListener = new View.OnClickListener() {

        // Selecting the first saved card makes it the charged card, unchecks the others and
        // activates only its trash icon. Its installments are queried when both the card and the
        // merchant allow them.
        public void radio1() {
            cardTokenizationSelected = cardTokenization1;
            cardRadio2.setChecked(false);
            cardRadio3.setChecked(false);
            cardTrash1.setImageResource(R.drawable.ic_trash);
            cardTrash2.setImageResource(R.drawable.ic_trash_disable);
            cardTrash3.setImageResource(R.drawable.ic_trash_disable);
            if (cardTokenization1.isHasInstallments() && presenter.getMerchant().getInstallments()) {
                rowInstallments.setVisibility(View.VISIBLE);
                presenter.actionQueryBin(cardTokenization1.getBin() + "");
            }
        }

        public void radio2() {
            // Same as the first card, and it also hides all three saved-card CVV rows.
            cardTokenizationSelected = cardTokenization2;
            cardRadio1.setChecked(false);
            cardRadio3.setChecked(false);
            cardTrash1.setImageResource(R.drawable.ic_trash_disable);
            cardTrash2.setImageResource(R.drawable.ic_trash);
            cardTrash3.setImageResource(R.drawable.ic_trash_disable);
            rowCardCVV1.setVisibility(View.GONE);
            rowCardCVV2.setVisibility(View.GONE);
            rowCardCVV3.setVisibility(View.GONE);
            if (cardTokenization2.isHasInstallments() && presenter.getMerchant().getInstallments()) {
                rowInstallments.setVisibility(View.VISIBLE);
                presenter.actionQueryBin(cardTokenization2.getBin() + "");
            }
        }

        public void radio3() {
            // Same as the second card, for the third card.
            cardTokenizationSelected = cardTokenization3;
            cardRadio1.setChecked(false);
            cardRadio2.setChecked(false);
            cardTrash1.setImageResource(R.drawable.ic_trash_disable);
            cardTrash2.setImageResource(R.drawable.ic_trash_disable);
            cardTrash3.setImageResource(R.drawable.ic_trash);
            rowCardCVV1.setVisibility(View.GONE);
            rowCardCVV2.setVisibility(View.GONE);
            rowCardCVV3.setVisibility(View.GONE);
            if (cardTokenization3.isHasInstallments() && presenter.getMerchant().getInstallments()) {
                rowInstallments.setVisibility(View.VISIBLE);
                presenter.actionQueryBin(cardTokenization3.getBin() + "");
            }
        }

        @Override
        public void onClick(View view) {
            long viewId = view.getId();
            // Installments are hidden before the radio is dispatched. The chosen card's lookup
            // reopens them only when that card qualifies.
            rowInstallments.setVisibility(View.GONE);

            if (viewId == R.id.card_radio1) {
                radio1();

            } else if (viewId == R.id.card_radio2) {
                radio2();

            } else if (viewId == R.id.card_radio3) {
                radio3();

            }
        }
    };

    private View.OnClickListener onClickRadioFintraxListener = new View.OnClickListener() {

        // Accepting marks the stored offer as accepted and makes it the current conversion. It
        // then highlights the first box and shows the converted total on the buttons, or the
        // subscribe label in recurrence mode.
        public void acceptCurrencyConversion() {
            VisaNetLog.log("Fintrax -> onclick");
            String SPANISH = "es";
            String ENGLISH = "en";
            String textPayCurrent="";
            String textSubscribeCurrent="";
            String localCurrent = Locale.getDefault().getLanguage();
            Drawable selectedBackground = getResources().getDrawable(R.drawable.visanet_rounded_corners_bg_ambar);
            Drawable unselectedBackground = getResources().getDrawable(R.drawable.visanet_rounded_corners_fintrax_disable_gray);
            VisaNetLog.log("Fintrax -> buy 1");
            fintraxBuy1.setBackground(selectedBackground);
            fintraxBuy2.setBackground(unselectedBackground);
            rbFintraxBuy1.setChecked(true);
            rbFintraxBuy2.setChecked(false);

            // currencyConversionTemp is set only in onCurrencyConversionSuccess. A tap here needs
            // a conversion to have arrived, which is also when showFintrax reveals these boxes.
            currencyConversionTemp.setAccepted(true);
            currencyConversion = currencyConversionTemp;

             if (localCurrent.equals(SPANISH)) {
                textPayCurrent = payButtonEs;
                textSubscribeCurrent = subscribeButtonEs;
            } else if (localCurrent.equals(ENGLISH)) {
                textPayCurrent = payButtonEn;
                textSubscribeCurrent = subscribeButtonEn;
            }

            String payText = String.format(Locale.US, "%s %s %,.2f", textPayCurrent, currencyConversion.getCurrencyCodeAlpha(), currencyConversion.getAmount());
            if (presenter.getMerchant().getRecurrencyEnabled() && VisaNetParameters.getRecurrence(getContext())) {
                payText = textSubscribeCurrent;
            }
            payButton.setText(payText);
            payPagoefectivoButton.setText(payText);
        }

        // Declining keeps the offer as the current conversion but with accepted set to false, so
        // authorization still receives it. The buttons show the merchant's own currency and
        // amount.
        public void declineCurrencyConversion() {
            VisaNetLog.log("Fintrax -> buy 2");
            VisaNetLog.log("Fintrax -> onclick");

            String SPANISH = "es";
            String ENGLISH = "en";
            String textPayCurrent="";
            String textSubscribeCurrent="";

            String localCurrent = Locale.getDefault().getLanguage();
            Drawable selectedBackground = getResources().getDrawable(R.drawable.visanet_rounded_corners_bg_ambar);
            Drawable unselectedBackground = getResources().getDrawable(R.drawable.visanet_rounded_corners_fintrax_disable_gray);

            fintraxBuy1.setBackground(unselectedBackground);
            fintraxBuy2.setBackground(selectedBackground);
            rbFintraxBuy1.setChecked(false);
            rbFintraxBuy2.setChecked(true);

            currencyConversionTemp.setAccepted(false);
            currencyConversion = currencyConversionTemp;

            if (localCurrent.equals(SPANISH)) {
                textPayCurrent = payButtonEs;
                textSubscribeCurrent = subscribeButtonEs;
            } else if (localCurrent.equals(ENGLISH)) {
                textPayCurrent = payButtonEn;
                textSubscribeCurrent = subscribeButtonEn;
            }

            String payText = String.format(Locale.US, "%s %s %,.2f", textPayCurrent, presenter.getMerchant().getCurrencySymbol(), presenter.getAmount());
            if (presenter.getMerchant().getRecurrencyEnabled() && VisaNetParameters.getRecurrence(getContext())) {
                payText = textSubscribeCurrent;
            }
            payButton.setText(payText);
            payPagoefectivoButton.setText(payText);
        }

        @Override
        public void onClick(View view) {

            if (view == fintraxBuy1) {
                acceptCurrencyConversion();

            } else if (view == fintraxBuy2) {
                declineCurrencyConversion();

            }
        }
    };

    private View.OnClickListener onClickTrashListener = new View.OnClickListener() {

        // Each confirmation opens the delete dialog only when that slot holds a card.
        public void confirmRemoveCard1() {
            if (cardTokenization1 != null) {
                trashDeleteAlert(cardTokenization1, 1);
            }
        }

        public void confirmRemoveCard2() {
            if (cardTokenization2 != null) {
                trashDeleteAlert(cardTokenization2, 2);
            }
        }

        public void confirmRemoveCard3() {
            if (cardTokenization3 != null) {
                trashDeleteAlert(cardTokenization3, 3);
            }
        }

        @Override
        public void onClick(View view) {
            // A trash icon acts only on the card whose radio is checked, so tapping the trash of
            // an unselected card does nothing.
            long viewId = view.getId();

            if (viewId == R.id.card_trash1 && cardRadio1.isChecked()) {
                confirmRemoveCard1();
            } else if (viewId == R.id.card_trash2 && cardRadio2.isChecked()) {
                confirmRemoveCard2();
            } else if (viewId == R.id.card_trash3 && cardRadio3.isChecked()) {
                confirmRemoveCard3();
            }
        }
    };

    //endregion

    //region ALERTAS
    private void trashDeleteAlert(final CardRetrieve cardRetrieve, final int cardPosition) {
        // The message replaces a literal "${card}" with the card number. OK hides that card's row
        // and CVV row, clears the selection and asks the presenter to remove the card by its token
        // id. The cancel handler does nothing.
        VisaNetDialogBuilder.get(VisaNetAuthorizationActivity.this)
                .setTitle(getString(R.string.visanet_trash_title))
                .setMessage(getString(R.string.visanet_trash_message).replace("${card}", cardRetrieve.getCardNumber()))
                .setPositiveListener(getString(R.string.visanet_label_text_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (cardPosition){
                            case 1:
                                rowCardTokenization1.setVisibility(View.GONE);
                                rowCardCVV1.setVisibility(View.GONE);
                                break;
                            case 2:
                                rowCardTokenization2.setVisibility(View.GONE);
                                rowCardCVV2.setVisibility(View.GONE);
                                break;
                            case 3:
                                rowCardTokenization3.setVisibility(View.GONE);
                                rowCardCVV3.setVisibility(View.GONE);
                                break;
                        }
                        // With the selection cleared, the next pay tap in createTransaction takes
                        // the new-card path unless another radio is chosen first.
                        cardTokenizationSelected = null;
                        presenter.actionRemoveByToken(cardRetrieve.getTokenId());
                    }
                })
                .setNegativeListener(getString(R.string.visanet_label_text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
    //endregion

    @Override
    protected void onDestroy() {
        // The presenter is cancelled after the superclass teardown. The null check covers
        // destruction before onActivityCreated created it.
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    private void setMaxLengthInput(AppCompatEditText view, int maxLength) {
        // Replaces the whole filter array with a single length filter, so any other InputFilter on
        // the view is dropped. The card watcher calls this on every keystroke.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        view.setFilters(filters);
    }

    private void setKeyDigits(AppCompatEditText view, String keys) {
        // Replaces the key listener, so only characters in the given string resource can be typed.
        // The card watcher switches the CVV between the numeric and text-numeric sets.
        view.setKeyListener(DigitsKeyListener.getInstance(keys));
    }
}
