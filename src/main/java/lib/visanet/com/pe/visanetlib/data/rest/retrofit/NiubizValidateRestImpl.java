package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.PayloadEncrypted;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SecurityKeysResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetValidateAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetEncryp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Encrypts a validation request with keys kept in storage and posts the encrypted envelope. The
 * handler receives the AuthorizationResponse or a VisaNetError. The constructor picks the base URL
 * and HTTP client in the same way as the other REST classes. validate serialises the request to
 * JSON and parses the stored token string as a SecurityKeysResponse. It encrypts with the first
 * key's base key and IV, then wraps the ciphertext with that key's token before the asynchronous
 * call. A static helper narrows an untyped object to ValidationRequest.
 */
public class NiubizValidateRestImpl implements VisaNetValidateAPI {

    private static final String TAG = "VisaNetValidateRestImpl";
    /**
     * A single Gson instance both serialises the request and parses the stored keys.
     */
    private Gson GSON = new Gson();

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * The base URL is resolved once. A custom endpoint needs a trailing '/' or Retrofit's build()
     * throws IllegalArgumentException.
     */
    public NiubizValidateRestImpl(Context context) {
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
    public void validate(Context context, ValidationRequest validationRequest, final NiubizObjectResponseHandler handler) {
        String payload = GSON.toJson(validationRequest);
        // The same stored string is used twice: parsed below as JSON holding the keys, and sent
        // later as the first call argument. It must parse to a SecurityKeysResponse with at least
        // one key. With an empty key list, get(0) throws IndexOutOfBoundsException before any
        // request is made.
        String payloadKeys = VisaNetStorage.getToken(context);

        SecurityKeysResponse securityKeysResponse = GSON.fromJson(payloadKeys, SecurityKeysResponse.class);
        // Encrypt the request payload with the first stored key
        String payloadEncrypt = VisaNetEncryp.encrypt(securityKeysResponse.getKeys().get(0).getBaseKey(), securityKeysResponse.getKeys().get(0).getIv(), payload);
        // Only the key token and the ciphertext are sent; the plain JSON payload stays local.
        final PayloadEncrypted encryptedRequest = new PayloadEncrypted();
        encryptedRequest.setKey(securityKeysResponse.getKeys().get(0).getToken());
        encryptedRequest.setPayload(payloadEncrypt);

        // The merchant id is read from storage at call time. The handler is called later, on the
        // main thread.
        mNiubizAPI.callValidate(VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), encryptedRequest)
                .enqueue(new Callback<AuthorizationResponse>() {
                    @Override
                    public void onResponse(Call<AuthorizationResponse> call, Response<AuthorizationResponse> response) {
                        // Statuses 200–299 forward the AuthorizationResponse.
                        if (response.isSuccessful()) {
                            handler.onSuccess(response.body());
                        } else {
                            // For a non-2xx status, e.g. 400, the error body text is sent with
                            // that code.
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
                    public void onFailure(Call<AuthorizationResponse> call, Throwable throwable) {
                        // Code 0 marks a failure with no HTTP response, or a body that could not
                        // be converted.
                        throwable.printStackTrace();
                        final VisaNetError error = new VisaNetError(0,throwable.getMessage());
                        handler.onError(error);
                    }
                });
    }

    @Override
    public void cancel() {

    }

    /**
     * Returns the argument cast to ValidationRequest, or null for any other type. instanceof is
     * false for null input, so null also returns null, and callers must check for null.
     */
    public static ValidationRequest instanceOfValidationRequest(Object objectRequest){
        if (objectRequest instanceof ValidationRequest){
            return (ValidationRequest) objectRequest;
        } else {
            return null;
        }
    }
}
