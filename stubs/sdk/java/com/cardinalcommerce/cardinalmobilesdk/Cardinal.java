// 3-D Secure SDK stand-in for the proprietary SDK: completes setup and every challenge at once,
// posting the callbacks on the main looper as the SDK does on a device.
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

import java.util.UUID;

public class Cardinal {

    private static final Cardinal INSTANCE = new Cardinal();

    private Context context;
    private CardinalConfigurationParameters parameters;

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public void init(String jwt, final CardinalInitService service) {
        final String consumerSessionId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onSetupCompleted(consumerSessionId);
            }
        });
    }

    public void cca_continue(String transactionId, String payload, final Activity activity, final CardinalValidateReceiver receiver) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onValidated(activity, new ValidateResponse(CardinalActionCode.SUCCESS, ""), "server-jwt");
            }
        });
    }
}
