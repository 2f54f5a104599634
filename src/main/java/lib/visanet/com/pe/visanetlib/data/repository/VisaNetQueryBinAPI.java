/*
 * Declares the bin lookup call. Unlike most calls here, it takes the bin as a plain String instead
 * of a request object, and it replies through the handler.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

@SuppressWarnings("unused")
public interface VisaNetQueryBinAPI extends VisaNetBaseAPI {
    /**
     * Send request to query BinNumber
     *
     * @param context {@link Context}
     * @param binNumber BIN of the card number
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void queryBin(Context context, String binNumber, NiubizObjectResponseHandler responseHandler);
}
