// Device-profiling SDK stand-in for the proprietary SDK: profiling completes at once with TMX_OK,
// posting the result on the main looper as the SDK does on a device.
package com.threatmetrix.TrustDefender;

import android.os.Handler;
import android.os.Looper;

public class TMXProfiling {

    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private TMXConfig config;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, final TMXEndNotifier notifier) {
        final String sessionId = options.sessionId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifier.complete(new TMXProfilingHandle.Result(TMXStatusCode.TMX_OK, sessionId));
            }
        });
        return new TMXProfilingHandle(sessionId);
    }
}
