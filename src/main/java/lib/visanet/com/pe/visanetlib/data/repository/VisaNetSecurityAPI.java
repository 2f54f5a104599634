/*
 * Declares the security request. Unlike the object-based calls, it replies through a
 * VisaNetStringResponseHandler, and it takes no request body.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;

@SuppressWarnings("unused")
public interface VisaNetSecurityAPI extends VisaNetBaseAPI {
    /**
     * Send request to security
     *
     * @param context {@link Context}
     * @param responseHandler {@link VisaNetStringResponseHandler}
     */
    void security(Context context, VisaNetStringResponseHandler responseHandler);
}
