/*
 * Card holder details sent with an authorization or validation.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * All six fields are Strings with setters only. documentType takes any String, so nothing here
 * limits it to a DocumentType name. A caller passing DocumentType.DNI.toString() sets "DNI".
 */
public class CardHolder {

    private String firstName;
    private String lastName;
    private String email;
    private String documentNumber;
    private String documentType;
    private String phoneNumber;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
