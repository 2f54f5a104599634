/*
 * Access token and key sets used to encrypt a validation body.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.List;

public class SecurityKeysResponse {

    private String accessToken;
    private List<KeysItem> keys;

    public String getAccessToken() {
        return accessToken;
    }

    public List<KeysItem> getKeys() {
        return keys;
    }
}
