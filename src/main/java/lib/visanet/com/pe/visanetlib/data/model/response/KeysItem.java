/*
 * Holds three String values, iv, token and baseKey, grouped as one item; nothing checks them, each
 * stays null until set, and toString prints all three in full.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class KeysItem{
	private String iv;
	private String token;
	private String baseKey;

	public void setIv(String iv){
		this.iv = iv;
	}

	public String getIv(){
		return iv;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setBaseKey(String baseKey){
		this.baseKey = baseKey;
	}

	public String getBaseKey(){
		return baseKey;
	}

	@Override
 	public String toString(){
		return 
			"KeysItem{" + 
			"iv = '" + iv + '\'' + 
			",token = '" + token + '\'' +
			",baseKey = '" + baseKey + '\'' +
			"}";
		}
}
