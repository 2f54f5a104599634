/*
 * Declares the merchant configuration request. It takes only a Context and a handler, with no
 * request body, and the result comes back through the handler.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

@SuppressWarnings("unused")
public interface VisaNetConfigurationAPI extends VisaNetBaseAPI {
    /**
     * Send request to configuration of Merchant
     *
     * @param context {@link Context}
     * @param responseHandler {@link NiubizObjectResponseHandler}
     */
    void configurationMerchant(Context context, NiubizObjectResponseHandler responseHandler);
}
