/*
 * Wraps a ValidateData record with a top-level decision and an int reasonCode, the same shape as
 * CheckResponse; reasonCode reads 0 when never set, and toString embeds data's own text or prints
 * null.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class ValidateResponse{
	private String decision;
	private ValidateData data;
	private int reasonCode;

	public void setDecision(String decision){
		this.decision = decision;
	}

	public String getDecision(){
		return decision;
	}

	public void setData(ValidateData data){
		this.data = data;
	}

	public ValidateData getData(){
		return data;
	}

	public void setReasonCode(int reasonCode){
		this.reasonCode = reasonCode;
	}

	public int getReasonCode(){
		return reasonCode;
	}

	@Override
 	public String toString(){
		return 
			"ValidateResponse{" + 
			"decision = '" + decision + '\'' + 
			",data = '" + data + '\'' + 
			",reasonCode = '" + reasonCode + '\'' + 
			"}";
		}
}
