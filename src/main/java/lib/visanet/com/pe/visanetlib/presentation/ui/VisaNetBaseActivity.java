/*
 * Abstract base for the library's payment activities, owning the startup sequence, the loading
 * overlay, the error return and device fraud profiling. onCreate clears the stored tokens and
 * inflates the subclass layout. It then checks that the launch amount and any recurrence amounts
 * have at most 10 integer digits and 2 decimals, lets the subclass set up, and asks the presenter
 * for a JWT. When onGetSessionTokenSuccess arrives, profiling starts with the stored session token
 * as its session id and the merchant data is requested; the loaded merchant is passed to
 * onActivityReady. Any error ends the activity with the message in the KEY_ERROR extra.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.threatmetrix.TrustDefender.TMXConfig;
import com.threatmetrix.TrustDefender.TMXEndNotifier;
import com.threatmetrix.TrustDefender.TMXProfiling;
import com.threatmetrix.TrustDefender.TMXProfilingHandle;
import com.threatmetrix.TrustDefender.TMXProfilingOptions;
import com.threatmetrix.TrustDefender.TMXStatusCode;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseView;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;

abstract class VisaNetBaseActivity extends AppCompatActivity implements VisaNetBaseView {
    /**
     * Result extra keys; KEY_ERROR carries the message set by onError.
     */
    public static final String KEY_SUCCESS = "keySuccess";
    public static final String KEY_ERROR = "keyError";
    private static final String TAG = "VisaNetLib";

    private VisaNetBaseActivityPresenter presenter;
    /**
     * Optional overlay looked up by R.id.loading_view; the progress methods do nothing when the
     * layout lacks it.
     */
    @Nullable
    View loadingView;

    public abstract int getLayoutResource();

    public abstract void onFindViews();

    public abstract void onActivityCreated();

    public abstract void onActivityReady(Merchant merchant);

    /**
     * These launch helpers play the same grow-in/grow-out transition that finish uses on exit.
     */
    protected static void startActivityForResultWithAnimation(Activity activity, Intent intent, int requestCode){
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    protected static void startActivityForResultWithAnimation(Fragment fragment, Intent intent, int requestCode){
        fragment.startActivityForResult(intent, requestCode);
        // The fragment must be attached, because its activity is used for the transition.
        fragment.getActivity().overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    protected static void startActivityWithAnimation(Activity activity, Intent intent){
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tokens from an earlier payment are cleared before anything can read them, so this run's
        // JWT and session token come only from its own requests.
        VisaNetStorage.saveToken(this, "");
        VisaNetStorage.saveSessionToken(this,"");

        setContentView(getLayoutResource());

        initializeNetWorkLibrary();

        presenter = new VisaNetBaseActivityPresenter(this);

        // Looked up after setContentView, because the view only exists once the layout is
        // inflated.
        loadingView = findViewById(R.id.loading_view);

        // Example: 1234.5678 formats as "1234.5678" and splits into ["1234", "5678"], and the
        // 4-digit decimal part fails the 2-decimal check. A whole amount such as 150 formats as
        // "150" and yields one element, so the decimal check is skipped. A missing extra reads as
        // 0.
        double mAmount=getIntent().getDoubleExtra("amount", 0);
        DecimalFormat df= new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        String[] mAmountString= df.format(mAmount).split("\\.");
        evaluateAmountDigits(mAmountString[0]);
        evaluateAmountDecimals(mAmountString);
        evaluateRecurrence();
        // The subclass hooks run after the amount checks and before the JWT request, with
        // onActivityCreated called before onFindViews.
        onActivityCreated();
        onFindViews();

        Log.i(TAG, "onCreate: CREAR SESSION");

        // Starts the network sequence, unless an amount check has already ended the screen; the
        // result comes back through onGetJWTSuccess, which subclasses implement.
        if (isFinishing()) return;
        presenter.actionGetJWT();
    }

    /**
     * Recurrence amounts are checked only when the recurrence flag is set in VisaNetParameters.
     */
    private void evaluateRecurrence() {
        if (VisaNetParameters.getRecurrence(getContext())){
            evaluateRecurrenceAmountFormat();
            evaluateRecurrenceMaxAmountFormat();
        }
    }

    private void evaluateRecurrenceAmountFormat() {
        DecimalFormat df= new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        // Only amounts above 1 are checked. Example: 12345678901.5 formats as "12345678901.5", and
        // its 11-digit integer part triggers the error.
        if (VisaNetParameters.getRecurrenceAmount(getContext())>1){
            String[] mRecurrenceAmountString= df.format(VisaNetParameters.getRecurrenceAmount(getContext())).split("\\.");
            if (mRecurrenceAmountString[0] != null){
                if (mRecurrenceAmountString[0].length() > 10){ onError("Error en el formato del monto recurrente, máximo de 10 digitos permitidos");
                    return;
                }
            }
            if (mRecurrenceAmountString.length>1){
                if (mRecurrenceAmountString[1] != null){
                    if (mRecurrenceAmountString[1].length()>2){ onError("Error en el formato del monto recurrente, máximo de 2 decimales permitidos");
                        return;
                    }
                }
            }
        }
    }

    private void evaluateRecurrenceMaxAmountFormat() {
        DecimalFormat df= new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        // Same rules as evaluateRecurrenceAmountFormat, applied to the maximum recurrence amount
        // with its own message.
        if (VisaNetParameters.getRecurrenceMaxAmount(getContext())>1){
            String[] mRecurrenceMaxAmountString= df.format(VisaNetParameters.getRecurrenceMaxAmount(getContext())).split("\\.");
            if (mRecurrenceMaxAmountString[0] != null){
                if (mRecurrenceMaxAmountString[0].length() > 10){ onError("Error en el formato del monto máximo recurrente, máximo de 10 digitos permitidos");
                    return;
                }
            }
            if (mRecurrenceMaxAmountString.length>1){
                if (mRecurrenceMaxAmountString[1] != null){
                    if (mRecurrenceMaxAmountString[1].length()>2){ onError("Error en el formato del monto máximo recurrente, máximo de 2 decimales permitidos");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Receives only the integer part, so 9999999999 passes and 10000000000 fails.
     */
    private void evaluateAmountDigits(String mAmountString) {
        if (mAmountString != null){
            if (mAmountString.length() > 10){ onError("Error en el formato del monto, máximo de 10 digitos permitidos");
                return;
            }
        }
    }

    /**
     * A one-element array means there was no decimal part and nothing to check.
     */
    private void evaluateAmountDecimals(String[] mAmountString) {
        if (mAmountString.length>1){
            if (mAmountString[1] != null){
                if (mAmountString[1].length()>2){ onError("Error en el formato del monto, máximo de 2 decimales permitidos");
                    return;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    protected void initializeNetWorkLibrary(){

    }

    @Override
    public void showProgressIndicator() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressIndicator() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideSoftKeyboard() {

        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = VisaNetUtil.instanceOfInputMethodManager(getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onError(String message) {

        Intent intent = new Intent();
        intent.putExtra(KEY_ERROR,message);
        // The caller sees a cancelled result with the message under KEY_ERROR.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onGetSessionTokenSuccess(SessionTokenResponse response) {

        // The session token saved in VisaNetStorage becomes the profiling session id. Profiling
        // starts before the merchant request so the two can run alongside each other.
        initProfiling( VisaNetStorage.getSessionToken(this));

        presenter.actionGetMerchantData();

    }

    @Override
    public void onGetMerchant(Merchant merchant) {
        onActivityReady(merchant);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the one from onError, plays the same transition as the launch
        // helpers.
        overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading overlay is visible, so a request in flight cannot be
        // abandoned with the back key.
        if (loadingView == null || loadingView.getVisibility() == View.GONE)
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending security, configuration and session-token requests when
        // the activity is destroyed.
        presenter.cancel();
    }


    private static final String CYBERSOURCE_ORGID_TEST = "YOUR_TEST_ORG_ID";
    private static final String CYBERSOURCE_ORGID_PROD = "YOUR_PROD_ORG_ID";
    private static final String CYBERSOURCE_FP_SERVER = "fingerprint.example";
    private static final String CYBERSOURCE_BILLTO_CITY = "Mountain View";
    private static final String CYBERSOURCE_BILLTO_STREET1 = "1295 Charleston Road";
    private static final String CYBERSOURCE_BILLTO_COUNTRY = "US";
    private static final String CYBERSOURCE_BILLTO_STATE = "CA";
    private static final String CYBERSOURCE_BILLTO_POSTAL_CODE = "94043";
    /**
     * Profiling timeout in seconds, passed to TMXConfig.
     */
    private static final int CYBERSOURCE_TIMEOUT = 10;

    /**
     * profileResult stays null until CompletionNotifier receives the asynchronous result, and
     * checkProfile treats null as failure.
     */
    private TMXProfiling profile;
    private TMXProfilingHandle.Result profileResult;
    private String cyberSourceSessionId;

    public void initProfiling(String ticket){
        cyberSourceSessionId=ticket;
        Log.i(TAG, "initProfiling: initial");
        Log.i(TAG, "initProfiling: 6.0-138");

        VisaNetLog.log("VisaNet Version 10.0");
        VisaNetLog.log("CyberSource Version 6.0-138");
        VisaNetLog.log("Starting CyberSource profiling - Timeout " + CYBERSOURCE_TIMEOUT);

        // isTesting is fixed to false, so the production org id is always chosen.
        boolean isTesting = false;

        profile = TMXProfiling.getInstance();
        TMXConfig config = new TMXConfig()
                .setProfileTimeout(CYBERSOURCE_TIMEOUT, TimeUnit.SECONDS)
                .setRegisterForLocationServices(false)
                .setContext(getApplicationContext())
                .setOrgId(isTesting ? CYBERSOURCE_ORGID_TEST : CYBERSOURCE_ORGID_PROD)
                .setFPServer(CYBERSOURCE_FP_SERVER);

        // init must come before doProfile, which starts profiling on the shared TMXProfiling
        // instance.
        profile.init(config);
        doProfile(ticket);
    }
    /**
     * Returns true only when a result has arrived with status TMX_OK; a missing result or any
     * other status is logged and gives false.
     */
    private boolean checkProfile(){
        if(profileResult != null){
            if(profileResult.getStatus() == TMXStatusCode.TMX_OK){
                VisaNetLog.log("Profile sessionId: " + profileResult.getSessionID());
                VisaNetLog.log("CyberSource sessionId: " + cyberSourceSessionId);
                VisaNetLog.log("6.0-138");
                return true;
            }else{
                VisaNetLog.logError("CyberSource Profiling failed:" + profileResult.getStatus().getDesc());
                VisaNetLog.log("Forcing package scan");
            }
        }else{
            VisaNetLog.logError("CyberSource Profiling failed!!!");
            VisaNetLog.log("Forcing package scan");
        }
        return false;
    }
    @Override
    public CyberSource getAntifraud(){
        // The session id is reloaded from storage, replacing the id written by the completion
        // callback, so the fingerprint id sent matches the stored session token.
        cyberSourceSessionId = VisaNetStorage.getSessionToken(this);
            if (checkProfile()) {
                CyberSource cyberSource = new CyberSource();
                cyberSource.setDeviceFingerprintId(cyberSourceSessionId);
                cyberSource.setBillTo_city(CYBERSOURCE_BILLTO_CITY);
                cyberSource.setBillTo_street1(CYBERSOURCE_BILLTO_STREET1);
                cyberSource.setBillTo_country(CYBERSOURCE_BILLTO_COUNTRY);
                cyberSource.setBillTo_state(CYBERSOURCE_BILLTO_STATE);
                cyberSource.setBillTo_postalCode(CYBERSOURCE_BILLTO_POSTAL_CODE);

                VisaNetLog.log("CyberSource -----------");
                VisaNetLog.log(cyberSource.toString());

                return cyberSource;


            } else {
                // When profiling has not finished or has failed, an empty CyberSource is returned
                // rather than null.
                return new CyberSource();
            }
    }

    /**
     * Called by the profiling library when profiling ends; it records the result that checkProfile
     * later inspects.
     */
    private class CompletionNotifier implements TMXEndNotifier {
        public void complete(TMXProfilingHandle.Result result) {
            VisaNetLog.log("Result Status => "  + result.getStatus());
            VisaNetLog.log("Result ID=> " + result.getSessionID());
            cyberSourceSessionId = result.getSessionID();
            profileResult = result;
        }
    }

    private void doProfile(String ticket) {
        VisaNetLog.log("Using: 6.0-138");
        // The ticket is used as the profiling session id, tying the device profile to the stored
        // session token.
        TMXProfilingOptions options = new TMXProfilingOptions().setSessionID(ticket);
        TMXProfilingHandle handler = TMXProfiling.getInstance().profile(options, new CompletionNotifier());
        VisaNetLog.log("Session Id: " + handler.getSessionID());
    }
}
