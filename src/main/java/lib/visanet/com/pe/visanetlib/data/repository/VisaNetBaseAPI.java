/*
 * Shared parent of every request interface here, giving each one a cancel call.
 */
package lib.visanet.com.pe.visanetlib.data.repository;

@SuppressWarnings("unused")
public interface VisaNetBaseAPI {
    /**
     * <p>Method that cancel request sent.</p>
     */
    void cancel();
}
