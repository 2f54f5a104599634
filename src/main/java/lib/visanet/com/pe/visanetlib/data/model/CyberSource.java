/*
 * Holds one flat record of text values whose names are grouped by prefix: billing, bank, travel,
 * fund transfer, invoice header and shipping. Alongside them sit a map of free string pairs and a
 * list of CyberSourceItem entries. Every string is written and read through a plain getter and
 * setter pair with no checks, so nulls, empty strings and any format pass through unchanged. The
 * map and list exist from construction and are handed out by reference, so callers fill them in
 * place. toString builds a one-line summary that writes a fixed mask for five fields and leaves
 * the item list out.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No constructor is declared, so the default one leaves every string field null until its setter
 * runs. Only the merchant map and the item list are created when the object is built, which means
 * getMerchantDefineData and getItems return empty, non-null containers on a fresh object.
 */
public class CyberSource
{
    /**
     * Like every string field here, this stays null until set, and toString then prints the word
     * null inside quotes, giving deviceFingerprintId='null' rather than leaving the entry out.
     */
    private String deviceFingerprintId;

    //billTo
    private String  billTo_city;
    /**
     * billTo_street1 and billTo_street2 are kept as separate values. Nothing joins them, and
     * toString prints them far apart because it follows declaration order, with street2 last in
     * the billing group.
     */
    private String  billTo_street1;
    private String  billTo_country;
    private String  billTo_postalCode;
    private String  billTo_state;
    private String  billTo_customerID;
    /**
     * The getter returns this value in full. Only toString hides it, always printing '****'
     * whatever the field holds, including null.
     */
    private String  billTo_customerPassword;
    /**
     * Held as plain text with no date parsing or format check. toString masks it the same way as
     * the password, so a wrong format never shows up in that output.
     */
    private String  billTo_dateOfBirth;
    private String  billTo_domainName;
    private String  billTo_hostname;
    /**
     * Kept as a String rather than a boolean, so any text is accepted and returned exactly as
     * given, including values other than true or false.
     */
    private String  billTo_httpBrowserCookiesAccepted;
    private String  billTo_httpBrowserEmail;
    private String  billTo_httpBrowserType;
    private String  billTo_ipNetworkAddress;
    /**
     * Masked in toString like the password and date of birth. The getter still returns the full
     * stored value.
     */
    private String  billTo_personalID;
    private String  billTo_phoneNumber;
    private String  billTo_street2;

    //bankInfo
    private String bankInfo_address;
    private String bankInfo_bankCode;
    private String bankInfo_name;
    private String bankInfo_branchCode;
    private String bankInfo_city;
    private String bankInfo_country;
    private String bankInfo_swiftCode;

    //decisionManager_travelData
    private String decisionManager_travelData_completeRoute;
    /**
     * No date or time type is used. The string is stored and printed as given, so callers decide
     * the format and nothing here converts or validates it.
     */
    private String decisionManager_travelData_departureDateTime;
    private String decisionManager_travelData_journeyType;
    /**
     * Destination and origin are single fields, not a list, so this object holds at most one leg's
     * pair. Setting either one again overwrites the earlier value.
     */
    private String decisionManager_travelData_leg_destination;
    private String decisionManager_travelData_leg_origin;

    //fundTransfer
    private String fundTransfer_accountName;
    /**
     * toString prints this as '****'. The bank check digit declared next is not masked and appears
     * in full.
     */
    private String fundTransfer_accountNumber;
    private String fundTransfer_bankCheckDigit;
    /**
     * Also written as '****' by toString without reading the field, so the output looks the same
     * whether an IBAN was set or not.
     */
    private String fundTransfer_iban;

    //invoiceHeader
    private String  invoiceHeader_isGitt;

    //shipTo
    private String shipTo_firstName;
    private String shipTo_lastName;
    /**
     * Unlike the masked billing fields, both phone numbers appear in toString exactly as stored.
     */
    private String  shipTo_phoneNumber;
    private String  shipTo_city;
    private String  shipTo_country;
    private String  shipTo_postalCode;
    private String  shipTo_state;
    private String  shipTo_street1;
    private String  shipTo_street2;
    private String  shipTo_shippingMethod;

    //merchantDefinedData
    private HashMap<String,String> merchantDefineData=new HashMap<String,String>();

    //items

    private ArrayList<CyberSourceItem> items=new ArrayList<CyberSourceItem>();

    public String getDeviceFingerprintId() {
        return deviceFingerprintId;
    }

    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }

    public String getBillTo_city() {
        return billTo_city;
    }

    public void setBillTo_city(String billTo_city) {
        this.billTo_city = billTo_city;
    }

    public String getBillTo_street1() {
        return billTo_street1;
    }

    public void setBillTo_street1(String billTo_street1) {
        this.billTo_street1 = billTo_street1;
    }

    public String getBillTo_country() {
        return billTo_country;
    }

    public void setBillTo_country(String billTo_country) {
        this.billTo_country = billTo_country;
    }

    public String getBillTo_postalCode() {
        return billTo_postalCode;
    }

    public void setBillTo_postalCode(String billTo_postalCode) {
        this.billTo_postalCode = billTo_postalCode;
    }

    public String getBillTo_state() {
        return billTo_state;
    }

    public void setBillTo_state(String billTo_state) {
        this.billTo_state = billTo_state;
    }

    public String getBillTo_customerID() {
        return billTo_customerID;
    }

    public void setBillTo_customerID(String billTo_customerID) {
        this.billTo_customerID = billTo_customerID;
    }

    public String getBillTo_customerPassword() {
        return billTo_customerPassword;
    }

    /**
     * The setter keeps the exact reference passed in, with no trimming or checks. An empty string
     * and null are both stored as given, and toString hides either one.
     */
    public void setBillTo_customerPassword(String billTo_customerPassword) {
        this.billTo_customerPassword = billTo_customerPassword;
    }

    public String getBillTo_dateOfBirth() {
        return billTo_dateOfBirth;
    }

    public void setBillTo_dateOfBirth(String billTo_dateOfBirth) {
        this.billTo_dateOfBirth = billTo_dateOfBirth;
    }

    public String getBillTo_domainName() {
        return billTo_domainName;
    }

    public void setBillTo_domainName(String billTo_domainName) {
        this.billTo_domainName = billTo_domainName;
    }

    public String getBillTo_hostname() {
        return billTo_hostname;
    }

    public void setBillTo_hostname(String billTo_hostname) {
        this.billTo_hostname = billTo_hostname;
    }

    public String getBillTo_httpBrowserCookiesAccepted() {
        return billTo_httpBrowserCookiesAccepted;
    }

    public void setBillTo_httpBrowserCookiesAccepted(String billTo_httpBrowserCookiesAccepted) {
        this.billTo_httpBrowserCookiesAccepted = billTo_httpBrowserCookiesAccepted;
    }

    public String getBillTo_httpBrowserEmail() {
        return billTo_httpBrowserEmail;
    }

    public void setBillTo_httpBrowserEmail(String billTo_httpBrowserEmail) {
        this.billTo_httpBrowserEmail = billTo_httpBrowserEmail;
    }

    public String getBillTo_httpBrowserType() {
        return billTo_httpBrowserType;
    }

    public void setBillTo_httpBrowserType(String billTo_httpBrowserType) {
        this.billTo_httpBrowserType = billTo_httpBrowserType;
    }

    public String getBillTo_ipNetworkAddress() {
        return billTo_ipNetworkAddress;
    }

    public void setBillTo_ipNetworkAddress(String billTo_ipNetworkAddress) {
        this.billTo_ipNetworkAddress = billTo_ipNetworkAddress;
    }

    public String getBillTo_personalID() {
        return billTo_personalID;
    }

    public void setBillTo_personalID(String billTo_personalID) {
        this.billTo_personalID = billTo_personalID;
    }

    public String getBillTo_phoneNumber() {
        return billTo_phoneNumber;
    }

    public void setBillTo_phoneNumber(String billTo_phoneNumber) {
        this.billTo_phoneNumber = billTo_phoneNumber;
    }

    public String getBillTo_street2() {
        return billTo_street2;
    }

    public void setBillTo_street2(String billTo_street2) {
        this.billTo_street2 = billTo_street2;
    }


    public String getBankInfo_address() {
        return bankInfo_address;
    }

    public void setBankInfo_address(String bankInfo_address) {
        this.bankInfo_address = bankInfo_address;
    }

    public String getBankInfo_bankCode() {
        return bankInfo_bankCode;
    }

    public void setBankInfo_bankCode(String bankInfo_bankCode) {
        this.bankInfo_bankCode = bankInfo_bankCode;
    }

    public String getBankInfo_name() {
        return bankInfo_name;
    }

    public void setBankInfo_name(String bankInfo_name) {
        this.bankInfo_name = bankInfo_name;
    }

    public String getBankInfo_branchCode() {
        return bankInfo_branchCode;
    }

    public void setBankInfo_branchCode(String bankInfo_branchCode) {
        this.bankInfo_branchCode = bankInfo_branchCode;
    }

    public String getBankInfo_city() {
        return bankInfo_city;
    }

    public void setBankInfo_city(String bankInfo_city) {
        this.bankInfo_city = bankInfo_city;
    }

    public String getBankInfo_country() {
        return bankInfo_country;
    }

    public void setBankInfo_country(String bankInfo_country) {
        this.bankInfo_country = bankInfo_country;
    }

    public String getBankInfo_swiftCode() {
        return bankInfo_swiftCode;
    }

    public void setBankInfo_swiftCode(String bankInfo_swiftCode) {
        this.bankInfo_swiftCode = bankInfo_swiftCode;
    }


    public String getDecisionManager_travelData_completeRoute() {
        return decisionManager_travelData_completeRoute;
    }

    public void setDecisionManager_travelData_completeRoute(String decisionManager_travelData_completeRoute) {
        this.decisionManager_travelData_completeRoute = decisionManager_travelData_completeRoute;
    }

    public String getDecisionManager_travelData_departureDateTime() {
        return decisionManager_travelData_departureDateTime;
    }

    public void setDecisionManager_travelData_departureDateTime(String decisionManager_travelData_departureDateTime) {
        this.decisionManager_travelData_departureDateTime = decisionManager_travelData_departureDateTime;
    }

    public String getDecisionManager_travelData_journeyType() {
        return decisionManager_travelData_journeyType;
    }

    public void setDecisionManager_travelData_journeyType(String decisionManager_travelData_journeyType) {
        this.decisionManager_travelData_journeyType = decisionManager_travelData_journeyType;
    }

    public String getDecisionManager_travelData_leg_destination() {
        return decisionManager_travelData_leg_destination;
    }

    public void setDecisionManager_travelData_leg_destination(String decisionManager_travelData_leg_destination) {
        this.decisionManager_travelData_leg_destination = decisionManager_travelData_leg_destination;
    }

    public String getDecisionManager_travelData_leg_origin() {
        return decisionManager_travelData_leg_origin;
    }

    public void setDecisionManager_travelData_leg_origin(String decisionManager_travelData_leg_origin) {
        this.decisionManager_travelData_leg_origin = decisionManager_travelData_leg_origin;
    }


    public String getFundTransfer_accountName() {
        return fundTransfer_accountName;
    }

    public void setFundTransfer_accountName(String fundTransfer_accountName) {
        this.fundTransfer_accountName = fundTransfer_accountName;
    }

    public String getFundTransfer_accountNumber() {
        return fundTransfer_accountNumber;
    }

    public void setFundTransfer_accountNumber(String fundTransfer_accountNumber) {
        this.fundTransfer_accountNumber = fundTransfer_accountNumber;
    }

    public String getFundTransfer_bankCheckDigit() {
        return fundTransfer_bankCheckDigit;
    }

    public void setFundTransfer_bankCheckDigit(String fundTransfer_bankCheckDigit) {
        this.fundTransfer_bankCheckDigit = fundTransfer_bankCheckDigit;
    }

    public String getFundTransfer_iban() {
        return fundTransfer_iban;
    }

    public void setFundTransfer_iban(String fundTransfer_iban) {
        this.fundTransfer_iban = fundTransfer_iban;
    }

    /**
     * Read and written as an opaque string, like every other scalar field in this class. No value
     * is assumed or defaulted, so it is null until set.
     */
    public String getInvoiceHeader_isGitt() {
        return invoiceHeader_isGitt;
    }

    public void setInvoiceHeader_isGitt(String invoiceHeader_isGitt) {
        this.invoiceHeader_isGitt = invoiceHeader_isGitt;
    }

    public String getShipTo_firstName() {
        return shipTo_firstName;
    }

    public void setShipTo_firstName(String shipTo_firstName) {
        this.shipTo_firstName = shipTo_firstName;
    }

    public String getShipTo_lastName() {
        return shipTo_lastName;
    }

    public void setShipTo_lastName(String shipTo_lastName) {
        this.shipTo_lastName = shipTo_lastName;
    }

    public String getShipTo_phoneNumber() {
        return shipTo_phoneNumber;
    }

    public void setShipTo_phoneNumber(String shipTo_phoneNumber) {
        this.shipTo_phoneNumber = shipTo_phoneNumber;
    }

    public String getShipTo_city() {
        return shipTo_city;
    }

    public void setShipTo_city(String shipTo_city) {
        this.shipTo_city = shipTo_city;
    }

    public String getShipTo_country() {
        return shipTo_country;
    }

    public void setShipTo_country(String shipTo_country) {
        this.shipTo_country = shipTo_country;
    }

    public String getShipTo_postalCode() {
        return shipTo_postalCode;
    }

    public void setShipTo_postalCode(String shipTo_postalCode) {
        this.shipTo_postalCode = shipTo_postalCode;
    }

    public String getShipTo_state() {
        return shipTo_state;
    }

    public void setShipTo_state(String shipTo_state) {
        this.shipTo_state = shipTo_state;
    }

    public String getShipTo_street1() {
        return shipTo_street1;
    }

    public void setShipTo_street1(String shipTo_street1) {
        this.shipTo_street1 = shipTo_street1;
    }

    public String getShipTo_street2() {
        return shipTo_street2;
    }

    public void setShipTo_street2(String shipTo_street2) {
        this.shipTo_street2 = shipTo_street2;
    }

    public String getShipTo_shippingMethod() {
        return shipTo_shippingMethod;
    }

    public void setShipTo_shippingMethod(String shipTo_shippingMethod) {
        this.shipTo_shippingMethod = shipTo_shippingMethod;
    }

    /**
     * Returns the live map, not a copy. A caller's put, for example put("k1", "v1"), changes this
     * object directly and shows up in the next toString call.
     */
    public HashMap<String, String> getMerchantDefineData() {
        return merchantDefineData;
    }

    /**
     * Replaces the map reference outright; it does not merge with the old map. Passing null makes
     * getMerchantDefineData return null and makes toString print merchantDefineData=null, so code
     * that puts into the returned map must expect null after such a call.
     */
    public void setMerchantDefineData(HashMap<String, String> merchantDefineData) {
        this.merchantDefineData = merchantDefineData;
    }

    /**
     * Returns the live list. Because the class has no add method, appending to this list is how
     * CyberSourceItem entries get into the object. Order is the insertion order of the caller's
     * adds.
     */
    public ArrayList<CyberSourceItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are visible
     * here too. A null argument is kept as is, and getItems then returns null instead of an empty
     * list.
     */
    public void setItems(ArrayList<CyberSourceItem> items) {
        this.items = items;
    }

    /**
     * Builds the string in field declaration order, wrapping each unmasked string as name='value'.
     * The five masked fields are password, date of birth, personal ID, account number and IBAN.
     * Each is written as the literal '****' and the field is never read, so the text is the same
     * whether those fields hold data or null.
     */
    @Override
    public String toString() {
        // The merchant map is appended through HashMap.toString without quotes. For example, a map
        // with one pair a to b gives merchantDefineData={a=b}, and several keys come out in hash
        // order rather than insertion order. The item list is not appended, so reading items
        // requires getItems.
        return "CyberSource{" +
                "deviceFingerprintId='" + deviceFingerprintId + '\'' +
                ", billTo_city='" + billTo_city + '\'' +
                ", billTo_street1='" + billTo_street1 + '\'' +
                ", billTo_country='" + billTo_country + '\'' +
                ", billTo_postalCode='" + billTo_postalCode + '\'' +
                ", billTo_state='" + billTo_state + '\'' +
                ", billTo_customerID='" + billTo_customerID + '\'' +
                ", billTo_customerPassword='****'" +
                ", billTo_dateOfBirth='****'" +
                ", billTo_domainName='" + billTo_domainName + '\'' +
                ", billTo_hostname='" + billTo_hostname + '\'' +
                ", billTo_httpBrowserCookiesAccepted='" + billTo_httpBrowserCookiesAccepted + '\'' +
                ", billTo_httpBrowserEmail='" + billTo_httpBrowserEmail + '\'' +
                ", billTo_httpBrowserType='" + billTo_httpBrowserType + '\'' +
                ", billTo_ipNetworkAddress='" + billTo_ipNetworkAddress + '\'' +
                ", billTo_personalID='****'" +
                ", billTo_phoneNumber='" + billTo_phoneNumber + '\'' +
                ", billTo_street2='" + billTo_street2 + '\'' +
                ", bankInfo_address='" + bankInfo_address + '\'' +
                ", bankInfo_bankCode='" + bankInfo_bankCode + '\'' +
                ", bankInfo_name='" + bankInfo_name + '\'' +
                ", bankInfo_branchCode='" + bankInfo_branchCode + '\'' +
                ", bankInfo_city='" + bankInfo_city + '\'' +
                ", bankInfo_country='" + bankInfo_country + '\'' +
                ", bankInfo_swiftCode='" + bankInfo_swiftCode + '\'' +
                ", decisionManager_travelData_completeRoute='" + decisionManager_travelData_completeRoute + '\'' +
                ", decisionManager_travelData_departureDateTime='" + decisionManager_travelData_departureDateTime + '\'' +
                ", decisionManager_travelData_journeyType='" + decisionManager_travelData_journeyType + '\'' +
                ", decisionManager_travelData_leg_destination='" + decisionManager_travelData_leg_destination + '\'' +
                ", decisionManager_travelData_leg_origin='" + decisionManager_travelData_leg_origin + '\'' +
                ", fundTransfer_accountName='" + fundTransfer_accountName + '\'' +
                ", fundTransfer_accountNumber='****'" +
                ", fundTransfer_bankCheckDigit='" + fundTransfer_bankCheckDigit + '\'' +
                ", fundTransfer_iban='****'" +
                ", invoiceHeader_isGitt='" + invoiceHeader_isGitt + '\'' +
                ", shipTo_firstName='" + shipTo_firstName + '\'' +
                ", shipTo_lastName='" + shipTo_lastName + '\'' +
                ", shipTo_phoneNumber='" + shipTo_phoneNumber + '\'' +
                ", shipTo_city='" + shipTo_city + '\'' +
                ", shipTo_country='" + shipTo_country + '\'' +
                ", shipTo_postalCode='" + shipTo_postalCode + '\'' +
                ", shipTo_state='" + shipTo_state + '\'' +
                ", shipTo_street1='" + shipTo_street1 + '\'' +
                ", shipTo_street2='" + shipTo_street2 + '\'' +
                ", shipTo_shippingMethod='" + shipTo_shippingMethod + '\'' +
                ", merchantDefineData=" + merchantDefineData +
                '}';
    }
}
