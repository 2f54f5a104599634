/*
 * Typed result callback: onSuccess receives the response and onError receives a VisaNetError.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public interface NiubizObjectResponseHandler<T> {
    public void onSuccess(T response);
    public void onError(VisaNetError error);
}
