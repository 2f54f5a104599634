/*
 * Reply of a PagoEfectivo request: the payment code (cip) and its details.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class PagoEfectivoResponse {

    private String cip;
    private String amount;
    private String currency;
    private String expirationDate;
    private String email;
    private String channel;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
