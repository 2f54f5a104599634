/*
 * Error of a gateway call: the HTTP status (0 when no reply arrived) and a message.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public class VisaNetError {

    private int code;
    private String message;

    public VisaNetError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
