// Device-profiling SDK stand-in for the proprietary SDK.
package com.threatmetrix.TrustDefender;

public class TMXProfilingHandle {

    private String sessionId;

    TMXProfilingHandle(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public static class Result {

        private TMXStatusCode status;
        private String sessionId;

        Result(TMXStatusCode status, String sessionId) {
            this.status = status;
            this.sessionId = sessionId;
        }

        public TMXStatusCode getStatus() {
            return status;
        }

        public String getSessionID() {
            return sessionId;
        }
    }
}
