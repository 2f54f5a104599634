/*
 * Mutable data holder for antifraud details: a client IP, a device fingerprint id, a billing
 * Address and a string map of merchant-defined data, each with a plain getter and setter and a
 * toString that lists them.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.util.HashMap;

public class Antifraud {
	
	private String clientIp;
	private String deviceFingerprintId;
	private Address billingAddress;
	/**
	 * Starts as an empty map, so the getter returns null only after setMerchantDefineData(null).
	 * The getter returns this same map object, so entries a caller adds to it land here.
	 */
	private HashMap<String,String> merchantDefineData = new HashMap<>();

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getDeviceFingerprintId() {
		return deviceFingerprintId;
	}

	public void setDeviceFingerprintId(String deviceFingerprintId) {
		this.deviceFingerprintId = deviceFingerprintId;
	}

	public Address getBillingAddress() {
		return billingAddress;
	}

	public void setBillingAddress(Address billingAddress) {
		this.billingAddress = billingAddress;
	}

	public HashMap<String, String> getMerchantDefineData() {
		return merchantDefineData;
	}

	public void setMerchantDefineData(HashMap<String, String> merchantDefineData) {
		this.merchantDefineData = merchantDefineData;
	}

	@Override
	public String toString() {
		return "Antifraud{" +
				"clientIp='" + clientIp + '\'' +
				", deviceFingerprintId='" + deviceFingerprintId + '\'' +
				", billingAddress=" + billingAddress +
				", merchantDefineData=" + merchantDefineData +
				'}';
	}
}
