/*
 * Billing address sent with an order or antifraud data: city and country.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Address {

    private String city;
    private String country;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
