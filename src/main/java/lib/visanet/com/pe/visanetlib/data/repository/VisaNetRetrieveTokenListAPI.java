/*
 * Declares the token list request. It takes no request body, only a Context and the handler that
 * receives the list result.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

@SuppressWarnings("unused")
public interface VisaNetRetrieveTokenListAPI extends VisaNetBaseAPI {
    /**
     * Send request to retrieve the token list
     *
     * @param context {@link Context}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void retrieveTokenList(Context context, NiubizObjectResponseHandler responseHandler);
}
