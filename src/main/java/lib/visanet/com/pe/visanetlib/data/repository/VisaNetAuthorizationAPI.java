/*
 * Declares the call that sends an authorization request for a transaction. The method returns
 * nothing, so the outcome reaches the caller only through the given NiubizObjectResponseHandler.
 * cancel is inherited from VisaNetBaseAPI.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;

@SuppressWarnings("unused")
public interface VisaNetAuthorizationAPI extends VisaNetBaseAPI {
    /**
     * Send request to Authorization of Transaction
     *
     * @param context {@link Context}
     * @param request {@link AuthorizationRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void authorization(Context context, AuthorizationRequest request, NiubizObjectResponseHandler responseHandler);
}
