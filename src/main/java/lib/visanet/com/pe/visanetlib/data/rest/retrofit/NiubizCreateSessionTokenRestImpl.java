/*
 * Requests a session token from the gateway, choosing one of two request shapes from stored
 * parameters, and reports the result through a NiubizObjectResponseHandler. createSessionToken()
 * branches on the recurrence flag. A non-recurrent request, or a recurrent one whose max amount is
 * zero or more, is sent as a SessionTokenRequest. A recurrent one with a negative max amount is
 * sent as a SessionTokenWithoutMaxAmountRequest. Every path reads the stored Authorization token
 * and merchant ID when the call is made and maps 2xx, HTTP error, and transport failure onto
 * onSuccess or onError.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NiubizCreateSessionTokenRestImpl implements VisaNetCreateSessionTokenAPI {

    private final static String TAG = "VisaNetCreateSessionTok";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizCreateSessionTokenRestImpl(Context context) {
        String API_URL = "https://apitestenv.vnforapps.com/";
        // The stored endpoint replaces the test host only when it is not empty.
        if(!VisaNetParameters.getEndpoint(context).equals("")){
            API_URL = VisaNetParameters.getEndpoint(context);
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient())
                .build();
        mNiubizAPI = mRetrofit.create(NiubizAPI.class);
    }

    /**
     * The request arrives untyped; the recurrence flag stored in VisaNetParameters decides which
     * typed body it is converted to.
     */
    @Override
    public void createSessionToken(Context context, Object request, NiubizObjectResponseHandler handler) {
        if (VisaNetParameters.getRecurrence(context))
            requestRecurrenceSessionToken(context, handler, request);
        else
            requestSessionToken(context, handler, request);
    }

    /**
     * Used for non-recurrent payments; it always sends the body type that includes the max amount.
     */
    private void requestSessionToken(Context context, final NiubizObjectResponseHandler handler, final Object request) {
        Call<SessionTokenResponse> sessionTokenCall = mNiubizAPI.callCreateSessionToken(
                VisaNetStorage.getToken(context),
                VisaNetParameters.getMerchantId(context),
                VisaNetUtil.instanceOfSessionTokenRequest(request));
        sessionTokenCall.enqueue(new Callback<SessionTokenResponse>() {
            @Override
            public void onResponse(Call<SessionTokenResponse> call, Response<SessionTokenResponse> response) {
                if (response.isSuccessful()) {
                    handler.onSuccess(response.body());
                } else {
                    try {
                        // A non-2xx status is reported with its code and the raw error body text.
                        VisaNetError visaNetError = new VisaNetError(response.code(), response.errorBody().string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        VisaNetError visaNetError = new VisaNetError(response.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(Call<SessionTokenResponse> call, Throwable t) {
                t.printStackTrace();
                // Status 0 marks a failure before any HTTP response, such as a network error.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    private void requestRecurrenceSessionToken(final Context context, final NiubizObjectResponseHandler handler, final Object request) {
        // A max amount of zero or more selects the full request; for example, 0.00 takes this
        // branch and -1.0 takes the other. A negative value therefore works as the "no max amount"
        // marker.
        if (VisaNetParameters.getRecurrenceMaxAmount(context) >= 0.00)
        {
            Call<SessionTokenResponse> sessionTokenCall = mNiubizAPI.callCreateSessionToken(VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), VisaNetUtil.instanceOfSessionTokenRequest(request));
            sessionTokenCall.enqueue(new Callback<SessionTokenResponse>() {
                @Override
                public void onResponse(Call<SessionTokenResponse> call, Response<SessionTokenResponse> response) {
                    // Response handling is delegated so both recurrence branches map results in
                    // the same way.
                    onRecurrenceSessionTokenResponse(handler, response);
                }

                @Override
                public void onFailure(Call<SessionTokenResponse> call, Throwable t) {
                    t.printStackTrace();
                    VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                    handler.onError(visaNetError);
                }
            });

        }
        else
        {
            // Hits the same URL as the branch above but serializes the request as a
            // SessionTokenWithoutMaxAmountRequest.
            Call<SessionTokenResponse> sessionTokenCall = mNiubizAPI.callCreateSessionTokenWithoutMaxAmount(VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), VisaNetUtil.instanceOfSessionTokenWithoutMaxAmountRequest(request));
            sessionTokenCall.enqueue(new Callback<SessionTokenResponse>() {
                @Override
                public void onResponse(Call<SessionTokenResponse> call, Response<SessionTokenResponse> response) {
                    onRecurrenceWithoutMaxAmountResponse(handler, response);
                }

                @Override
                public void onFailure(Call<SessionTokenResponse> call, Throwable t) {
                    t.printStackTrace();
                    VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                    handler.onError(visaNetError);
                }
            });


        }
    }

    /**
     * On 2xx the parsed token response, which may be null, goes to onSuccess; otherwise the status
     * code and error text go to onError, and the exception message replaces the text if reading
     * fails.
     */
    private void onRecurrenceSessionTokenResponse(NiubizObjectResponseHandler handler, Response<SessionTokenResponse> response) {
        if (response.isSuccessful()) {
            handler.onSuccess(response.body());
        } else {
            try {
                VisaNetError visaNetError = new VisaNetError(response.code(), response.errorBody().string());
                handler.onError(visaNetError);
            } catch (IOException e) {
                VisaNetError visaNetError = new VisaNetError(response.code(), e.getMessage());
                handler.onError(visaNetError);
            }
        }
    }

    /**
     * This mapping is identical to onRecurrenceSessionTokenResponse; it is kept separate per
     * branch, so a change to one does not affect the other.
     */
    private void onRecurrenceWithoutMaxAmountResponse(NiubizObjectResponseHandler handler, Response<SessionTokenResponse> response) {
        if (response.isSuccessful()) {
            handler.onSuccess(response.body());
        } else {
            try {
                VisaNetError visaNetError = new VisaNetError(response.code(), response.errorBody().string());
                handler.onError(visaNetError);
            } catch (IOException e) {
                VisaNetError visaNetError = new VisaNetError(response.code(), e.getMessage());
                handler.onError(visaNetError);
            }
        }
    }

    @Override
    public void cancel() {

    }
}
