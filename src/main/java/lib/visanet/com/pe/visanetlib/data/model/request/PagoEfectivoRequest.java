/*
 * Body of a PagoEfectivo payment code (CIP) request.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

/**
 * amount is a String here, unlike the double amounts of the other requests, so the caller chooses
 * its decimal format.
 */
public class PagoEfectivoRequest {

    private String merchantId;
    private String amount;
    private String email;
    private String origin;

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
