/*
 * Reply of an authorization or validation; it is also returned to the host as JSON.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.Map;

import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.temp.Header;

public class AuthorizationResponse {

    private Header header;
    private OrderTransaction order;
    private Map<String, String> dataMap;
}
