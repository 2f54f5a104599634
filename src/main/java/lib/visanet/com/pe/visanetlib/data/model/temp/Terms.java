/*
 * Holds three text pieces shown around a conversion choice: the choice text and the text shown
 * before and after it. They are plain strings with accessors, and toString prints all three.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

public class Terms implements Serializable {
	private String choiceText;
	private String postDisclaimer;
	private String preDisclaimer;

	public void setChoiceText(String choiceText){
		this.choiceText = choiceText;
	}

	public String getChoiceText(){
		return choiceText;
	}

	public void setPostDisclaimer(String postDisclaimer){
		this.postDisclaimer = postDisclaimer;
	}

	public String getPostDisclaimer(){
		return postDisclaimer;
	}

	public void setPreDisclaimer(String preDisclaimer){
		this.preDisclaimer = preDisclaimer;
	}

	public String getPreDisclaimer(){
		return preDisclaimer;
	}

	@Override
 	public String toString(){
		// A null field prints as 'null' inside the quotes.
		return 
			"Terms{" + 
			"choiceText = '" + choiceText + '\'' + 
			",postDisclaimer = '" + postDisclaimer + '\'' + 
			",preDisclaimer = '" + preDisclaimer + '\'' + 
			"}";
		}
}
