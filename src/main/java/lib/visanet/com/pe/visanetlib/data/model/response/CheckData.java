/*
 * Holds one flat reply record and maps each JSON key to a camelCase String field through Gson's
 * @SerializedName; seven of its thirteen keys carry the payerAuthEnrollReply_ prefix. Gson fills
 * the fields directly by reflection, so the setters serve code that builds or changes an instance
 * by hand, and callers read values through the getters. Every field is a String, the reason codes
 * included, so a caller that compares them as numbers has to parse them first. CheckResponse
 * carries one instance as its data field.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CheckData{

	/**
	 * With Gson's default reflective reading, a key missing from the JSON leaves its field null
	 * and a key not listed here is ignored.
	 */
	@SerializedName("decision")
	private String decision;

	/**
	 * The annotation value must match the wire key exactly, underscore included: renaming the Java
	 * field does no harm, but editing this string changes which key is read.
	 */
	@SerializedName("payerAuthEnrollReply_authenticationTransactionID")
	private String payerAuthEnrollReplyAuthenticationTransactionID;

	@SerializedName("merchantReferenceCode")
	private String merchantReferenceCode;

	@SerializedName("payerAuthEnrollReply_veresEnrolled")
	private String payerAuthEnrollReplyVeresEnrolled;

	/**
	 * Reason code of the enrollment sub-reply, separate from the unprefixed reasonCode key further
	 * down; both are kept as text.
	 */
	@SerializedName("payerAuthEnrollReply_reasonCode")
	private String payerAuthEnrollReplyReasonCode;

	@SerializedName("payerAuthEnrollReply_paReq")
	private String payerAuthEnrollReplyPaReq;

	@SerializedName("requestID")
	private String requestID;

	@SerializedName("payerAuthEnrollReply_directoryServerTransactionID")
	private String payerAuthEnrollReplyDirectoryServerTransactionID;

	/**
	 * Stored as plain text and never parsed as a URL here, so whatever value arrives passes
	 * through unchanged.
	 */
	@SerializedName("payerAuthEnrollReply_acsURL")
	private String payerAuthEnrollReplyAcsURL;

	@SerializedName("reasonCode")
	private String reasonCode;

	@SerializedName("requestToken")
	private String requestToken;

	@SerializedName("payerAuthEnrollReply_specificationVersion")
	private String payerAuthEnrollReplySpecificationVersion;

	/**
	 * Declared as a String even though the name reads like a flag, so callers compare text rather
	 * than test a boolean.
	 */
	@SerializedName("payerAuthEnrollReply_challengeRequired")
	private String payerAuthEnrollReplyChallengeRequired;

	/**
	 * Setters store the given reference without checks, so null and empty strings are accepted as
	 * they are.
	 */
	public void setDecision(String decision){
		this.decision = decision;
	}

	public String getDecision(){
		return decision;
	}

	public void setPayerAuthEnrollReplyAuthenticationTransactionID(String payerAuthEnrollReplyAuthenticationTransactionID){
		this.payerAuthEnrollReplyAuthenticationTransactionID = payerAuthEnrollReplyAuthenticationTransactionID;
	}

	public String getPayerAuthEnrollReplyAuthenticationTransactionID(){
		return payerAuthEnrollReplyAuthenticationTransactionID;
	}

	public void setMerchantReferenceCode(String merchantReferenceCode){
		this.merchantReferenceCode = merchantReferenceCode;
	}

	public String getMerchantReferenceCode(){
		return merchantReferenceCode;
	}

	public void setPayerAuthEnrollReplyVeresEnrolled(String payerAuthEnrollReplyVeresEnrolled){
		this.payerAuthEnrollReplyVeresEnrolled = payerAuthEnrollReplyVeresEnrolled;
	}

	public String getPayerAuthEnrollReplyVeresEnrolled(){
		return payerAuthEnrollReplyVeresEnrolled;
	}

	public void setPayerAuthEnrollReplyReasonCode(String payerAuthEnrollReplyReasonCode){
		this.payerAuthEnrollReplyReasonCode = payerAuthEnrollReplyReasonCode;
	}

	public String getPayerAuthEnrollReplyReasonCode(){
		return payerAuthEnrollReplyReasonCode;
	}

	public void setPayerAuthEnrollReplyPaReq(String payerAuthEnrollReplyPaReq){
		this.payerAuthEnrollReplyPaReq = payerAuthEnrollReplyPaReq;
	}

	public String getPayerAuthEnrollReplyPaReq(){
		return payerAuthEnrollReplyPaReq;
	}

	public void setRequestID(String requestID){
		this.requestID = requestID;
	}

	public String getRequestID(){
		return requestID;
	}

	public void setPayerAuthEnrollReplyDirectoryServerTransactionID(String payerAuthEnrollReplyDirectoryServerTransactionID){
		this.payerAuthEnrollReplyDirectoryServerTransactionID = payerAuthEnrollReplyDirectoryServerTransactionID;
	}

	public String getPayerAuthEnrollReplyDirectoryServerTransactionID(){
		return payerAuthEnrollReplyDirectoryServerTransactionID;
	}

	public void setPayerAuthEnrollReplyAcsURL(String payerAuthEnrollReplyAcsURL){
		this.payerAuthEnrollReplyAcsURL = payerAuthEnrollReplyAcsURL;
	}

	public String getPayerAuthEnrollReplyAcsURL(){
		return payerAuthEnrollReplyAcsURL;
	}

	public void setReasonCode(String reasonCode){
		this.reasonCode = reasonCode;
	}

	public String getReasonCode(){
		return reasonCode;
	}

	public void setRequestToken(String requestToken){
		this.requestToken = requestToken;
	}

	public String getRequestToken(){
		return requestToken;
	}

	public void setPayerAuthEnrollReplySpecificationVersion(String payerAuthEnrollReplySpecificationVersion){
		this.payerAuthEnrollReplySpecificationVersion = payerAuthEnrollReplySpecificationVersion;
	}

	public String getPayerAuthEnrollReplySpecificationVersion(){
		return payerAuthEnrollReplySpecificationVersion;
	}

	public void setPayerAuthEnrollReplyChallengeRequired(String payerAuthEnrollReplyChallengeRequired){
		this.payerAuthEnrollReplyChallengeRequired = payerAuthEnrollReplyChallengeRequired;
	}

	public String getPayerAuthEnrollReplyChallengeRequired(){
		return payerAuthEnrollReplyChallengeRequired;
	}

	/**
	 * Prints every field in declaration order, labelled with its wire key rather than its Java
	 * name and each value wrapped in single quotes; unset fields print as null.
	 */
	@Override
 	public String toString(){
		return 
			"CheckData{" + 
			"decision = '" + decision + '\'' + 
			",payerAuthEnrollReply_authenticationTransactionID = '" + payerAuthEnrollReplyAuthenticationTransactionID + '\'' + 
			",merchantReferenceCode = '" + merchantReferenceCode + '\'' + 
			",payerAuthEnrollReply_veresEnrolled = '" + payerAuthEnrollReplyVeresEnrolled + '\'' + 
			",payerAuthEnrollReply_reasonCode = '" + payerAuthEnrollReplyReasonCode + '\'' + 
			",payerAuthEnrollReply_paReq = '" + payerAuthEnrollReplyPaReq + '\'' + 
			",requestID = '" + requestID + '\'' + 
			",payerAuthEnrollReply_directoryServerTransactionID = '" + payerAuthEnrollReplyDirectoryServerTransactionID + '\'' + 
			",payerAuthEnrollReply_acsURL = '" + payerAuthEnrollReplyAcsURL + '\'' + 
			",reasonCode = '" + reasonCode + '\'' + 
			",requestToken = '" + requestToken + '\'' + 
			",payerAuthEnrollReply_specificationVersion = '" + payerAuthEnrollReplySpecificationVersion + '\'' + 
			",payerAuthEnrollReply_challengeRequired = '" + payerAuthEnrollReplyChallengeRequired + '\'' + 
			"}";
		}
}
