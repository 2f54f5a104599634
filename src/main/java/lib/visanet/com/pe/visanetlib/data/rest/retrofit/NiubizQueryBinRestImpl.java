/*
 * Looks up a card BIN by sending the given bin number and the stored token through a Retrofit
 * client built in the constructor. The QueryBinResponse or a VisaNetError goes to the handler. The
 * base URL is the stored endpoint when non-empty, otherwise a built-in default. The client comes
 * from VisaNetHttpConfiguration. The token is fetched from storage on every call, and the bin
 * number is passed exactly as given, with no trimming or length check.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetQueryBinAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NiubizQueryBinRestImpl implements VisaNetQueryBinAPI {

    private static final String TAG = NiubizQueryBinRestImpl.class.getSimpleName();
    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;


    /**
     * The base URL is fixed here. A stored endpoint without a trailing '/' makes Retrofit's
     * build() throw IllegalArgumentException.
     */
    public NiubizQueryBinRestImpl(Context context) {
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
    public void queryBin(Context context, String binNumber, final NiubizObjectResponseHandler handler) {
        // Asynchronous: the method returns before the lookup finishes, and the handler is called
        // later on the main thread.
        mNiubizAPI.callQueryBin(VisaNetStorage.getToken(context), binNumber).enqueue(new Callback<QueryBinResponse>() {
            @Override
            public void onResponse(Call<QueryBinResponse> call, Response<QueryBinResponse> response) {
                // Status 200–299 forwards the converted body; every other status becomes a
                // VisaNetError.
                if (response.isSuccessful()) {
                    handler.onSuccess(response.body());
                } else {
                    // The error body text becomes the message, paired with the HTTP status, e.g.
                    // 404.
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
            public void onFailure(Call<QueryBinResponse> call, Throwable throwable) {
                // Code 0 signals that no HTTP response was received or the body failed to convert.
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
