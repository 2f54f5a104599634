/*
 * Gives an autocomplete text field three backgrounds: a copy of the one it was created with, an
 * error look and a disabled look. Every constructor calls init, which takes the copy before any
 * swap can replace the background. After that, showError and enable pick one of the three. The
 * boolean behind isEnable is separate from the View's own enabled state: setEnable changes only
 * that flag, while enable also swaps the background.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import lib.visanet.com.pe.visanetlib.R;

public class VisaNetAutoCompleteInputField extends AppCompatAutoCompleteTextView {

    Drawable drawableOriginal;
    Drawable drawableError;
    Drawable drawableDisabled;

    private boolean enable = false;

    public VisaNetAutoCompleteInputField(Context context) {
        super(context);
        init();
    }

    public VisaNetAutoCompleteInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisaNetAutoCompleteInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // newDrawable gives a separate instance, so the stored original stays intact after
        // setBackground swaps. This line needs a background to exist at construction time, or
        // getBackground returns null and throws here.
        drawableOriginal =  getBackground().getConstantState().newDrawable();
        drawableError = AppCompatResources.getDrawable(getContext(), R.drawable.visanet_rounded_error_corners_bg_white);
        drawableDisabled = AppCompatResources.getDrawable(getContext(), R.drawable.visanet_rounded_corners_input_disable_gray);
    }

    public void showError(boolean value) {
        if (value) {
            setBackground(drawableError);
        } else {
            setBackground(drawableOriginal);
        }
    }

    /**
     * Vibrates only when value is true and a vibrator is given. From API 26 it uses a one-shot
     * effect at default amplitude, and below that the plain millisecond overload. Either way the
     * field then shows the error background.
     */
    public void showError(boolean value, Vibrator vibrator, long vibratorMilliseconds) {
        if (value) {
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(vibratorMilliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(vibratorMilliseconds);
                }
            }

            setBackground(drawableError);
        } else {
            setBackground(drawableOriginal);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * enable(true) and showError(false) both restore the original background, so each one clears
     * the other's look.
     */
    public void enable(boolean value) {
        this.enable = value;

        if (value) {
            setBackground(drawableOriginal);
        } else {
            setBackground(drawableDisabled);
        }
    }

}
