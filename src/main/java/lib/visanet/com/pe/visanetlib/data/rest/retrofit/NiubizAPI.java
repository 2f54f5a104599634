/*
 * Declares the gateway's HTTP endpoints as a Retrofit interface. Each Impl class in this package
 * builds a Retrofit instance with a base URL and a Gson converter, creates this interface, and
 * enqueues the Call it gets back. The paths are relative, so they resolve against that base URL,
 * which Retrofit requires to end in a slash. Most endpoints take a credential in the Authorization
 * header and the merchant ID as a path segment. The merchant configuration and transaction
 * endpoints take a VisaNet-Session-Key header instead, and the two MPI endpoints declare no
 * credential header at all.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.PayloadEncrypted;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenWithoutMaxAmountRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NiubizAPI {

    /**
     * Fetches the merchant configuration using the session key header rather than Authorization,
     * so a session token has to be obtained before this call can succeed.
     */
    @GET("api.ecommerce/v2/configuration/merchant/{merchantID}")
    Call<Merchant> callConfiguration (
            @Header("VisaNet-Session-Key") String sessionTokenMobile,
            @Path("merchantID") String merchantID
    );

    /**
     * Looks up a card BIN, which is placed directly in the path; it has no body and no merchant
     * segment.
     */
    @GET("api.ecommerce/v2/queryBin/{bin}")
    Call<QueryBinResponse> callQueryBin(@Header("Authorization") String authorization, @Path("bin") String bin);

    /**
     * Posts to the v3 mobile authorization endpoint; Gson serializes the body, and unlike most
     * POSTs here no Content-Type header is declared.
     */
    @POST("api.authorization/v3/authorization/mobile/{merchantID}")
    Call<AuthorizationResponse> callAuthorization(@Header("Authorization")String authorization,
                                                  @Path("merchantID")String merchantID,
                                                  @Body AuthorizationRequest authorizationRequest);

    /**
     * Creates a session token for the merchant with the SessionTokenRequest body type.
     */
    @Headers("Content-Type: application/json")
    @POST("api.ecommerce/v2/ecommerce/token/session/{merchantID}")
    Call<SessionTokenResponse> callCreateSessionToken(@Header("Authorization")String authorization,
                                                      @Path("merchantID")String merchantID,
                                                      @Body SessionTokenRequest sessionTokenRequest);

    /**
     * Uses the same path and method as callCreateSessionToken, so the server sees the same URL;
     * only the serialized body type differs.
     */
    @Headers("Content-Type: application/json")
    @POST("api.ecommerce/v2/ecommerce/token/session/{merchantID}")
    Call<SessionTokenResponse> callCreateSessionTokenWithoutMaxAmount(@Header("Authorization")String authorization,
                                                      @Path("merchantID")String merchantID,
                                                      @Body SessionTokenWithoutMaxAmountRequest sessionTokenWithoutMaxAmountRequest);

    /**
     * The merchant is not in this path, and the session key header is the only credential sent.
     */
    @Headers("Content-Type: application/json")
    @POST("api.ecommerce/v2/ecommerce/token/transaction")
    Call<TransactionResponse> callCreateTransaction(
            @Header("VisaNet-Session-Key") String sessionKey,
            @Body TransactionRequest transactionRequest
    );

    /**
     * Posts a PagoEfectivoRequest to the create endpoint of the pagoefectivo API, authenticated by
     * the Authorization header.
     */
    @Headers("Content-Type: application/json")
    @POST("api.pagoefectivo/v1/create")
    Call<PagoEfectivoResponse> callPagoEfectivoCip(@Header("Authorization") String authorization,
                                                   @Body PagoEfectivoRequest pagoEfectivoRequest);

    /**
     * Sends the MPI check request with only a JSON body and no declared auth header.
     */
    @Headers("Content-Type: application/json")
    @POST("api.mpi/api/v1/check")
    Call<CheckResponse> callMpiCheck(@Body CheckRequest checkRequest);

    /**
     * Sends the MPI validate request, which, like the check call, declares no auth header.
     */
    @Headers("Content-Type: application/json")
    @POST("api.mpi/api/v1/validate")
    Call<ValidateResponse> callMpiValidate(@Body ValidateRequest validateRequest);

    /**
     * Sends an already encrypted payload, and Gson reads the reply into AuthorizationResponse, the
     * same type callAuthorization uses.
     */
    @Headers("Content-Type: application/json")
    @POST("api.validate/v1/validate/oct/{merchantID}")
    Call<AuthorizationResponse> callValidate(@Header("Authorization") String authorization,
                                        @Path("merchantID") String merchantID,
                                        @Body PayloadEncrypted payloadEncrypted);

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "api.ecommerce/v2/card/management/remove/{merchantID}", hasBody = true)
    Call<String> callRemoveByToken(@Header("Authorization") String authorization,@Path("merchantID")String merchantID,
                                               @Body RemoveByTokenRequest removeByTokenRequest);

    /**
     * Both the merchant ID and the token ID are path segments of this GET.
     */
    @GET("api.ecommerce/v2/card/management/retrieve/{merchantID}/{tokenID}")
    Call<RetrieveListResponse> callRetrieveTokenList(@Header("Authorization") String authorization,@Path("merchantID") String merchantID,
                                           @Path("tokenID") String tokenID);

    /**
     * Posts a currency conversion request for the merchant; the reply type lives in the model.temp
     * package.
     */
    @Headers("Content-Type: application/json")
    @POST("api.ecommerce/v2/currency/conversion/{merchantID}")
    Call<CurrencyConversionResponse> callCurrencyConversion(@Header("Authorization")String authorization,
                                                      @Path("merchantID")String merchantID,
                                                      @Body CurrencyConversionRequest currencyConversionRequest);

}
