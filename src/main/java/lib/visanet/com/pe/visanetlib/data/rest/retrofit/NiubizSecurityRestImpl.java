package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetSecurityAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;

public class NiubizSecurityRestImpl implements VisaNetSecurityAPI {


    @Override
    public void security(Context context,final VisaNetStringResponseHandler responseHandler) {
        if (!VisaNetParameters.getSecurityToken(context).equals("")){
            responseHandler.onSuccess(VisaNetParameters.getSecurityToken(context));
        }

    }

    @Override
    public void cancel() {

    }
}
