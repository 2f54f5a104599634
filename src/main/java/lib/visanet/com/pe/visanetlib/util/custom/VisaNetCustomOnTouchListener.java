/*
 * Turns taps on a TextView's left or right compound drawable into callbacks. onTouch acts only on
 * an ACTION_DOWN arriving at least one second after the last accepted one. handleDrawableTouch
 * then checks which side drawables are set and compares the touch x with each drawable's width,
 * measured in from its edge of the view.
 */
package lib.visanet.com.pe.visanetlib.util.custom;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class VisaNetCustomOnTouchListener implements View.OnTouchListener {

    /**
     * Time of the last accepted press, in elapsedRealtime milliseconds; starting at 0, the first
     * tap passes once the device has been up for more than a second.
     */
    private long lastClickTime = 0;
    final DrawableClickListener mListener;
    final TextView mTextView;

    public VisaNetCustomOnTouchListener(TextView textView, DrawableClickListener listener) {
        mListener = listener;
        mTextView = textView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Ignore touches arriving less than a second after the previous tap
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            // Returning false here leaves the event unconsumed.
            return false;
        }

        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Only accepted presses restart the one-second window.
            lastClickTime = SystemClock.elapsedRealtime();
            handleDrawableTouch(motionEvent);
            return true;
        }
        return false;
    }

    private void handleDrawableTouch(MotionEvent motionEvent) {
        // Indices into getCompoundDrawables, which returns left, top, right, bottom.
        final int DRAWABLE_LEFT = 0;
        final int DRAWABLE_RIGHT = 2;

        if (mTextView.getCompoundDrawables()[DRAWABLE_LEFT] != null && mTextView.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            handleTouchWithBothDrawables(motionEvent);
        } else if(mTextView.getCompoundDrawables()[DRAWABLE_LEFT] != null) {
            // Left zone is x from 0 to the drawable's bounds width inclusive; a 48px drawable
            // catches x ≤ 48.
            if (motionEvent.getX() <= mTextView.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()) {
                notifyLeftClick();
            }
        } else if (mTextView.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            // Right zone is measured back from the view's width; a 300px view with a 48px drawable
            // catches x ≥ 252.
            if (motionEvent.getX() >= (mTextView.getWidth() - mTextView.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                notifyRightClick();
            }
        }
    }

    private void notifyLeftClick() {
        // With no listener, the tap is still consumed and still starts the debounce window.
        if (mListener != null) {
            mListener.onLeftItemClickListener();
        }
    }

    private void notifyRightClick() {
        if (mListener != null) {
            mListener.onRightItemClickListener();
        }
    }

    private void handleTouchWithBothDrawables(MotionEvent motionEvent) {
        final int DRAWABLE_LEFT = 0;
        final int DRAWABLE_RIGHT = 2;

        // Left is tested first, so if both zones overlap on a narrow view, the left callback wins.
        if (motionEvent.getX() < mTextView.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()) {
            notifyLeftClick();
        } else if (motionEvent.getX() >= (mTextView.getWidth() - mTextView.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
            notifyRightClick();
        }
    }


    /**
     * Callbacks run on the thread that dispatches the touch event.
     */
    public interface DrawableClickListener {
        public void onRightItemClickListener();

        public void onLeftItemClickListener();
    }

}
