/*
 * Declares the request for a dynamic exchange rate built from a CurrencyConversionRequest. The
 * result is passed to the NiubizObjectResponseHandler rather than returned, and cancel comes from
 * VisaNetBaseAPI like every other interface here.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;

@SuppressWarnings("unused")
public interface VisaNetCurrencyConversion extends VisaNetBaseAPI {
    /**
     * Send request to generating a dynamic exchange rate
     *
     * @param context {@link Context}
     * @param request  {@link CurrencyConversionRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void conversion(Context context, CurrencyConversionRequest request, NiubizObjectResponseHandler responseHandler);
}
