/*
 * Requests a currency conversion from the gateway for the configured merchant and reports the
 * result through a NiubizObjectResponseHandler. The constructor picks the stored endpoint or the
 * test host and builds the Retrofit client. conversion() then sends the stored Authorization
 * token, the merchant ID, and the caller's request, and maps a 2xx, an HTTP error, or a transport
 * failure onto onSuccess or onError.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NiubizCurrencyConversionImpl implements VisaNetCurrencyConversion {

    private final static String TAG = "NiubizCurrencyConversio";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizCurrencyConversionImpl(Context context) {
        String API_URL = "https://apitestenv.vnforapps.com/";
        // The stored endpoint overrides the test host only when it is a non-empty string.
        if(!VisaNetParameters.getEndpoint(context).equals("")){
            API_URL = VisaNetParameters.getEndpoint(context);
        }
        // The client comes from the shared VisaNetHttpConfiguration, so any timeouts or
        // interceptors match the other calls.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient())
                .build();
        mNiubizAPI = mRetrofit.create(NiubizAPI.class);
    }

    @Override
    public void conversion(Context context, CurrencyConversionRequest currencyConversionRequest, final NiubizObjectResponseHandler handler) {
        // The token and merchant ID are read from storage on each call, so values updated after
        // construction are picked up.
        Call<CurrencyConversionResponse> call = mNiubizAPI.callCurrencyConversion(
                VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), currencyConversionRequest);
        call.enqueue(new Callback<CurrencyConversionResponse>() {
            @Override
            public void onResponse(Call<CurrencyConversionResponse> call, Response<CurrencyConversionResponse> response) {
                // On 2xx the parsed conversion response, which may be null, is passed on as-is.
                if (response.isSuccessful()) {
                    handler.onSuccess(response.body());
                } else {
                    try {
                        // A non-2xx status is reported with its code and the server's raw error
                        // text.
                        VisaNetError visaNetError = new VisaNetError(response.code(), response.errorBody().string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // If reading the error body throws, the status code is kept and the
                        // exception message replaces the text.
                        VisaNetError visaNetError = new VisaNetError(response.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(Call<CurrencyConversionResponse> call, Throwable t) {
                t.printStackTrace();
                // Status 0 marks a failure with no HTTP response, such as a timeout or an
                // unreachable host.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
