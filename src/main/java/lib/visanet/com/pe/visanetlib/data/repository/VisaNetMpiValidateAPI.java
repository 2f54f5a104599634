/*
 * Declares the MPI validate call, which takes a ValidateRequest. It is distinct from the
 * ValidationRequest that VisaNetValidateAPI uses. The result is delivered through the
 * NiubizObjectResponseHandler, and cancel comes from VisaNetBaseAPI.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;

@SuppressWarnings("unused")
public interface VisaNetMpiValidateAPI extends VisaNetBaseAPI {
    /**
     * Send request to MPI Validate
     *
     * @param context {@link Context}
     * @param request {@link lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void mpiValidate(Context context, ValidateRequest request, NiubizObjectResponseHandler responseHandler);
}
