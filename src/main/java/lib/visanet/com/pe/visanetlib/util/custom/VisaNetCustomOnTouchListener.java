package lib.visanet.com.pe.visanetlib.util.custom;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class VisaNetCustomOnTouchListener implements View.OnTouchListener {

    private long lastClickTime = 0;
    final DrawableClickListener mListener;
    final TextView mTextViewText;

    public VisaNetCustomOnTouchListener(TextView editText, DrawableClickListener listener) {
        mListener = listener;
        mTextViewText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Ignore touches arriving less than a second after the previous tap
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return false;
        }

        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            lastClickTime = SystemClock.elapsedRealtime();
            caseRoot(motionEvent);
            return true;
        }
        return false;
    }

    private void caseRoot(MotionEvent motionEvent) {
        final int DRAWABLE_LEFT = 0;
        final int DRAWABLE_RIGHT = 2;

        if (mTextViewText.getCompoundDrawables()[DRAWABLE_LEFT] != null && mTextViewText.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            caseThree(motionEvent);
        } else if(mTextViewText.getCompoundDrawables()[DRAWABLE_LEFT] != null) {
            if (motionEvent.getX() <= mTextViewText.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()) {
                caseOne();
            }
        } else if (mTextViewText.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            if (motionEvent.getX() >= (mTextViewText.getWidth() - mTextViewText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                caseTwo();
            }
        }
    }

    private void caseOne() {
        if (mListener != null) {
            mListener.onLeftItemClickListener();
        }
    }

    private void caseTwo() {
        if (mListener != null) {
            mListener.onRightItemClickListener();
        }
    }

    private void caseThree(MotionEvent motionEvent) {
        final int DRAWABLE_LEFT = 0;
        final int DRAWABLE_RIGHT = 2;

        if (motionEvent.getX() < mTextViewText.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()) {
            caseOne();
        } else if (motionEvent.getX() >= (mTextViewText.getWidth() - mTextViewText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
            caseTwo();
        }
    }


    public interface DrawableClickListener {
        public void onRightItemClickListener();

        public void onLeftItemClickListener();
    }

}
