/*
 * Declares the call that deletes a stored card by sending a RemoveByTokenRequest. The method
 * returns nothing; the outcome is passed to the NiubizObjectResponseHandler, and cancel is
 * inherited from VisaNetBaseAPI.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;

@SuppressWarnings("unused")
public interface VisaNetRemoveByTokenAPI extends VisaNetBaseAPI {
    /**
     * Send request to delete a card removing token
     *
     * @param context {@link Context}
     * @param request {@link RemoveByTokenRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void removeByToken(Context context, RemoveByTokenRequest request, NiubizObjectResponseHandler responseHandler);
}
