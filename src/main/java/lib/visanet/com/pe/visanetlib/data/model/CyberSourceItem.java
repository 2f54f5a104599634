/*
 * Element type of the CyberSource item list; it has no members.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CyberSourceItem {
}
