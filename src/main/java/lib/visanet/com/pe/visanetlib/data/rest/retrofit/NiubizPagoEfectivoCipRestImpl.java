/*
 * Creates a cash-payment code by posting a PagoEfectivoRequest through Retrofit and relays the
 * PagoEfectivoResponse or a VisaNetError to the handler. The constructor fixes the base URL, taken
 * from stored parameters or a default, and the shared HTTP client. Each createPagoEfectivo call
 * reads the stored token at that moment and sends it with the request. A token saved after this
 * object is built is therefore still used. Results arrive asynchronously on the callback.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetPagoEfectivoCipAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NiubizPagoEfectivoCipRestImpl implements VisaNetPagoEfectivoCipAPI {

    private static final String TAG = "PagoEfectivoCipAPI";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;


    /**
     * The endpoint is read once; a non-empty stored value overrides the default. A custom value
     * needs a trailing '/' for Retrofit's build() to accept it.
     */
    public NiubizPagoEfectivoCipRestImpl(Context context) {
        String API_URL = "https://apitestenv.vnforapps.com/";
        if (!VisaNetParameters.getEndpoint(context).equals("")){
            API_URL = VisaNetParameters.getEndpoint(context);
        }
        mRetrofit = new Retrofit.Builder().baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient())
                .build();
        mNiubizAPI = mRetrofit.create(NiubizAPI.class);
    }

    @Override
    public void createPagoEfectivo(Context context, PagoEfectivoRequest pagoEfectivoRequest, final NiubizObjectResponseHandler handler) {
        // VisaNetStorage.getToken is called per request, not cached, so the latest stored token is
        // sent. The request body is passed unchanged.
        mNiubizAPI.callPagoEfectivoCip(VisaNetStorage.getToken(context), pagoEfectivoRequest).enqueue(new Callback<PagoEfectivoResponse>() {
            @Override
            public void onResponse(Call<PagoEfectivoResponse> call, Response<PagoEfectivoResponse> response) {
                // Only statuses 200–299 reach onSuccess, with the body converted by Gson.
                if (response.isSuccessful()) {
                    handler.onSuccess(response.body());
                } else {
                    // For example, a 400 reply produces VisaNetError(400, raw error body text).
                    try {
                        VisaNetError error = new VisaNetError(response.code(), response.errorBody().string());
                        handler.onError(error);
                    } catch (IOException e) {
                        final VisaNetError error = new VisaNetError(response.code(), e.getMessage());
                        handler.onError(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<PagoEfectivoResponse> call, Throwable throwable) {
                // Transport or conversion failures carry no status, so code 0 distinguishes them
                // from HTTP errors.
                throwable.printStackTrace();
                final VisaNetError error = new VisaNetError(0,throwable.getMessage());
                handler.onError(error);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
