/*
 * Contract a payment screen implements so presenters can toggle its progress indicator, get its
 * context, report errors and deliver JWT, session-token and merchant results; getAntifraud
 * supplies the fraud-profiling data the screen has gathered.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;

public interface VisaNetBaseView {

    public void showProgressIndicator();

    public void hideProgressIndicator();

    public void hideSoftKeyboard();

    public Context getContext();

    public void onError(String message);

    public void onGetJWTSuccess();

    public void onGetSessionTokenSuccess(SessionTokenResponse response);

    public void onGetMerchant(Merchant merchant);

    public CyberSource getAntifraud();

    public void onActivityViewMerchant(Merchant merchant, Object custom);

}
