/*
 * Holds display options for a screen in one mutable bean that implements Parcelable so it can be
 * handed between Android components. The options cover a merchant logo, a logo text box with three
 * text slots and an alignment, a button colour and name, a language string, input-field settings
 * and a customYape flag. Callers fill it through setters. writeToParcel writes all 25 fields in
 * one fixed order, and the protected Parcel constructor reads them back in that same order. Unlike
 * the authorization options class in this package, the language is kept as a raw String and no
 * parsing is done.
 */
package lib.visanet.com.pe.visanetlib.presentation.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class VisaNetViewValidateCustom implements Parcelable {

    /**
     * First value in the parcel on both the write side and the read side.
     */
    private int logoMerchant;

    /**
     * Has no initializer, so a fresh bean starts with this false, the same as the authorization
     * options class.
     */
    private boolean logoTextMerchant;

    private int logoTextMerchantWidth;

    private int logoTextMerchantHeight;

    /**
     * The only field with an explicit initializer. It is set to false, which is also the Java
     * default, so every field of a fresh bean starts at false, 0 or null.
     */
    private boolean logoTextMerchantFull = false;

    /**
     * The three text slots are parceled as separate strings in the order 1, 2, 3, and any of them
     * may be null.
     */
    private String logoTextMerchantText1;

    private String logoTextMerchantText2;

    private String logoTextMerchantText3;

    private int logoTextMerchantTextFont;

    private int logoTextMerchantTextColor;

    private int logoTextMerchantTextSize;

    /**
     * Parceled between text size and border size. Moving it in only one of the two parcel methods
     * would shift every later int onto the wrong field.
     */
    private int logoTextMerchantTextAlign;

    private int logoTextMerchantBorderSize;

    private int logoTextMerchantBorderColor;

    private int logoTextMerchantBackground;

    private int buttonColorMerchant;

    /**
     * Written with writeString, so null passes through the parcel unchanged.
     */
    private String buttonNameMerchant;

    /**
     * A plain String, not the VisaNetLanguage enum, so it goes through writeString and readString
     * instead of Java serialization. Whatever text is set comes back unchanged, with no trimming
     * or case folding.
     */
    private String locale;

    private boolean inputCustom;

    private boolean inputLabel;

    private int inputSize;

    private int inputTextFont;

    /**
     * Has no initializer, so a fresh bean starts with this false. The matching field in the
     * authorization options class starts true, so code that builds either bean must not assume the
     * same default.
     */
    private boolean inputDrawableLeft;

    private boolean inputDateCombo;

    /**
     * Parceled last, after inputDateCombo, in both directions.
     */
    private boolean customYape;

    /**
     * Builds an empty bean for callers to fill through the setters before parceling it.
     */
    public VisaNetViewValidateCustom() {

    }

    /**
     * Reads 25 values in exactly the order writeToParcel writes them. Each boolean is one byte,
     * and any nonzero byte becomes true. Any change to the field list has to be made at the same
     * position here and in writeToParcel, or every later read will take a neighbouring field's
     * value.
     */
    protected VisaNetViewValidateCustom(Parcel in) {
        logoMerchant = in.readInt();
        logoTextMerchant = in.readByte() != 0;
        logoTextMerchantWidth = in.readInt();
        logoTextMerchantHeight = in.readInt();
        logoTextMerchantFull = in.readByte() != 0;
        logoTextMerchantText1 = in.readString();
        logoTextMerchantText2 = in.readString();
        logoTextMerchantText3 = in.readString();
        logoTextMerchantTextFont = in.readInt();
        logoTextMerchantTextColor = in.readInt();
        logoTextMerchantTextSize = in.readInt();
        logoTextMerchantTextAlign = in.readInt();
        logoTextMerchantBorderSize = in.readInt();
        logoTextMerchantBorderColor = in.readInt();
        logoTextMerchantBackground = in.readInt();
        buttonColorMerchant = in.readInt();
        buttonNameMerchant = in.readString();
        // The locale is read as a string at this position because writeToParcel writes it with
        // writeString right after buttonNameMerchant.
        locale = in.readString();
        inputCustom = in.readByte() != 0;
        inputLabel = in.readByte() != 0;
        inputSize = in.readInt();
        inputTextFont = in.readInt();
        inputDrawableLeft = in.readByte() != 0;
        inputDateCombo = in.readByte() != 0;
        // The final read. If a new field is appended after customYape, it must be appended here as
        // well.
        customYape = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through this public static field named CREATOR. createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<VisaNetViewValidateCustom> CREATOR = new Creator<VisaNetViewValidateCustom>() {
        @Override
        public VisaNetViewValidateCustom createFromParcel(Parcel in) {
            return new VisaNetViewValidateCustom(in);
        }

        @Override
        public VisaNetViewValidateCustom[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new VisaNetViewValidateCustom[size];
        }
    };

    public int getLogoMerchant() {
        return logoMerchant;
    }

    public void setLogoMerchant(int logoMerchant) {
        this.logoMerchant = logoMerchant;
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

    public String getLogoTextMerchantText1() {
        return logoTextMerchantText1;
    }

    public void setLogoTextMerchantText1(String logoTextMerchantText1) {
        this.logoTextMerchantText1 = logoTextMerchantText1;
    }

    public String getLogoTextMerchantText2() {
        return logoTextMerchantText2;
    }

    public void setLogoTextMerchantText2(String logoTextMerchantText2) {
        this.logoTextMerchantText2 = logoTextMerchantText2;
    }

    public String getLogoTextMerchantText3() {
        return logoTextMerchantText3;
    }

    public void setLogoTextMerchantText3(String logoTextMerchantText3) {
        this.logoTextMerchantText3 = logoTextMerchantText3;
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

    public int getLogoTextMerchantTextAlign() {
        return logoTextMerchantTextAlign;
    }

    public void setLogoTextMerchantTextAlign(int logoTextMerchantTextAlign) {
        this.logoTextMerchantTextAlign = logoTextMerchantTextAlign;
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

    public int getButtonColorMerchant() {
        return buttonColorMerchant;
    }

    public void setButtonColorMerchant(int buttonColorMerchant) {
        this.buttonColorMerchant = buttonColorMerchant;
    }

    public String getButtonNameMerchant() {
        return buttonNameMerchant;
    }

    public void setButtonNameMerchant(String buttonNameMerchant) {
        this.buttonNameMerchant = buttonNameMerchant;
    }

    /**
     * Returns the string exactly as it was set or read from the parcel. It may be null, and
     * nothing checks it against a list of codes.
     */
    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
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

    public boolean isCustomYape() {
        return customYape;
    }

    public void setCustomYape(boolean customYape) {
        this.customYape = customYape;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads. For example, logoMerchant goes
        // first as an int, then logoTextMerchant as one byte, so the reader's first readInt and
        // first readByte line up with them.
        dest.writeInt(logoMerchant);
        dest.writeByte((byte) (logoTextMerchant ? 1 : 0));
        dest.writeInt(logoTextMerchantWidth);
        dest.writeInt(logoTextMerchantHeight);
        dest.writeByte((byte) (logoTextMerchantFull ? 1 : 0));
        dest.writeString(logoTextMerchantText1);
        dest.writeString(logoTextMerchantText2);
        dest.writeString(logoTextMerchantText3);
        dest.writeInt(logoTextMerchantTextFont);
        dest.writeInt(logoTextMerchantTextColor);
        dest.writeInt(logoTextMerchantTextSize);
        dest.writeInt(logoTextMerchantTextAlign);
        dest.writeInt(logoTextMerchantBorderSize);
        dest.writeInt(logoTextMerchantBorderColor);
        dest.writeInt(logoTextMerchantBackground);
        dest.writeInt(buttonColorMerchant);
        dest.writeString(buttonNameMerchant);
        // The locale string sits between buttonNameMerchant and inputCustom, matching its position
        // on the read side.
        dest.writeString(locale);
        dest.writeByte((byte) (inputCustom ? 1 : 0));
        dest.writeByte((byte) (inputLabel ? 1 : 0));
        dest.writeInt(inputSize);
        dest.writeInt(inputTextFont);
        dest.writeByte((byte) (inputDrawableLeft ? 1 : 0));
        dest.writeByte((byte) (inputDateCombo ? 1 : 0));
        // customYape set to true writes byte 1, which the constructor reads back as true through
        // its != 0 check.
        dest.writeByte((byte) (customYape ? 1 : 0));
    }

}
