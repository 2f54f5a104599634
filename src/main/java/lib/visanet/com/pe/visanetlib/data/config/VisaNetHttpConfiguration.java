/*
 * Builds the HTTP client of the gateway calls. When a certificate host and pin are set, the
 * client pins that host's certificate.
 */
package lib.visanet.com.pe.visanetlib.data.config;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class VisaNetHttpConfiguration {

    private static VisaNetHttpConfiguration instance;

    private final Context context;
    /**
     * Shared base client, so that every client built here shares one connection pool.
     */
    private final OkHttpClient baseClient = new OkHttpClient();

    private VisaNetHttpConfiguration(Context context) {
        this.context = context;
    }

    public static synchronized VisaNetHttpConfiguration getInstance(Context context) {
        if (instance == null) {
            instance = new VisaNetHttpConfiguration(context.getApplicationContext());
        }
        return instance;
    }

    public OkHttpClient buildCustomHttpClient() {
        // Read at every build: the host may pass other values on a later call.
        String host = VisaNetParameters.getCertificateHost(context);
        String pin = VisaNetParameters.getCertificatePin(context);
        if (host.isEmpty() || pin.isEmpty()) {
            return baseClient;
        }
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(host, pin)
                .build();
        return baseClient.newBuilder()
                .certificatePinner(certificatePinner)
                .build();
    }
}
