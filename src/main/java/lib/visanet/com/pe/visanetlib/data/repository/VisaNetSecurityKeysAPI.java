/*
 * Declares the security keys request. It is the only call here that takes no Context, only a
 * VisaNetStringResponseHandler.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;

@SuppressWarnings("unused")
public interface VisaNetSecurityKeysAPI extends VisaNetBaseAPI {
    /**
     * Send request for security keys
     *
     * @param responseHandler {@link VisaNetStringResponseHandler}
     */
    void securityKeys(VisaNetStringResponseHandler responseHandler);
}
