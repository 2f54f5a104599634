/*
 * Keeps an expiry field as at most four digits laid out as "MM/YY"; beforeTextChanged records
 * whether the edit removes text, and afterTextChanged reads that flag.
 */
package lib.visanet.com.pe.visanetlib.util.custom;

import android.text.Editable;
import android.text.TextWatcher;

public class VisaNetDateCardFormatWatcher implements TextWatcher {

    private boolean deleting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deleting = after < count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps "MM/YY": the slash follows the month's two digits and goes away with them on delete
        String digits = editable.toString().replaceAll("\\D", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        String text = digits;
        // "1230" becomes "12/30"; deleting from "12/" leaves "12", which is kept as is.
        if (digits.length() > 2 || (digits.length() == 2 && !deleting)) {
            text = digits.substring(0, 2) + "/" + digits.substring(2);
        }
        if (!text.equals(editable.toString())) {
            // replace fires this watcher again; on that second pass the text already matches, so
            // the equality check above ends it.
            editable.replace(0, editable.length(), text);
        }
    }
}
