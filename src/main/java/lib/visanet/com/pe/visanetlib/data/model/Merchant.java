/*
 * Carries a merchant's configuration (identity, contact details, on/off flags, button labels,
 * currency, card brands, cash payment settings and a public key) as a mutable bean filled through
 * setters, and lets it cross Android component boundaries as a Parcelable. writeToParcel and the
 * protected Parcel constructor are a pair that must keep the same field order, because a Parcel
 * stores values by position with no field names. Nullable Boolean flags pass through toParcelByte
 * and fromParcelByte so that null, true and false all survive the round trip. merchantDefinedData
 * travels inside the Parcel through Java serialization, and getCurrencySymbol derives a display
 * symbol from the currency code.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Merchant implements Parcelable {

  private String ruc;
  private String merchantGroupId;
  private String name;
  /**
   * Flags are Boolean objects rather than boolean, so an unset value (null) stays distinct from
   * false, and the byte encoding used in parceling keeps that difference.
   */
  private Boolean active;
  private String email;
  private String phone;
  private Boolean tokenizationEnabled;
  /**
   * Defaults to false, so a Merchant built with the no-arg constructor reports false here rather
   * than null, unlike the other flags.
   */
  private Boolean recurrencyEnabled = false;
  private Boolean showFirstNameLastNameEnabled;
  private Boolean installments;
  private Boolean cvv2Required;
  private String currency;
  private String payButtonEs;
  private String payButtonEn;
  private String subscribeButtonEs;
  private String subscribeButtonEn;
  private Boolean verifiedByVisaEnabled;
  private String commerceLogo;
  private String commerceCode;
  private String mcc;
  private Boolean multimarca;
  private Boolean qrEnabled;
  private Boolean cashPayment;
  /**
   * Primitive int, so it reads 0 when never set and is parceled with writeInt rather than the
   * Boolean byte encoding.
   */
  private int cashPaymentExpirationHours;
  /**
   * May be null; both toString (through Arrays.toString) and writeStringArray accept a null array.
   */
  private String[] brands;
  /**
   * Must stay a Serializable type, because writeToParcel stores it with writeSerializable and the
   * Parcel constructor casts what readSerializable returns.
   */
  private MerchantDefineData merchantDefinedData;
  private String publicKey;
  private BrandBinMAP BRAND_BIN_MAP;

  /**
   * Leaves every reference field null, recurrencyEnabled false and cashPaymentExpirationHours 0;
   * the setters fill in the rest.
   */
  public Merchant() {}

  public String getRuc() {
    return ruc;
  }

  public void setRuc(String ruc) {
    this.ruc = ruc;
  }

  public String getMerchantGroupId() {
    return merchantGroupId;
  }

  public void setMerchantGroupId(String merchantGroupId) {
    this.merchantGroupId = merchantGroupId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Boolean getActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public Boolean getTokenizationEnabled() {
    return tokenizationEnabled;
  }

  public void setTokenizationEnabled(Boolean tokenizationEnabled) {
    this.tokenizationEnabled = tokenizationEnabled;
  }

  public Boolean getRecurrencyEnabled() {
    return recurrencyEnabled;
  }

  public void setRecurrencyEnabled(Boolean recurrencyEnabled) {
    this.recurrencyEnabled = recurrencyEnabled;
  }

  public Boolean getShowFirstNameLastNameEnabled() {
    return showFirstNameLastNameEnabled;
  }

  public void setShowFirstNameLastNameEnabled(Boolean showFirstNameLastNameEnabled) {
    this.showFirstNameLastNameEnabled = showFirstNameLastNameEnabled;
  }

  public Boolean getInstallments() {
    return installments;
  }

  public void setInstallments(Boolean installments) {
    this.installments = installments;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getPayButtonEs() {
    return payButtonEs;
  }

  public void setPayButtonEs(String payButtonEs) {
    this.payButtonEs = payButtonEs;
  }

  public String getPayButtonEn() {
    return payButtonEn;
  }

  public void setPayButtonEn(String payButtonEn) {
    this.payButtonEn = payButtonEn;
  }

  public String getSubscribeButtonEs() {
    return subscribeButtonEs;
  }

  public void setSubscribeButtonEs(String subscribeButtonEs) {
    this.subscribeButtonEs = subscribeButtonEs;
  }

  public String getSubscribeButtonEn() {
    return subscribeButtonEn;
  }

  public void setSubscribeButtonEn(String subscribeButtonEn) {
    this.subscribeButtonEn = subscribeButtonEn;
  }

  public Boolean getVerifiedByVisaEnabled() {
    return verifiedByVisaEnabled;
  }

  public void setVerifiedByVisaEnabled(Boolean verifiedByVisaEnabled) {
    this.verifiedByVisaEnabled = verifiedByVisaEnabled;
  }

  public String getCommerceLogo() {
    return commerceLogo;
  }

  public void setCommerceLogo(String commerceLogo) {
    this.commerceLogo = commerceLogo;
  }

  public String getCommerceCode() {
    return commerceCode;
  }

  public void setCommerceCode(String commerceCode) {
    this.commerceCode = commerceCode;
  }

  public String getMcc() {
    return mcc;
  }

  public void setMcc(String mcc) {
    this.mcc = mcc;
  }

  public Boolean getMultimarca() {
    return multimarca;
  }

  public void setMultimarca(Boolean multimarca) {
    this.multimarca = multimarca;
  }

  public Boolean getQrEnabled() {
    return qrEnabled;
  }

  public void setQrEnabled(Boolean qrEnabled) {
    this.qrEnabled = qrEnabled;
  }

  public MerchantDefineData getMerchantDefinedData() {
    return merchantDefinedData;
  }

  public void setMerchantDefinedData(MerchantDefineData merchantDefinedData) {
    this.merchantDefinedData = merchantDefinedData;
  }

  public String getCurrency() {
    return currency;
  }

  /**
   * Maps the currency code to a display symbol: "PEN" gives "S/", "USD" gives "$", and any other
   * code gives the empty string.
   */
  public String getCurrencySymbol() {
    // Starts empty, so a code that matches neither branch returns "" rather than null.
    String currencySymbol = "";
    // equals is called on currency itself, so currency must be set before this method runs. The
    // match is exact and case-sensitive, so "usd" falls through and yields "".
    if (currency.equals("PEN")) {
      currencySymbol = "S/";
    } else if (currency.equals("USD")) {
      currencySymbol = "$";
    }
    return currencySymbol;
  }

  /**
   * Metodo para obtener el valor del cash payment type payload si es habilitado.
   */
  public Boolean getCashPayment() {
    return cashPayment;
  }

  /**
   * Metodo para asignar valor al cash payment type payload
   */
  public void setCashPayment(Boolean cashPayment) {
    this.cashPayment = cashPayment;
  }

  public int getCashPaymentExpirationHours() {
    return cashPaymentExpirationHours;
  }

  public void setCashPaymentExpirationHours(int cashPaymentExpirationHours) {
    this.cashPaymentExpirationHours = cashPaymentExpirationHours;
  }

  public String[] getBrands() {
    return brands;
  }

  public void setBrands(String[] brands) {
    this.brands = brands;
  }

  public Boolean getCvv2Required() {
    return cvv2Required;
  }

  public void setCvv2Required(Boolean cvv2Required) {
    this.cvv2Required = cvv2Required;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  /**
   * brands is printed through Arrays.toString, so the elements appear, for example [a, b], instead
   * of the array's identity hash.
   */
  @Override public String toString() {
    return "Merchant{"
        + "ruc='"
        + ruc
        + '\''
        + ", merchantGroupId='"
        + merchantGroupId
        + '\''
        + ", name='"
        + name
        + '\''
        + ", active="
        + active
        + ", email='"
        + email
        + '\''
        + ", phone='"
        + phone
        + '\''
        + ", tokenizationEnabled="
        + tokenizationEnabled
        + ", recurrencyEnabled="
        + recurrencyEnabled
        + ", showFirstNameLastNameEnabled="
        + showFirstNameLastNameEnabled
        + ", installments="
        + installments
        + ", cvv2Required="
        + cvv2Required
        + ", currency='"
        + currency
        + '\''
        + ", payButtonEs='"
        + payButtonEs
        + '\''
        + ", payButtonEn='"
        + payButtonEn
        + '\''
        + ", subscribeButtonEs='"
        + subscribeButtonEs
        + '\''
        + ", subscribeButtonEn='"
        + subscribeButtonEn
        + '\''
        + ", verifiedByVisaEnabled="
        + verifiedByVisaEnabled
        + ", commerceLogo='"
        + commerceLogo
        + '\''
        + ", commerceCode='"
        + commerceCode
        + '\''
        + ", mcc='"
        + mcc
        + '\''
        + ", multimarca="
        + multimarca
        + ", qrEnabled="
        + qrEnabled
        + ", cashPayment="
        + cashPayment
        + ", cashPaymentExpirationHours="
        + cashPaymentExpirationHours
        + ", brands="
        + Arrays.toString(brands)
        + ", merchantDefinedData="
        + merchantDefinedData
        + ", publicKey="
        + publicKey
        + '}';
  }

  @Override
  public int describeContents() {
    // Returns 0 because nothing written to the Parcel is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Every write here is matched by a read at the same position in Merchant(Parcel). Adding,
    // removing or reordering a field on one side only would shift every later value into the wrong
    // field.
    dest.writeString(this.ruc);
    dest.writeString(this.merchantGroupId);
    dest.writeString(this.name);
    // Each Boolean is written as a single byte through toParcelByte; for example, a null active is
    // written as 0 and a true one as 1.
    dest.writeByte(toParcelByte(this.active));
    dest.writeString(this.email);
    dest.writeString(this.phone);
    dest.writeByte(toParcelByte(this.tokenizationEnabled));
    dest.writeByte(toParcelByte(this.recurrencyEnabled));
    dest.writeByte(toParcelByte(this.showFirstNameLastNameEnabled));
    dest.writeByte(toParcelByte(this.installments));
    dest.writeByte(toParcelByte(this.cvv2Required));
    dest.writeString(this.currency);
    dest.writeString(this.payButtonEs);
    dest.writeString(this.payButtonEn);
    dest.writeString(this.subscribeButtonEs);
    dest.writeString(this.subscribeButtonEn);
    dest.writeByte(toParcelByte(this.verifiedByVisaEnabled));
    dest.writeString(this.commerceLogo);
    dest.writeString(this.commerceCode);
    dest.writeString(this.mcc);
    dest.writeByte(toParcelByte(this.multimarca));
    dest.writeByte(toParcelByte(this.qrEnabled));
    dest.writeByte(toParcelByte(this.cashPayment));
    // Written raw, so an unset value is sent as 0.
    dest.writeInt(this.cashPaymentExpirationHours);
    // writeStringArray records the length before the elements, so createStringArray on the reading
    // side can rebuild the array, including a null one.
    dest.writeStringArray(this.brands);
    // publicKey goes before merchantDefinedData, and the constructor reads the two in that same
    // order.
    dest.writeString(this.publicKey);
    // Written last, through Java serialization, so MerchantDefineData does not need to implement
    // Parcelable.
    dest.writeSerializable(this.merchantDefinedData);
  }

  /**
   * Rebuilds a Merchant from a Parcel that CREATOR hands in, reading fields in exactly the order
   * writeToParcel wrote them.
   */
  protected Merchant(Parcel in) {
    this.ruc = in.readString();
    this.merchantGroupId = in.readString();
    this.name = in.readString();
    // Reads the encoded byte first, then decodes it with fromParcelByte, which reverses
    // toParcelByte.
    byte active = in.readByte();
    this.active = fromParcelByte(active);
    this.email = in.readString();
    this.phone = in.readString();
    byte tokenizationEnabled = in.readByte();
    this.tokenizationEnabled = fromParcelByte(tokenizationEnabled);
    byte recurrencyEnabled = in.readByte();
    // Replaces the field default of false with the decoded value, which comes back as null if the
    // sending object held null.
    this.recurrencyEnabled = fromParcelByte(recurrencyEnabled);
    byte showFirstNameLastNameEnabled = in.readByte();
    this.showFirstNameLastNameEnabled = fromParcelByte(showFirstNameLastNameEnabled);
    byte installments = in.readByte();
    this.installments = fromParcelByte(installments);
    byte cvv2Required = in.readByte();
    this.cvv2Required = fromParcelByte(cvv2Required);
    this.currency = in.readString();
    this.payButtonEs = in.readString();
    this.payButtonEn = in.readString();
    this.subscribeButtonEs = in.readString();
    this.subscribeButtonEn = in.readString();
    byte verifiedByVisaEnabled = in.readByte();
    this.verifiedByVisaEnabled = fromParcelByte(verifiedByVisaEnabled);
    this.commerceLogo = in.readString();
    this.commerceCode = in.readString();
    this.mcc = in.readString();
    byte multimarca = in.readByte();
    this.multimarca = fromParcelByte(multimarca);
    byte qrEnabled = in.readByte();
    this.qrEnabled = fromParcelByte(qrEnabled);
    byte cashPayment = in.readByte();
    this.cashPayment = fromParcelByte(cashPayment);
    this.cashPaymentExpirationHours = in.readInt();
    // createStringArray allocates a fresh array, so the rebuilt Merchant does not share the
    // sender's array instance.
    this.brands = in.createStringArray();
    this.publicKey = in.readString();
    // readSerializable returns a Serializable, so it is cast back to the type writeToParcel wrote
    // at this position.
    this.merchantDefinedData = (MerchantDefineData) in.readSerializable();
  }

  /**
   * Android looks up this public static CREATOR field to rebuild Merchant objects from a Parcel.
   */
  public static final Creator<Merchant> CREATOR = new Creator<Merchant>() {
    @Override
    public Merchant createFromParcel(Parcel source) {
      return new Merchant(source);
    }

    @Override
    public Merchant[] newArray(int size) {
      // Returns an array of the requested size with every slot null, for the framework to fill.
      return new Merchant[size];
    }
  };

  // Encodes a nullable Boolean as a byte: 0 = null, 1 = true, 2 = false.
  private byte toParcelByte(Boolean value) {
    // Checks null first, so the nested ternary never unboxes a null Boolean; for example,
    // Boolean.FALSE is written as 2.
    return (byte) (value == null ? 0 : value ? 1 : 2);
  }

  private Boolean fromParcelByte(byte value) {
    // Reverses toParcelByte: 0 gives null, 1 gives true, and any other byte, including 2, gives
    // false.
    return value == 0 ? null : value == 1;
  }
}
