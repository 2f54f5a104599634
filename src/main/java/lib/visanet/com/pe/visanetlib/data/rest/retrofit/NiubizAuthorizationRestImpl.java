/*
 * Sends a card authorization request to the gateway and reports the outcome through a
 * NiubizObjectResponseHandler. The constructor builds a Retrofit client once. Then authorization()
 * reads the stored token and merchant ID, enqueues the call, and turns the three outcomes into
 * handler calls: 2xx, HTTP error, and transport failure.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetAuthorizationAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NiubizAuthorizationRestImpl implements VisaNetAuthorizationAPI {

    private final static String TAG = "VisaNetAuthorizationRes";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * If the stored endpoint is empty, the hardcoded test host is kept as the base URL. Otherwise
     * the stored value replaces it and has to satisfy Retrofit's trailing-slash rule.
     */
    public NiubizAuthorizationRestImpl(Context context) {
        String API_URL = "https://apitestenv.vnforapps.com/";
        if(!VisaNetParameters.getEndpoint(context).equals("")){
            API_URL = VisaNetParameters.getEndpoint(context);
        }
        // The shared VisaNetHttpConfiguration supplies the OkHttp client, so any timeouts or
        // interceptors it sets apply to every request made here.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient())
                .build();

        mNiubizAPI = mRetrofit.create(NiubizAPI.class);
    }

    @Override
    public void authorization(final Context context, AuthorizationRequest authorizationRequest, final NiubizObjectResponseHandler handler) {
        // The stored token goes verbatim into the Authorization header, and the merchant ID fills
        // the path segment; both are read at call time, not at construction.
        Call<AuthorizationResponse> authorizationCall = mNiubizAPI.callAuthorization(VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), authorizationRequest);
        // enqueue runs the request off the caller's thread and returns at once, so results arrive
        // only through the callback below.
        authorizationCall.enqueue(new Callback<AuthorizationResponse>() {
            @Override
            public void onResponse(Call<AuthorizationResponse> call, Response<AuthorizationResponse> response) {
                // isSuccessful means a 2xx status; the body passed on may still be null if the
                // server sent none.
                if (response.isSuccessful()) {
                    handler.onSuccess(response.body());
                } else {
                    try {
                        // For a non-2xx status the raw error body text is handed over with the
                        // status code, for example VisaNetError(401, server message).
                        VisaNetError visaNetError = new VisaNetError(response.code(), response.errorBody().string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // If reading the error body throws, the status code is kept and the
                        // exception message stands in for the text.
                        VisaNetError visaNetError = new VisaNetError(response.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthorizationResponse> call, Throwable t) {
                t.printStackTrace();
                // Code 0 marks a failure with no HTTP response, such as a network error, which
                // separates it from real status codes.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
