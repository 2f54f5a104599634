/*
 * Declares the call that sends a PagoEfectivoRequest to create a PagoEfectivo entry. Nothing is
 * returned, so the result comes back only through the NiubizObjectResponseHandler. The request can
 * be cancelled through VisaNetBaseAPI.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;

@SuppressWarnings("unused")
public interface VisaNetPagoEfectivoCipAPI extends VisaNetBaseAPI {
    /**
     * Send request to create PagoEfectivo
     *
     * @param context {@link Context}
     * @param request {@link PagoEfectivoRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void createPagoEfectivo(Context context, PagoEfectivoRequest request, NiubizObjectResponseHandler responseHandler);
}
