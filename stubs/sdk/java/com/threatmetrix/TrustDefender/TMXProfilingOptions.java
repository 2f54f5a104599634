// Device-profiling SDK stand-in for the proprietary SDK.
package com.threatmetrix.TrustDefender;

public class TMXProfilingOptions {

    String sessionId;

    public TMXProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
