/*
 * Declares the widget references for the Fintrax buy options, the PCI logo, two sets of brand
 * logos and four recurrence amount inputs. It adds no behaviour. It extends
 * VisaNetBaseAuthLabelsActivity and is extended by VisaNetBaseAuthPaymentMethodActivity in the
 * chain of screen bases.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;

/**
 * The class is package-private and abstract, so only subclasses in this package use it. Each field
 * stays null until their code assigns it.
 */
abstract class VisaNetBaseAuthBrandsActivity extends VisaNetBaseAuthLabelsActivity {

    //region ui declaration

    TableRow
            rowFintrax;
    RadioButton
            rbFintraxBuy1,
            rbFintraxBuy2;
    RelativeLayout
            fintraxBuy1,
            fintraxBuy2;
    TextView
            tvFintrax1,
            tvFintrax2,
            tvFintrax3,
            tvFintraxContent2;
    ImageView
            ivLogoPci;
    ImageView
            ivBrandVisa, ivBrandMastercard, ivBrandDinersclub,
            ivBrandAmex, ivBrandUnionpay;
    /**
     * A second set of five brand images, kept apart from the set above with one field per brand.
     */
    ImageView
            ivBrandPagoefectivoVisa, ivBrandPagoefectivoMastercard, ivBrandPagoefectivoDinersclub,
            ivBrandPagoefectivoAmex, ivBrandPagoefectivoUnionpay;

    VisaNetInputField
            amountLimitInput,
            fixedInitialAmountInput,
            fixedInitialRecurrenceAmountInput,
            frequencyChargeInput;

    //endregion

}
