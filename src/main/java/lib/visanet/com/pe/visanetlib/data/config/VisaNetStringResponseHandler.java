/*
 * Callback that receives a raw String response on success or a VisaNetError on failure.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public interface VisaNetStringResponseHandler {
    public void onSuccess(String response);
    public void onError(VisaNetError error);
}
