/*
 * Holds a session key and its expiration time as a plain pair of values; nothing derives or checks
 * either one, so the expiration is whatever long was set, and 0 when never set.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Represents the session token.
 */
public class SessionTokenResponse {

    /**
     * String that represent one session created by VisaNet
     */
    private String sessionKey;

    /**
     * The session expiration time
     */
    private long expirationTime;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * Prints the key in full next to the raw expiration number.
     */
    @Override
    public String toString() {
        return "SessionTokenResponse{" +
                "sessionKey='" + sessionKey + '\'' +
                ", expirationTime=" + expirationTime +
                '}';
    }
}
