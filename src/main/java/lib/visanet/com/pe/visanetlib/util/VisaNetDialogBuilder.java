/*
 * A fluent builder for a modal alert dialog. get stores the context. The setters record the title,
 * message, image, labels and listeners and return the same builder. show then reads them all into
 * an AlertDialog that cannot be cancelled and displays it. Nothing is built until show is called,
 * except the centered title view. Each show call creates a new dialog from the current values.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.visanet.com.pe.visanetlib.R;

public class VisaNetDialogBuilder {

    private String mTitle;
    private String mMessage;
    private Context mContext;
    private String mNegativeLabel;
    private String mPositiveLabel;
    private TextView tvTitle;
    private OnClickListener mPositiveClickListener;
    private OnClickListener mNegativeClickListener;
    private int imageRes;

    /**
     * Private, so instances come only from get, which makes sure the context is set.
     */
    private VisaNetDialogBuilder() {
    }

    public static VisaNetDialogBuilder get(Context context) {
        VisaNetDialogBuilder builder = new VisaNetDialogBuilder();
        builder.mContext = context;
        return builder;
    }

    /**
     * A resource id of 0, the default, means no image, because show inflates the image layout only
     * for values above zero.
     */
    public VisaNetDialogBuilder setImageView(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public VisaNetDialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    public VisaNetDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Builds the title view right away with mContext. In show it is applied after any plain title,
     * and a custom title view takes the place of the plain one.
     */
    public VisaNetDialogBuilder setTitleCenter(String title) {
        TextView tvTitle = new TextView(mContext);
        tvTitle.setText(title);
        tvTitle.setPadding(10, 10, 10, 10);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setTextSize(20);
        this.tvTitle = tvTitle;

        return this;
    }

    public VisaNetDialogBuilder setPositiveListener(String label, OnClickListener listener) {
        mPositiveLabel = label;
        mPositiveClickListener = listener;
        return this;
    }

    /**
     * Changes only the label. A listener set earlier is kept, and with none the button just closes
     * the dialog.
     */
    public VisaNetDialogBuilder setNegativeLabel(String label) {
        mNegativeLabel = label;
        return this;
    }

    public VisaNetDialogBuilder setNegativeListener(String label, OnClickListener listener) {
        mNegativeLabel = label;
        mNegativeClickListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new Builder(mContext);
        // Back presses and outside touches do not dismiss the dialog, so a button press is the
        // only way to close it.
        builder.setCancelable(false);
        builder.setMessage(mMessage);

        if (mTitle != null) {
            builder.setTitle(mTitle);
        }

        if (tvTitle != null) {
            builder.setCustomTitle(tvTitle);
        }

        // The image sits in the dialog_image layout under the imageCard id and becomes the
        // dialog's content view, below the message.
        if (imageRes > 0) {
            LayoutInflater factory = LayoutInflater.from(mContext);
            final View view = factory.inflate(R.layout.dialog_image, null);
            ImageView image = view.findViewById(R.id.imageCard);
            image.setImageResource(imageRes);
            builder.setView(view);
        }

        // The negative button is added only when a label is set. The positive button is always
        // set, with whatever label and listener are stored.
        if (mNegativeLabel != null)
            builder.setNegativeButton(mNegativeLabel, mNegativeClickListener);
        builder.setPositiveButton(mPositiveLabel, mPositiveClickListener);

        AlertDialog alert = builder.create();
        alert.show();
    }
}
