/*
 * Sponsored merchant data of an authorization or validation; it has no members.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Sponsored {
}
