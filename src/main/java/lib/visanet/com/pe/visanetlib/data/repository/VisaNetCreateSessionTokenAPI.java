/*
 * Declares the session token request. The body is typed as Object, so the compiler accepts any
 * request object, and the result arrives only through the handler.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

@SuppressWarnings("unused")
public interface VisaNetCreateSessionTokenAPI extends VisaNetBaseAPI {
    /**
     * Send request to create session token
     *
     * @param context {@link Context}
     * @param request  request body
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void createSessionToken(Context context, Object request, NiubizObjectResponseHandler responseHandler);
}
