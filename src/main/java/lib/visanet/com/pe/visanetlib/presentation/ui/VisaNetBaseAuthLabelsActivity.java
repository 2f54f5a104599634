/*
 * Declares label views, logo text, the txtEsp and txtEng views, the close text, table rows and
 * four button text Strings. It also holds data fields for saved cards and currency conversion. It
 * extends VisaNetBaseActivity and is the first of the screen bases that add fields without
 * behaviour.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;

abstract class VisaNetBaseAuthLabelsActivity extends VisaNetBaseActivity {

    //region ui declaration

    TextView
            labelLastName, labelEmail, labelPhone, labelInstallments, labelCountry, labelPaySuscribe;
    LinearLayout logoTextFull;
    TextView logoTextFull1,logoTextFull2,logoTextFull3;
    TextView logoText;
    TextView
            txtEsp, txtEng;
    TextView
            txtClose;

    TableRow
            rowLabelPhone,
            rowPhone,
            rowFixed,
            rowPayLimit,
            rowFixedInitial1,
            rowFixedInitial2,
            rowLabelPay;

    /**
     * These four are plain Strings rather than views, and they are null until assigned.
     */
    String
            payButtonEs,
            payButtonEn,
            subscribeButtonEs,
            subscribeButtonEn;

    //endregion

    //region data access declaration

    CardRetrieve
            cardTokenization1, cardTokenization2, cardTokenization3;
    /**
     * A separate reference that stays null until code assigns it.
     */
    CardRetrieve 
            cardTokenizationSelected;
    CurrencyConversion
            currencyConversion;
    /**
     * A second CurrencyConversion field, kept apart from currencyConversion. Both are null until
     * assigned.
     */
    CurrencyConversion
            currencyConversionTemp;

    //endregion

}
