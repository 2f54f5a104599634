/*
 * Returns the security token supplied through stored parameters, without any network call. A
 * non-empty token goes to onSuccess. An empty one goes to onError with code 0.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetSecurityAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;

public class NiubizSecurityRestImpl implements VisaNetSecurityAPI {


    /**
     * The handler is called synchronously, before this method returns.
     */
    @Override
    public void security(Context context,final VisaNetStringResponseHandler responseHandler) {
        if (!VisaNetParameters.getSecurityToken(context).equals("")){
            responseHandler.onSuccess(VisaNetParameters.getSecurityToken(context));
        } else {
            responseHandler.onError(new VisaNetError(0, "Error, no se ha enviado el securityToken"));
        }

    }

    @Override
    public void cancel() {

    }
}
