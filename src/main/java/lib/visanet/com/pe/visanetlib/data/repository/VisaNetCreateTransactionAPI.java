/*
 * Declares the call that sends a TransactionRequest to create a transaction. The method returns
 * nothing, so callers get the result only through the NiubizObjectResponseHandler, and the call
 * can be cancelled through VisaNetBaseAPI.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;

@SuppressWarnings("unused")
public interface VisaNetCreateTransactionAPI extends VisaNetBaseAPI {
    /**
     * Send request to create transaction
     *
     * @param context {@link Context}
     * @param request {@link TransactionRequest}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void createTransaction(Context context, TransactionRequest request, NiubizObjectResponseHandler responseHandler);
}
