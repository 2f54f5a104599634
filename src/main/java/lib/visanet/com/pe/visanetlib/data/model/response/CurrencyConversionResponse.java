/*
 * Collects the five parts of a currency-conversion reply, each a separate model object: header,
 * card, order, conversion details and terms. The class only stores the references it is given and
 * neither copies nor validates them, so each part is null until set and callers must check it
 * before use. Header comes from the temp model package, while the other four come from the main
 * model package.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.CurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.model.temp.Header;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;
import lib.visanet.com.pe.visanetlib.data.model.Terms;

public class CurrencyConversionResponse {

    private Header header;
    private CardConversion card;
    private OrderConversion order;
    private CurrencyConversion currencyConversion;
    private Terms terms;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public CardConversion getCard() {
        return card;
    }

    public void setCard(CardConversion card) {
        this.card = card;
    }

    public OrderConversion getOrder() {
        return order;
    }

    public void setOrder(OrderConversion order) {
        this.order = order;
    }

    public CurrencyConversion getCurrencyConversion() {
        return currencyConversion;
    }

    public void setCurrencyConversion(CurrencyConversion currencyConversion) {
        this.currencyConversion = currencyConversion;
    }

    public Terms getTerms() {
        return terms;
    }

    public void setTerms(Terms terms) {
        this.terms = terms;
    }

    /**
     * Builds its text by calling each part's own toString and prints null for any part that is
     * unset.
     */
    @Override
    public String toString() {
        return "Terms{" +
                "header=" + header +
                ", card=" + card +
                ", order=" + order +
                ", currencyConversion=" + currencyConversion +
                ", terms=" + terms +
                '}';
    }
}
