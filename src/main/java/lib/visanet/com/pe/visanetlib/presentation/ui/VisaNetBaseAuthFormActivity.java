/*
 * Holds the widget references shared by the card payment screens. These are the action buttons,
 * the input fields for card, expiry, CVV, holder, contact, installments, recurrence, country, city
 * and remember options, and the table rows that contain them. It adds no behaviour and only
 * extends VisaNetBaseAuthPaymentMethodActivity with these fields.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.widget.Button;
import android.widget.TableRow;

import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetAutoCompleteInputField;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;

abstract class VisaNetBaseAuthFormActivity extends VisaNetBaseAuthPaymentMethodActivity {
    Button payButton;
    Button payPagoefectivoButton;
    Button addCard;

    /**
     * All fields are package-private with no initializer, so each stays null until code in this
     * package assigns it.
     */
    VisaNetInputField cardInput;

    VisaNetInputField dateInputMM;
    VisaNetInputField dateInputYY;
    VisaNetInputField dateInput;

    VisaNetInputField cvvInput;

    VisaNetInputField nameInput;
    VisaNetInputField lastNameInput;
    VisaNetInputField emailInput;

    VisaNetInputField emailPagoEfectivoInput;

    VisaNetInputField installmentInput;
    VisaNetInputField phoneInput;

    VisaNetInputField recurrenceAmountInput;
    VisaNetInputField frequencyInput;

    VisaNetAutoCompleteInputField countryInput;
    VisaNetInputField cityInput;

    VisaNetInputField rememberInput;

    TableRow rowLogo;
    TableRow rowLabelCard;
    TableRow rowCard;
    TableRow rowLabelDateCVV;
    TableRow rowDateCVV;
    TableRow rowLabelNameLastname;
    TableRow rowNameLastname;
    TableRow rowLabelEmail;
    TableRow rowEmail;

    TableRow rowLabelInstallments;
    TableRow rowInstallments;
    TableRow rowLabelCountry;
    TableRow rowCountry;

    TableRow rowRemember;

    TableRow rowMultimarcaOn;
    TableRow rowMultimarcaOff;
}
