/*
 * Mutable bean of merchant settings, each with a getter and setter that only assign or return. The
 * String fields hold identifiers, back-office credentials, a callback URL, a currency and button
 * labels in two languages, and the boolean fields are feature flags. Every boolean is false until
 * it is set. toString lists every field in declaration order but prints a fixed '****' in place of
 * backOfficeUserPassword, so the password value never appears in that text; every other field,
 * including backOfficeUserName, appears as stored.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class RetrieveListTokensRequest {
    /**
     * The accessor names come from this field name exactly, as getMercharntId and setMercharntId.
     */
    private String mercharntId;
    private String merchantGroupId;
    private String name;
    private boolean active;
    private String backOfficeUserName;
    /**
     * The setter stores the password as given and the getter returns it unchanged; only toString
     * replaces it.
     */
    private String backOfficeUserPassword;
    private String callbackUrl;
    /**
     * This flag and the other boolean flags below are independent primitives: each defaults to
     * false, and no setter changes any other flag.
     */
    private boolean tokenizationEnabled;
    private boolean recurrencyEnabled;
    private boolean showFistNameLastNameEnabled;
    private boolean installments;
    private boolean verifiedByVisaEnabled;
    private String currency;
    /**
     * The pay and subscribe button labels come in Es and En pairs, and each label is set
     * separately, so one of a pair can be null while its partner is set.
     */
    private String payButtonEs;
    private String payButtonEn;
    private String subscribeButtonEs;
    private String subscribeButtonEn;
    private boolean gestionTokens;

    public String getMercharntId() {
        return mercharntId;
    }

    public void setMercharntId(String mercharntId) {
        this.mercharntId = mercharntId;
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getBackOfficeUserName() {
        return backOfficeUserName;
    }

    public void setBackOfficeUserName(String backOfficeUserName) {
        this.backOfficeUserName = backOfficeUserName;
    }

    public String getBackOfficeUserPassword() {
        return backOfficeUserPassword;
    }

    public void setBackOfficeUserPassword(String backOfficeUserPassword) {
        this.backOfficeUserPassword = backOfficeUserPassword;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public boolean isTokenizationEnabled() {
        return tokenizationEnabled;
    }

    public void setTokenizationEnabled(boolean tokenizationEnabled) {
        this.tokenizationEnabled = tokenizationEnabled;
    }

    public boolean isRecurrencyEnabled() {
        return recurrencyEnabled;
    }

    public void setRecurrencyEnabled(boolean recurrencyEnabled) {
        this.recurrencyEnabled = recurrencyEnabled;
    }

    public boolean isShowFistNameLastNameEnabled() {
        return showFistNameLastNameEnabled;
    }

    public void setShowFistNameLastNameEnabled(boolean showFistNameLastNameEnabled) {
        this.showFistNameLastNameEnabled = showFistNameLastNameEnabled;
    }

    public boolean isInstallments() {
        return installments;
    }

    public void setInstallments(boolean installments) {
        this.installments = installments;
    }

    public boolean isVerifiedByVisaEnabled() {
        return verifiedByVisaEnabled;
    }

    public void setVerifiedByVisaEnabled(boolean verifiedByVisaEnabled) {
        this.verifiedByVisaEnabled = verifiedByVisaEnabled;
    }

    public String getCurrency() {
        return currency;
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

    public boolean isGestionTokens() {
        return gestionTokens;
    }

    public void setGestionTokens(boolean gestionTokens) {
        this.gestionTokens = gestionTokens;
    }

    @Override
    public String toString() {
        // Booleans print bare and Strings print quoted, for example active=false next to
        // currency='x'. Values are concatenated as they are, so quotes inside a value are not
        // escaped.
        return "RetrieveListTokensRequest{" +
                "mercharntId='" + mercharntId + '\'' +
                ", merchantGroupId='" + merchantGroupId + '\'' +
                ", name='" + name + '\'' +
                ", active=" + active +
                ", backOfficeUserName='" + backOfficeUserName + '\'' +
                ", backOfficeUserPassword='****'" +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", tokenizationEnabled=" + tokenizationEnabled +
                ", recurrencyEnabled=" + recurrencyEnabled +
                ", showFistNameLastNameEnabled=" + showFistNameLastNameEnabled +
                ", installments=" + installments +
                ", verifiedByVisaEnabled=" + verifiedByVisaEnabled +
                ", currency='" + currency + '\'' +
                ", payButtonEs='" + payButtonEs + '\'' +
                ", payButtonEn='" + payButtonEn + '\'' +
                ", subscribeButtonEs='" + subscribeButtonEs + '\'' +
                ", subscribeButtonEn='" + subscribeButtonEn + '\'' +
                ", gestionTokens=" + gestionTokens +
                '}';
    }
}
