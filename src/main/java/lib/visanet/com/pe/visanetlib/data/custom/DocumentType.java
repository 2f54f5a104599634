/*
 * Type of identity document. toString (the constant name) is the value that is stored and sent.
 */
package lib.visanet.com.pe.visanetlib.data.custom;

public enum DocumentType {
    DNI
}
