/*
 * Encrypted request body: the key set name and the encrypted payload.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class PayloadEncrypted {

    private String key;
    private String payload;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
