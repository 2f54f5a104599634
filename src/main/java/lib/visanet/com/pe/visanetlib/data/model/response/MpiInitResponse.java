/*
 * Reply of the 3DS initialisation; it has no members.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class MpiInitResponse {
}
