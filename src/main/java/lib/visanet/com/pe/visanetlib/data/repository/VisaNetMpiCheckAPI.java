/*
 * Declares the MPI check call, which takes a CheckRequest. The outcome reaches the caller only
 * through the NiubizObjectResponseHandler, since the method returns nothing. cancel is inherited
 * from VisaNetBaseAPI.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;

@SuppressWarnings("unused")
public interface VisaNetMpiCheckAPI extends VisaNetBaseAPI {
    /**
     * Send request to MPI
     *
     * @param context {@link Context}
     * @param request {@link CheckRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void mpiCheck(Context context, CheckRequest request, NiubizObjectResponseHandler responseHandler);
}
