/*
 * Presenter shared by the payment screens. It drives two network steps and reports each outcome
 * back through a VisaNetBaseView. The constructor reads the context from the view and builds the
 * REST-backed security, configuration and session-token clients. actionGetJWT fetches a token and
 * saves it to VisaNetStorage, while actionGetMerchantData loads the Merchant and keeps it in the
 * merchant field. Each action shows the progress indicator first and hides it in both callbacks,
 * and cancel should be called when the view goes away so pending requests stop.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetStringResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetConfigurationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetSecurityAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetSecurityKeysAPI;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizConfigurationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCreateSessionTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizSecurityRestImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

public class VisaNetBaseActivityPresenter {

    private static final String TAG =  "VisaNetBaseActivityPres";

    VisaNetBaseView mView ;

    Context context;

    protected Merchant merchant;

    protected VisaNetSecurityAPI visaNetSecurityAPI;
    protected VisaNetCreateSessionTokenAPI visaNetCreateSessionTokenAPI;
    protected VisaNetConfigurationAPI visaNetConfigurationAPI;
    protected VisaNetSecurityKeysAPI visaNetSecurityKeysAPI;
    private int form;

    /**
     * view.getContext() must already return a usable context here, because the configuration and
     * session-token clients are built with it.
     */
    public VisaNetBaseActivityPresenter(VisaNetBaseView view) {
        this.mView = view;
        this.context = mView.getContext();
        visaNetSecurityAPI = new NiubizSecurityRestImpl();
        visaNetConfigurationAPI = new NiubizConfigurationRestImpl(this.context);
        visaNetCreateSessionTokenAPI = new NiubizCreateSessionTokenRestImpl(this.context);
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void actionGetJWT(){

        mView.showProgressIndicator();
        // On success the token is stored before onGetJWTSuccess runs, so the view can read it from
        // VisaNetStorage inside that callback; on error the message is reported first and the
        // indicator hidden afterwards.
        visaNetSecurityAPI.security(this.context,new VisaNetStringResponseHandler() {

            @Override
            public void onError(VisaNetError error) {

                mView.onError(error.getMessage());
                mView.hideProgressIndicator();

            }

            @Override
            public void onSuccess(String token) {

                mView.hideProgressIndicator();
                VisaNetStorage.saveToken(mView.getContext(),token);
                mView.onGetJWTSuccess();
            }
        });
    }

    public void actionGetMerchantData() {

        mView.showProgressIndicator();

        visaNetConfigurationAPI.configurationMerchant(this.mView.getContext(), new NiubizObjectResponseHandler<Merchant>() {


            @Override
            public void onSuccess(Merchant response) {

                mView.hideProgressIndicator();
                // The view is notified before the presenter stores the merchant, so during
                // onGetMerchant the merchant field still holds the previous value, or null on the
                // first load.
                mView.onGetMerchant(response);
                VisaNetBaseActivityPresenter.this.setMerchant(response);
            }

            @Override
            public void onError(VisaNetError error) {

                mView.onError(error.getMessage());
                mView.hideProgressIndicator();
            }
        });
    }

    public void cancel() {
        visaNetSecurityAPI.cancel();
        visaNetConfigurationAPI.cancel();
        visaNetCreateSessionTokenAPI.cancel();
    }
}
