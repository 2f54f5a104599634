/*
 * Wraps a CheckData record with a top-level decision and reasonCode; unlike the String codes
 * inside CheckData, reasonCode here is an int and reads 0 when never set.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class CheckResponse{
	private String decision;
	private CheckData data;
	private int reasonCode;

	public void setDecision(String decision){
		this.decision = decision;
	}

	public String getDecision(){
		return decision;
	}

	public void setData(CheckData data){
		this.data = data;
	}

	public CheckData getData(){
		return data;
	}

	public void setReasonCode(int reasonCode){
		this.reasonCode = reasonCode;
	}

	public int getReasonCode(){
		return reasonCode;
	}

	/**
	 * Embeds data's own toString text in quotes, or null when data is unset.
	 */
	@Override
 	public String toString(){
		return 
			"CheckResponse{" + 
			"decision = '" + decision + '\'' + 
			",data = '" + data + '\'' + 
			",reasonCode = '" + reasonCode + '\'' + 
			"}";
		}
}
