/*
 * Holds display options for a screen in one mutable bean: a logo text box, a logo image, input
 * fields, a button colour, a language and a date string. It implements Parcelable so it can be
 * handed between Android components. Callers fill it through setters. writeToParcel flattens all
 * 21 fields in one fixed order, and the protected Parcel constructor reads them back in that same
 * order. The nested VisaNetLanguage enum ties each language constant to a short code and parses
 * free text into a constant.
 */
package lib.visanet.com.pe.visanetlib.presentation.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class VisaNetViewAuthorizationCustom implements Parcelable {
    /**
     * Starts false only for a bean built with the no-arg constructor. The Parcel constructor
     * overwrites this and every other initializer with the value read from the parcel.
     */
    private boolean logoTextMerchant = false;

    private int logoTextMerchantWidth;

    private int logoTextMerchantHeight;

    private boolean logoTextMerchantFull = false;

    /**
     * May be null. writeString and readString carry a null through the parcel unchanged.
     */
    private String logoTextMerchantText;

    private int logoTextMerchantTextFont;

    private int logoTextMerchantTextColor;

    private int logoTextMerchantTextSize;

    private int logoTextMerchantBorderSize;

    private int logoTextMerchantBorderColor;

    private int logoTextMerchantBackground;

    private int logoImage;

    private boolean inputCustom = false;

    private boolean inputLabel;

    private int inputSize;

    private int inputTextFont;

    /**
     * This is the only field here that starts true, so a fresh bean keeps this option on until
     * setInputDrawableLeft(false) is called.
     */
    private boolean inputDrawableLeft = true;

    private boolean inputDateCombo;

    private int buttonColorMerchant;

    /**
     * Declared before inputDate but parceled after it. Reader and writer must agree on the parcel
     * order, not the declaration order.
     */
    private VisaNetLanguage locale;

    private String inputDate;

    /**
     * Leaves every field at its initializer or at the Java default (false, 0 or null) until the
     * setters are called.
     */
    public VisaNetViewAuthorizationCustom() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean arrives as one
     * byte, and any nonzero byte becomes true. Adding, removing or reordering a read here without
     * the same change in writeToParcel makes every later read pick up the wrong value.
     */
    protected VisaNetViewAuthorizationCustom(Parcel in) {
        logoTextMerchant = in.readByte() != 0;
        logoTextMerchantWidth = in.readInt();
        logoTextMerchantHeight = in.readInt();
        logoTextMerchantFull = in.readByte() != 0;
        logoTextMerchantText = in.readString();
        logoTextMerchantTextFont = in.readInt();
        logoTextMerchantTextColor = in.readInt();
        logoTextMerchantTextSize = in.readInt();
        logoTextMerchantBorderSize = in.readInt();
        logoTextMerchantBorderColor = in.readInt();
        logoTextMerchantBackground = in.readInt();
        logoImage = in.readInt();
        inputCustom = in.readByte() != 0;
        inputLabel = in.readByte() != 0;
        inputSize = in.readInt();
        inputTextFont = in.readInt();
        inputDrawableLeft = in.readByte() != 0;
        inputDateCombo = in.readByte() != 0;
        buttonColorMerchant = in.readInt();
        inputDate = in.readString();
        // The enum comes back through readSerializable and is cast. A locale written as null reads
        // back as null.
        locale = (VisaNetLanguage) in.readSerializable();
    }

    /**
     * Android rebuilds instances through this public static field named CREATOR. createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<VisaNetViewAuthorizationCustom> CREATOR = new Creator<VisaNetViewAuthorizationCustom>() {
        @Override
        public VisaNetViewAuthorizationCustom createFromParcel(Parcel in) {
            return new VisaNetViewAuthorizationCustom(in);
        }

        @Override
        public VisaNetViewAuthorizationCustom[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new VisaNetViewAuthorizationCustom[size];
        }
    };

    public int getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(int logoImage) {
        this.logoImage = logoImage;
    }

    public boolean isLogoTextMerchant() {
        return logoTextMerchant;
    }

    public void setLogoTextMerchant(boolean logoTextMerchant) {
        this.logoTextMerchant = logoTextMerchant;
    }

    public int getLogoTextMerchantWidth() {
        return logoTextMerchantWidth;
    }

    public void setLogoTextMerchantWidth(int logoTextMerchantWidth) {
        this.logoTextMerchantWidth = logoTextMerchantWidth;
    }

    public int getLogoTextMerchantHeight() {
        return logoTextMerchantHeight;
    }

    public void setLogoTextMerchantHeight(int logoTextMerchantHeight) {
        this.logoTextMerchantHeight = logoTextMerchantHeight;
    }

    public boolean isLogoTextMerchantFull() {
        return logoTextMerchantFull;
    }

    public void setLogoTextMerchantFull(boolean logoTextMerchantFull) {
        this.logoTextMerchantFull = logoTextMerchantFull;
    }

    public String getLogoTextMerchantText() {
        return logoTextMerchantText;
    }

    public void setLogoTextMerchantText(String logoTextMerchantText) {
        this.logoTextMerchantText = logoTextMerchantText;
    }

    public int getLogoTextMerchantTextFont() {
        return logoTextMerchantTextFont;
    }

    public void setLogoTextMerchantTextFont(int logoTextMerchantTextFont) {
        this.logoTextMerchantTextFont = logoTextMerchantTextFont;
    }

    public int getLogoTextMerchantTextColor() {
        return logoTextMerchantTextColor;
    }

    public void setLogoTextMerchantTextColor(int logoTextMerchantTextColor) {
        this.logoTextMerchantTextColor = logoTextMerchantTextColor;
    }

    public int getLogoTextMerchantTextSize() {
        return logoTextMerchantTextSize;
    }

    public void setLogoTextMerchantTextSize(int logoTextMerchantTextSize) {
        this.logoTextMerchantTextSize = logoTextMerchantTextSize;
    }

    public int getLogoTextMerchantBorderSize() {
        return logoTextMerchantBorderSize;
    }

    public void setLogoTextMerchantBorderSize(int logoTextMerchantBorderSize) {
        this.logoTextMerchantBorderSize = logoTextMerchantBorderSize;
    }

    public int getLogoTextMerchantBorderColor() {
        return logoTextMerchantBorderColor;
    }

    public void setLogoTextMerchantBorderColor(int logoTextMerchantBorderColor) {
        this.logoTextMerchantBorderColor = logoTextMerchantBorderColor;
    }

    public int getLogoTextMerchantBackground() {
        return logoTextMerchantBackground;
    }

    public void setLogoTextMerchantBackground(int logoTextMerchantBackground) {
        this.logoTextMerchantBackground = logoTextMerchantBackground;
    }

    public boolean isInputCustom() {
        return inputCustom;
    }

    public void setInputCustom(boolean inputCustom) {
        this.inputCustom = inputCustom;
    }

    public boolean isInputLabel() {
        return inputLabel;
    }

    public void setInputLabel(boolean inputLabel) {
        this.inputLabel = inputLabel;
    }

    public int getInputSize() {
        return inputSize;
    }

    public void setInputSize(int inputSize) {
        this.inputSize = inputSize;
    }

    public int getInputTextFont() {
        return inputTextFont;
    }

    public void setInputTextFont(int inputTextFont) {
        this.inputTextFont = inputTextFont;
    }

    public boolean isInputDrawableLeft() {
        return inputDrawableLeft;
    }

    public void setInputDrawableLeft(boolean inputDrawableLeft) {
        this.inputDrawableLeft = inputDrawableLeft;
    }

    public boolean isInputDateCombo() {
        return inputDateCombo;
    }

    public void setInputDateCombo(boolean inputDateCombo) {
        this.inputDateCombo = inputDateCombo;
    }

    /**
     * Returns the enum constant itself. Calling toString on it yields the code, for example ES for
     * SPANISH.
     */
    public VisaNetLanguage getLocale() {
        return locale;
    }

    public void setLocale(VisaNetLanguage locale) {
        this.locale = locale;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public int getButtonColorMerchant() {
        return buttonColorMerchant;
    }

    public void setButtonColorMerchant(int buttonColorMerchant) {
        this.buttonColorMerchant = buttonColorMerchant;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as the byte 1 or 0. For example, inputCustom set to true writes
        // 1, which the Parcel constructor turns back into true through its != 0 check.
        dest.writeByte((byte) (logoTextMerchant ? 1 : 0));
        dest.writeInt(logoTextMerchantWidth);
        dest.writeInt(logoTextMerchantHeight);
        dest.writeByte((byte) (logoTextMerchantFull ? 1 : 0));
        dest.writeString(logoTextMerchantText);
        dest.writeInt(logoTextMerchantTextFont);
        dest.writeInt(logoTextMerchantTextColor);
        dest.writeInt(logoTextMerchantTextSize);
        dest.writeInt(logoTextMerchantBorderSize);
        dest.writeInt(logoTextMerchantBorderColor);
        dest.writeInt(logoTextMerchantBackground);
        dest.writeInt(logoImage);
        dest.writeByte((byte) (inputCustom ? 1 : 0));
        dest.writeByte((byte) (inputLabel ? 1 : 0));
        dest.writeInt(inputSize);
        dest.writeInt(inputTextFont);
        dest.writeByte((byte) (inputDrawableLeft ? 1 : 0));
        dest.writeByte((byte) (inputDateCombo ? 1 : 0));
        dest.writeInt(buttonColorMerchant);
        // inputDate is written before locale, matching the read order in the Parcel constructor.
        dest.writeString(inputDate);
        // The enum travels through Java serialization, so the constructor must read it with
        // readSerializable and cast it back to VisaNetLanguage.
        dest.writeSerializable(locale);
    }

    /**
     * Each language constant is tied to the text its toString returns: DEFAULT, ES or EN.
     */
    public enum VisaNetLanguage {
        DEFAULT("DEFAULT"),
        SPANISH("ES"),
        ENGLISH("EN");

        private final String value;

        private VisaNetLanguage(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            if (this.value != null) {
                return this.value;
            }

            return "";
        }

        /**
         * Trims and lowercases the input, then compares it with the lowercased codes of SPANISH
         * and ENGLISH. For example, " En " becomes "en" and returns ENGLISH. Any other non-null
         * text, such as "fr" or "default", falls through to SPANISH, so this method never returns
         * DEFAULT.
         */
        public static VisaNetLanguage parse(String value) {
            if (value != null) {
                value = value.trim().toLowerCase();

                if (value.equals(SPANISH.toString().toLowerCase())) {
                    return SPANISH;

                } else if (value.equals(ENGLISH.toString().toLowerCase())) {
                    return ENGLISH;

                } else {
                    return SPANISH;

                }
            }
            // Only a null argument reaches this line, so callers passing possibly null text must
            // handle a null result.
            return null;
        }
    }
}
