/*
 * Declares the transaction validation call, which takes a ValidationRequest. The method returns
 * nothing, so the result comes back only through the NiubizObjectResponseHandler, and cancel is
 * inherited from VisaNetBaseAPI.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidationRequest;

@SuppressWarnings("unused")
public interface VisaNetValidateAPI extends VisaNetBaseAPI {
    /**
     * Send request to validation Transaction
     *
     * @param context {@link Context}
     * @param request  {@link ValidationRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void validate(Context context, ValidationRequest request, NiubizObjectResponseHandler responseHandler);
}
