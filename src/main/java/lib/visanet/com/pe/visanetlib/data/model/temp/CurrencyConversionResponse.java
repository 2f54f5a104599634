/*
 * Groups the parts of a currency conversion reply: terms text, header data, the conversion
 * figures, the card fragments and an order. Each part is a separate object that is set and read
 * through its own accessor. toString joins the parts' own toString output into one string, and any
 * part left unset stays null.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

import java.io.Serializable;

@SuppressWarnings("unused")
public class CurrencyConversionResponse implements Serializable {
    private Terms terms;
    private Header header;
    private CurrencyConversion currencyConversion;
    private Card card;
    /**
     * Order is written with its full package name. It refers to the OrderConversion type in the
     * data.model package.
     */
    private lib.visanet.com.pe.visanetlib.data.model.OrderConversion order;

    public void setTerms(Terms terms) {
        this.terms = terms;
    }

    public Terms getTerms() {
        return terms;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }

    public void setCurrencyConversion(CurrencyConversion currencyConversion) {
        this.currencyConversion = currencyConversion;
    }

    public CurrencyConversion getCurrencyConversion() {
        return currencyConversion;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public void setOrder(lib.visanet.com.pe.visanetlib.data.model.OrderConversion order) {
        this.order = order;
    }

    public lib.visanet.com.pe.visanetlib.data.model.OrderConversion getOrder() {
        return order;
    }

    @Override
    public String toString() {
        // Each part is printed through its own toString. A null part appears as the text null
        // between the quotes and does not throw.
        return
                "CurrencyConversionResponse{" +
                        "terms = '" + terms + '\'' +
                        ",header = '" + header + '\'' +
                        ",currencyConversion = '" + currencyConversion + '\'' +
                        ",card = '" + card + '\'' +
                        ",order = '" + order + '\'' +
                        "}";
    }
}
