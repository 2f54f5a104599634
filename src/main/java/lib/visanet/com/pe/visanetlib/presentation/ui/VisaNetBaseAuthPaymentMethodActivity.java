/*
 * Declares the widgets for a list of saved cards and for the choice between a card form and a cash
 * form. Each of the three saved-card slots has a row, a CVV row, a radio button, a trash icon, a
 * logo, a number text and a CVV input. It extends VisaNetBaseAuthBrandsActivity and is extended by
 * VisaNetBaseAuthFormActivity.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;

abstract class VisaNetBaseAuthPaymentMethodActivity extends VisaNetBaseAuthBrandsActivity {

    //region ui declaration

    TableLayout
            formTokenization;
    TableRow
            rowTokenization;
    /**
     * The slots are fixed fields rather than a list, so the fields with suffix n in each group
     * below belong to the same saved card.
     */
    TableRow
            rowCardTokenization1,
            rowCardTokenization2,
            rowCardTokenization3;
    TableRow
            rowCardCVV1,
            rowCardCVV2,
            rowCardCVV3;
    RadioButton
            cardRadio1,
            cardRadio2,
            cardRadio3;
    ImageView
            cardTrash1,
            cardTrash2,
            cardTrash3;
    ImageView
            cardLogo1,
            cardLogo2,
            cardLogo3;
    TextView
            cardNumber1,
            cardNumber2,
            cardNumber3;
    VisaNetInputField
            cvvInput1,
            cvvInput2,
            cvvInput3;
    TableRow
            row_payment_method;
    /**
     * One layout per payment form, the basic one and the pagoefectivo one.
     */
    TableLayout
            layout_form_payment_basic,
            layout_form_payment_pagoefectivo;
    /**
     * One radio button per payment method, card and cash.
     */
    RadioButton
            rb_payment_method_card,
            rb_payment_method_cash;
    TextView
            label_payment_method,
            label_pe_question_form2,
            label_pe_text2_form2,
            label_pe_text3_form2,
            label_pe_text4_form2,
            label_pe_email_form2;

    //endregion

}
