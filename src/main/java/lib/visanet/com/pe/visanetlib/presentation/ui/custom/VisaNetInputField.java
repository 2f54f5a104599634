/*
 * An edit text that swaps its background between a copy of the original, an error look and a
 * disabled look, in the same way as the autocomplete field. It also reports cut, copy and paste
 * done through its text context menu to one optional OnTextListener. The framework calls
 * onTextContextMenuItem; the default action runs first, then the matching onCut, onCopy or onPaste
 * forwards to the listener if one is set. Only one listener is held, and setting another replaces
 * it.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

public class VisaNetInputField extends AppCompatEditText {

    Drawable drawableOriginal;
    Drawable drawableError;
    Drawable drawableDisabled;

    private boolean enable = false;
    private OnTextListener mOnTextListener;

    public VisaNetInputField(Context context) {
        super(context);
        init();
    }

    public VisaNetInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisaNetInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Copies the inflated background so later swaps cannot alter the stored original. A view
        // without a background fails here.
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
     * With value true and a non-null vibrator, this vibrates for vibratorMilliseconds: as a
     * one-shot effect from API 26, otherwise through the older long overload. Then it shows the
     * error background.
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
     * Turning the field on restores the original background, which also drops any error look.
     * Turning it off shows the disabled background.
     */
    public void enable(boolean value) {
        this.enable = value;

        if (value) {
            setBackground(drawableOriginal);
        } else {
            setBackground(drawableDisabled);
        }
    }

    public void setOnTextListener(OnTextListener onTextListener) {
        mOnTextListener = onTextListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The superclass handles the menu item first, so the listener is told after the text or
        // clipboard has changed. Its result is returned unchanged, and the listener cannot affect
        // it.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.cut:
                onCut();
                break;
            case android.R.id.copy:
                onCopy();
                break;
            case android.R.id.paste:
                onPaste();
                break;
            // Other menu items, such as select all, only log and notify no one.
            default:
                VisaNetLog.log("default");
                break;
        }
        return consumed;
    }

    /**
     * These three are public, so code can fire the callbacks directly. With no listener set, they
     * do nothing.
     */
    public void onCut() {
        if (mOnTextListener != null) {
            mOnTextListener.onCut();
        }
    }

    public void onCopy() {
        if (mOnTextListener != null) {
            mOnTextListener.onCopy();
        }
    }
    public void onPaste() {
        if (mOnTextListener != null) {
            mOnTextListener.onPaste();
        }
    }

    /**
     * Receives the clipboard actions that onTextContextMenuItem forwards, each after the action
     * has been done.
     */
    public interface OnTextListener {
        void onCut();
        void onCopy();
        void onPaste();
    }

}
