/*
 * Collects a card number, an expiry date and a CVV, plus cardholder details when those fields are
 * visible, and checks them locally before handing them to a presenter that performs the validation
 * request. Callers launch it through startVisaNet, which passes the amount and optional
 * customisation as Intent extras and uses the VisaNet.VISANET_VALIDATION request code. Each text
 * watcher and picker re-runs validation() and enables the register button once every visible field
 * passes. The register click runs the check again before calling the presenter. The presenter
 * reports back through the View callbacks, and the activity then finishes with a JSON success
 * payload or an error message.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetValidateActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;
import lib.visanet.com.pe.visanetlib.util.custom.VisaNetDateCardFormatWatcher;

public class VisaNetValidateActivity extends VisaNetBaseActivity implements VisaNetValidateActivityPresenter.View {

    /**
     * Assigned in onActivityCreated; onActivityReady, the register click, onGetJWTSuccess and
     * onDestroy all dereference it, so they rely on that callback having run first.
     */
    private VisaNetValidateActivityPresenter presenter;
    ImageView logo;
    TextView   labelCard;
    TextView labelDate;
    TextView labelCVV;
    TextView labelName;
    TextView labelLastName;
    TextView labelDocumentType;
    TextView labelDocumentNumber;
    TextView labelPhone;
    TextView labelEmail;

    EditText cardInput;
    TextView dateInputMM;
    TextView dateInputYY;
    /**
     * Checked by validateDate when shown, but the expiration passed to the presenter on register
     * is built from dateInputMM and dateInputYY, not from this field.
     */
    VisaNetInputField dateInput;
    EditText cvvInput;
    VisaNetInputField nameInput;
    VisaNetInputField lastNameInput;
    VisaNetInputField documentTypeInput;
    VisaNetInputField documentNumberInput;
    VisaNetInputField phoneInput;
    VisaNetInputField emailInput;
    Button registerButton;
    TableRow
            rowLogo;
    TextView
            logoYapeFull1,logoYapeFull2,logoYapeFull3;
    TextView
            logoYape1, logoYape2, logoYape3;
    LinearLayout
            logoText, logoTextFull;
    Toolbar
            toolbar;

    /**
     * Puts the amount and the custom object into the Intent; the caller receives the outcome in
     * onActivityResult under VisaNet.VISANET_VALIDATION.
     */
    public static void startVisaNet(Activity activity, double amount,
                                    VisaNetViewValidateCustom custom) {
        Intent intent = buildIntent(activity, amount, custom);
        startActivityForResultWithAnimation(activity, intent, VisaNet.VISANET_VALIDATION);
    }

    /**
     * Sends no "custom" extra, so getParcelableExtra("custom") in onActivityCreated reads null for
     * launches from a fragment.
     */
    public static void startVisaNet(Fragment fragment, double amount) {
        Intent intent = buildIntent(fragment.getActivity(), amount);
        startActivityForResultWithAnimation(fragment, intent, VisaNet.VISANET_VALIDATION);
    }

    /**
     * The "amount" key must match the one read in onActivityCreated, which falls back to 0 when
     * the extra is absent.
     */
    @NonNull
    private static Intent buildIntent(Activity activity, double amount) {
        Intent intent = new Intent(activity, VisaNetValidateActivity.class);
        intent.putExtra("amount", amount);
        return intent;
    }

    @NonNull
    private static Intent buildIntent(Activity activity, double amount, VisaNetViewValidateCustom custom) {
        Intent intent = new Intent(activity, VisaNetValidateActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("custom", custom);
        return intent;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_visanet_validate;
    }

    @Override
    public void onActivityCreated() {
        presenter = new VisaNetValidateActivityPresenter(this);
        // getDoubleExtra returns the default 0 when no amount was put in the Intent.
        presenter.setAmount(getIntent().getDoubleExtra("amount", 0));
        presenter.setCustom(VisaNetUtil.instanceOfVisaNetViewValidateCustom(getIntent().getParcelableExtra("custom")));
    }

    /**
     * The merchant is stored first so that the customView and validateAmount calls that follow run
     * with it already set on the presenter.
     */
    @Override
    public void onActivityReady(Merchant merchant) {
        presenter.setMerchant(merchant);
        presenter.customView();
        presenter.validateAmount();
    }

    /**
     * Binds every view and attaches the listeners; findViewById yields null for any id the
     * inflated layout lacks.
     */
    @Override
    public void onFindViews() {
        logo = findViewById(R.id.logo);
        labelCard = findViewById(R.id.label_card);
        labelDate = findViewById(R.id.label_date);
        labelCVV = findViewById(R.id.label_cvv);
        labelName = findViewById(R.id.label_name);
        labelLastName = findViewById(R.id.label_last_name);
        labelDocumentType = findViewById(R.id.label_document_type);
        labelDocumentNumber = findViewById(R.id.label_document_number);
        labelPhone = findViewById(R.id.label_phone);
        labelEmail = findViewById(R.id.label_email);
        cardInput = findViewById(R.id.card);
        registerButton = findViewById(R.id.register);
        documentTypeInput = findViewById(R.id.documentType);
        documentNumberInput = findViewById(R.id.documentNumber);
        dateInput = findViewById(R.id.date);
        dateInputMM = findViewById(R.id.date_mm);
        dateInputYY = findViewById(R.id.date_yy);
        cvvInput = findViewById(R.id.cvv);
        nameInput = findViewById(R.id.name);
        lastNameInput = findViewById(R.id.last_name);
        emailInput = findViewById(R.id.email);
        phoneInput = findViewById(R.id.phone);
        rowLogo = findViewById(R.id.row_logo);
        logoYapeFull1 = findViewById(R.id.logo_yape_full_1);
        logoYapeFull2 = findViewById(R.id.logo_yape_full_2);
        logoYapeFull3 = findViewById(R.id.logo_yape_full_3);
        logoYape1 = findViewById(R.id.logo_yape_1);
        logoYape2 = findViewById(R.id.logo_yape_2);
        logoYape3 = findViewById(R.id.logo_yape_3);
        logoText = findViewById(R.id.logo_text);
        logoTextFull = findViewById(R.id.logo_text_full);
        toolbar = findViewById(R.id.toolbar);

        //ui behavior

        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar-backed bar after setSupportActionBar above,
        // so these calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // The toolbar's up arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VisaNetValidateActivity.this.onBackPressed();
                    }
                }
        );

        dateInput.addTextChangedListener(new VisaNetDateCardFormatWatcher());
        registerButton.setOnClickListener(onClickRegisterListener);
        documentTypeInput.setOnClickListener(onClickDocumentType);
        dateInputMM.setOnClickListener(onClickDateInputMM);
        dateInputYY.setOnClickListener(onClickDateInputYY);

        // Both watchers re-run the full validation() after every edit, so the button can enable as
        // soon as the last required field becomes valid.
        cardInput.addTextChangedListener(cardTextWatcher);
        cvvInput.addTextChangedListener(cvvTextWatcher);

    }

    /**
     * Groups the card digits into blocks of four separated by single spaces, so 16 digits display
     * as 19 characters, which is the length validateCard expects.
     */
    private TextWatcher cardTextWatcher = new TextWatcher() {

        private static final char space = ' ';

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Removing before inserting handles both directions. Typing a fifth digit turns
            // "12345" into "1234 5". Deleting back to "1234 " strips the dangling space and leaves
            // "1234".
            removeSeparator(editable);
            insertSeparator(editable);

            // Hyphens and spaces are stripped so the Luhn check sees digits only; the error is
            // shown only once exactly 16 digits are present.
            String card = editable.toString().replace("-","");
            card = card.replace(" ", "");

            if(card.length() == 16){
                boolean isValid = VisaNetUIHelper.luhnCheck(card);
                if(!isValid){
                    cardInput.setError("Número no valido");
                }
            }

            // Only enables the button; the register click checks validation() again, so a stale
            // enabled state cannot submit invalid data.
            if (validation()) {
                registerButton.setEnabled(true);
            }

        }

        // Only lengths 5, 10 and 15 are inspected, the positions where a separator would be the
        // last character.
        public void removeSeparator(Editable editable) {
            // Remove spacing char
            if (editable.length() > 0 && (editable.length() % 5) == 0) {
                final char c = editable.charAt(editable.length() - 1);
                if (space == c) {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }
        }

        // The split count of at most 3 caps the separators at three. At "1234 5678 9012 34567"
        // (length 20), the split gives four parts, so no fourth space is inserted.
        public void insertSeparator(Editable editable) {
            // Insert char where needed.
            if (editable.length() > 0 && (editable.length() % 5) == 0) {
                final char c = editable.charAt(editable.length() - 1);
                // Only if its a digit where there should be a space we insert a space
                if (Character.isDigit(c)
                        && TextUtils.split(editable.toString(), String.valueOf(space)).length <= 3) {
                    // Inserting in afterTextChanged triggers the watcher again; the re-entrant
                    // call is a no-op because the new length is no longer a multiple of 5.
                    editable.insert(editable.length() - 1, String.valueOf(space));
                }
            }
        }

    };

    /**
     * Does not format the CVV; it only re-evaluates whether the form can be submitted.
     */
    private TextWatcher cvvTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (validation()) {
                registerButton.setEnabled(true);
            }

        }
    };

    /**
     * DNI and passport write the menu item's title, while the C.E option writes the literal "C.E".
     * This text is what the register click sends as the document type. Any other item is consumed
     * without changing the field.
     */
    private View.OnClickListener onClickDocumentType = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //region popupMenu
            PopupMenu popup = new PopupMenu(VisaNetValidateActivity.this, view);
            popup.getMenuInflater().inflate(R.menu.menu_document_type, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    int optionId = item.getItemId();

                    if(optionId == R.id.option_dni){
                        documentTypeInput.setText(item.getTitle());

                        return true;
                    }

                    if(optionId == R.id.option_passport){
                        documentTypeInput.setText(item.getTitle());

                        return true;
                    }

                    if(optionId == R.id.option_ce){
                        documentTypeInput.setText("C.E");

                        return true;
                    }

                    return true;
                }
            });
            popup.show();
            //endregion

        }
    };

    /**
     * popup.show returns before the user picks anything, so the check after show still sees the
     * old month. The item listener therefore re-runs validation() once the new value is set. It
     * also restores the black text colour and clears any error.
     */
    private View.OnClickListener onClickDateInputMM = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(VisaNetValidateActivity.this, view);
            popup.getMenuInflater().inflate(R.menu.menu_date_mm, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    dateInputMM.setText(item.getTitle());
                    dateInputMM.setTextColor( getResources().getColor(R.color.visanet_black));
                    dateInputMM.setError( null );
                    if (validation()) {
                        registerButton.setEnabled(true);
                    }

                    return true;
                }
            });
            popup.show();

            if (validation()) {
                registerButton.setEnabled(true);
            }

        }
    };

    /**
     * Same flow as the month picker, applied to the two-character year field.
     */
    private View.OnClickListener onClickDateInputYY = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(VisaNetValidateActivity.this, view);
            popup.getMenuInflater().inflate(R.menu.menu_date_yy, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    dateInputYY.setText(item.getTitle());
                    dateInputYY.setTextColor( getResources().getColor(R.color.visanet_black));
                    dateInputYY.setError( null );
                    if (validation()) {
                        registerButton.setEnabled(true);
                    }

                    return true;
                }
            });
            popup.show();

            if (validation()) {
                registerButton.setEnabled(true);
            }

        }
    };

    /**
     * Sends the expiration as month and year joined by a slash, for example "07" and "25" give
     * "07/25". Hidden fields fall back to the registration values stored in VisaNetParameters. The
     * argument order must match actionValidate's parameters.
     */
    private View.OnClickListener onClickRegisterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String expirationDate = dateInputMM.getText().toString() + "/" +  dateInputYY.getText().toString();

            if (validation()) {
                presenter.actionValidate(
                        cardInput.getText().toString(),
                        expirationDate,
                        cvvInput.getText().toString(),
                        nameInput.isShown() ? nameInput.getText().toString() : VisaNetParameters.getRegisterName(getContext()),
                        lastNameInput.isShown() ? lastNameInput.getText().toString() : VisaNetParameters.getRegisterLastname(getContext()),
                        phoneInput.isShown() ? phoneInput.getText().toString() : VisaNetParameters.getRegisterPhone(getContext()),
                        emailInput.isShown() ? emailInput.getText().toString() : VisaNetParameters.getRegisterEmail(getContext()),
                        documentTypeInput.isShown() ? documentTypeInput.getText().toString() : VisaNetParameters.getRegisterDocumentType(getContext()),
                        documentNumberInput.isShown() ? documentNumberInput.getText().toString() : VisaNetParameters.getRegisterDocumentId(getContext())
                );
            }

        }
    };

    /**
     * The && chain short-circuits, so once a validator fails the later ones neither run nor update
     * their error markers. For example, an empty card number leaves the name field's error state
     * untouched. The order therefore decides which field is flagged first.
     */
    private boolean validation() {
        return validateCard() &&
                validateDateMonth() &&
                validateDateYear() &&
                validateDate() &&
                validateName() &&
                validateLastName() &&
                validateDocumentType() &&
                validateDocumentNumber() &&
                validatePhone() &&
                validateEmail() &&
                validateCvv();
    }

    /**
     * A hidden field always passes. When shown, it requires 19 characters (16 digits plus three
     * separators) that pass the Luhn check with spaces removed. It only clears the error; the card
     * watcher sets it.
     */
    private boolean validateCard(){
        if(cardInput.isShown()) {
            if (cardInput.getText().toString().isEmpty()) {
                return false;
            }

            if(cardInput.length() == 19 && VisaNetUIHelper.luhnCheck(cardInput.getText().toString().replace(" ", ""))){
                cardInput.setError(null);
            }else{
                return false;
            }
        }

        return true;
    }

    /**
     * Requires exactly two characters; the value itself is not range-checked here because it comes
     * from the month menu.
     */
    private boolean validateDateMonth(){
        if(dateInputMM.isShown()) {
            if (dateInputMM.getText().toString().isEmpty()) {
                return false;
            }

            if(dateInputMM.getText().length() == 2){
                dateInputMM.setError(null);
            }else{
                return false;
            }
        }

        return true;
    }

    /**
     * Mirrors validateDateMonth for the year picker and also accepts any two characters.
     */
    private boolean validateDateYear(){
        if(dateInputYY.isShown()) {
            if (dateInputYY.getText().toString().isEmpty()) {
                return false;
            }

            if(dateInputYY.getText().length() == 2){
                dateInputYY.setError(null);
            }else{
                return false;
            }
        }

        return true;
    }

    /**
     * Expects five characters such as "12/25". Unlike the picker checks, it toggles the field's
     * error display on each outcome.
     */
    private boolean validateDate(){
        if(dateInput.isShown()) {
            if (dateInput.getText().toString().isEmpty()) {
                dateInput.showError(true);
                return false;
            }

            if(dateInput.length() == 5){
                dateInput.showError(false);
            }else{
                dateInput.showError(true);
                return false;
            }
        }

        return true;
    }

    /**
     * The name, last name, document and phone checks all pass any non-empty text, including text
     * that is only whitespace. Each sets or clears its field's error marker as it goes.
     */
    private boolean validateName(){
        if(nameInput.isShown()) {
            if (nameInput.getText().toString().isEmpty()) {
                nameInput.showError(true);
                return false;
            }else{
                nameInput.showError(false);
            }
        }

        return true;
    }

    private boolean validateLastName(){
        if(lastNameInput.isShown()) {
            if (lastNameInput.getText().toString().isEmpty()) {
                lastNameInput.showError(true);
                return false;
            }else{
                lastNameInput.showError(false);
            }
        }

        return true;
    }

    private boolean validateDocumentType(){
        if(documentTypeInput.isShown()) {
            if (documentTypeInput.getText().toString().isEmpty()) {
                documentTypeInput.showError(true);
                return false;
            }else{
                documentTypeInput.showError(false);
            }
        }

        return true;
    }

    private boolean validateDocumentNumber(){
        if(documentNumberInput.isShown()) {
            if (documentNumberInput.getText().toString().isEmpty()) {
                documentNumberInput.showError(true);
                return false;
            }else{
                documentNumberInput.showError(false);
            }
        }

        return true;
    }

    private boolean validatePhone(){
        if(phoneInput.isShown()) {
            if (phoneInput.getText().toString().isEmpty()) {
                phoneInput.showError(true);
                return false;
            }else{
                phoneInput.showError(false);
            }
        }

        return true;
    }

    /**
     * Only emptiness is checked here, not the address format.
     */
    private boolean validateEmail(){
        if(emailInput.isShown()) {
            if (emailInput.getText().toString().isEmpty()) {
                emailInput.showError(true);
                return false;
            }else{
                emailInput.showError(false);
            }
        }

        return true;
    }

    /**
     * Accepts three or more characters with no upper bound and shows no error marker.
     */
    private boolean validateCvv(){
        if(cvvInput.isShown()) {
            if (cvvInput.length() < 3) {
                return false;
            }
        }

        return true;
    }

    /**
     * The caller receives the whole authorization response as a JSON string under KEY_SUCCESS with
     * RESULT_OK and must parse it back.
     */
    @Override
    public void onValidateSuccess(AuthorizationResponse response) {
        Gson gson = new Gson();
        String jsonResponse = gson.toJson(response);

        Intent intent = new Intent();
        intent.putExtra(KEY_SUCCESS, jsonResponse);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Failures are reported as RESULT_CANCELED with the message under KEY_ERROR, so callers must
     * read the extra to tell an error from a plain cancellation.
     */
    @Override
    public void onError(String message) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ERROR, message);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Once the presenter reports the token, merchant data is requested next, continuing the setup
     * chain.
     */
    @Override
    public void onGetJWTSuccess() {
        presenter.actionGetMerchantData();
    }

    /**
     * Converts the untyped options into the view customisation type before applying them.
     */
    @Override
    public void onActivityViewMerchant(Merchant merchant, Object customOptions) {
        VisaNetViewValidateCustom custom = VisaNetUtil.instanceOfVisaNetViewValidateCustom(
                customOptions);
        ConfigurationViewMerchant(merchant, custom);
    }

    /**
     * Only logs the merchant's text form, and only when a customisation object is present.
     */
    private void ConfigurationViewMerchant(Merchant merchant, VisaNetViewValidateCustom custom) {
        if (custom != null) {
            VisaNetLog.log(merchant.toString());

        }

    }

    /**
     * Calls super first, then tells the presenter to cancel; this relies on the presenter created
     * in onActivityCreated being non-null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
