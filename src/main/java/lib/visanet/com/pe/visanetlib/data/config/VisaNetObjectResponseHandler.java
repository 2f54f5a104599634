/*
 * Typed callback that also reports, through getResponseClass, the Class of its response.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public interface VisaNetObjectResponseHandler<T> {
    public void onSuccess(T response);
    public void onError(VisaNetError error);
    public Class getResponseClass();
}
