/*
 * Holds three text values (choiceText, postDisclaimer and preDisclaimer) that Gson maps to and
 * from JSON keys named in the @SerializedName annotations, with plain getters, setters and a
 * toString for display or logging.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import com.google.gson.annotations.SerializedName;

public class Terms {

    /**
     * The annotation pins the JSON key, so renaming this Java field would leave the JSON mapping
     * unchanged, while editing the annotation string would change which key Gson reads and writes.
     */
    @SerializedName("choiceText")
    private String choiceText;

    @SerializedName("postDisclaimer")
    private String postDisclaimer;

    @SerializedName("preDisclaimer")
    private String preDisclaimer;

    public void setChoiceText(String choiceText) {
        this.choiceText = choiceText;
    }

    public String getChoiceText() {
        return choiceText;
    }

    public void setPostDisclaimer( String postDisclaimer) {
        this.postDisclaimer = postDisclaimer;
    }

    public String getPostDisclaimer() {
        return postDisclaimer;
    }

    public void setPreDisclaimer( String preDisclaimer) {
        this.preDisclaimer = preDisclaimer;
    }

    public String getPreDisclaimer() {
        return preDisclaimer;
    }

    @Override
    public String toString() {
        return  "Terms{" +
                "choiceText = '" + choiceText + '\'' +
                ",postDisclaimer = '" + postDisclaimer + '\'' +
                ",preDisclaimer = '" + preDisclaimer + '\'' +
                "}";
    }

}
