/*
 * Creates a payment transaction on the gateway and reports the result through a
 * NiubizObjectResponseHandler. The constructor chooses the stored endpoint or the test host and
 * builds the Retrofit client. createTransaction() then sends the caller's TransactionRequest
 * unchanged, authenticated only by the stored session token. A 2xx goes to onSuccess; an HTTP
 * error or transport failure goes to onError.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NiubizCreateTransactionRestImpl implements VisaNetCreateTransactionAPI {

    private final static String TAG = "VisaNetCreateTransactio";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizCreateTransactionRestImpl(Context context) {

        String API_URL = "https://apitestenv.vnforapps.com/";
        // An empty stored endpoint keeps the hardcoded test host as the base URL.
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

    @Override
    public void createTransaction(Context context, TransactionRequest transactionRequest, final NiubizObjectResponseHandler handler) {
        // The credential is the session token rather than the Authorization token used elsewhere,
        // and the merchant ID is not sent at all, so a session token must already be stored.
        Call<TransactionResponse> transactionCall = mNiubizAPI.callCreateTransaction(
                VisaNetStorage.getSessionToken(context), transactionRequest);
        transactionCall.enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                // On 2xx the parsed TransactionResponse, which may be null, is handed over.
                if (response.isSuccessful()) {
                    handler.onSuccess(response.body());
                } else {
                    try {
                        // A non-2xx status is reported with its code and the raw error body text,
                        // for example VisaNetError(400, server message).
                        VisaNetError visaNetError = new VisaNetError(response.code(), response.errorBody().string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // If the error body cannot be read, the exception message stands in for
                        // the server text.
                        VisaNetError visaNetError = new VisaNetError(response.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                t.printStackTrace();
                // Status 0 signals that no HTTP response arrived, which separates transport
                // failures from server errors.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
