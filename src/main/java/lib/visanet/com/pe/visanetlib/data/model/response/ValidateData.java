/*
 * Holds one flat validation reply record of eight String fields, three of them prefixed
 * payerAuthValidateReply, and is carried as the data field of ValidateResponse. Unlike CheckData,
 * its fields carry no @SerializedName annotations, so any reader maps them by their Java field
 * names unless it is configured otherwise. Every field, both reason codes included, is text and
 * stays null until set.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class ValidateData{
	private String decision;
	private String payerAuthValidateReplyEci;
	private String requestID;
	private String merchantReferenceCode;
	private String payerAuthValidateReplyCommerceIndicator;
	/**
	 * Record-level reason code, distinct from payerAuthValidateReplyReasonCode below; both stay
	 * Strings here, while ValidateResponse keeps its own reasonCode as an int.
	 */
	private String reasonCode;
	private String requestToken;
	private String payerAuthValidateReplyReasonCode;

	public void setDecision(String decision){
		this.decision = decision;
	}

	public String getDecision(){
		return decision;
	}

	public void setPayerAuthValidateReplyEci(String payerAuthValidateReplyEci){
		this.payerAuthValidateReplyEci = payerAuthValidateReplyEci;
	}

	public String getPayerAuthValidateReplyEci(){
		return payerAuthValidateReplyEci;
	}

	public void setRequestID(String requestID){
		this.requestID = requestID;
	}

	public String getRequestID(){
		return requestID;
	}

	public void setMerchantReferenceCode(String merchantReferenceCode){
		this.merchantReferenceCode = merchantReferenceCode;
	}

	public String getMerchantReferenceCode(){
		return merchantReferenceCode;
	}

	public void setPayerAuthValidateReplyCommerceIndicator(String payerAuthValidateReplyCommerceIndicator){
		this.payerAuthValidateReplyCommerceIndicator = payerAuthValidateReplyCommerceIndicator;
	}

	public String getPayerAuthValidateReplyCommerceIndicator(){
		return payerAuthValidateReplyCommerceIndicator;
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

	public void setPayerAuthValidateReplyReasonCode(String payerAuthValidateReplyReasonCode){
		this.payerAuthValidateReplyReasonCode = payerAuthValidateReplyReasonCode;
	}

	public String getPayerAuthValidateReplyReasonCode(){
		return payerAuthValidateReplyReasonCode;
	}

	/**
	 * The labels use underscored forms such as payerAuthValidateReply_eci that differ from the
	 * field names, so a printed label will not match the field name when searched for in the code.
	 */
	@Override
 	public String toString(){
		return 
			"ValidateData{" + 
			"decision = '" + decision + '\'' + 
			",payerAuthValidateReply_eci = '" + payerAuthValidateReplyEci + '\'' + 
			",requestID = '" + requestID + '\'' + 
			",merchantReferenceCode = '" + merchantReferenceCode + '\'' + 
			",payerAuthValidateReply_commerceIndicator = '" + payerAuthValidateReplyCommerceIndicator + '\'' + 
			",reasonCode = '" + reasonCode + '\'' + 
			",requestToken = '" + requestToken + '\'' + 
			",payerAuthValidateReply_reasonCode = '" + payerAuthValidateReplyReasonCode + '\'' + 
			"}";
		}
}
