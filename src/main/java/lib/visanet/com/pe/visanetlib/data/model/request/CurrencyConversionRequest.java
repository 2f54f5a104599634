/*
 * Body of a currency conversion request.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;

/**
 * channel is a String. Channel.MOBILE.toString() gives "mobile", and Channel.parse turns any
 * unknown text into that same value. card and order stay null unless set.
 */
public class CurrencyConversionRequest {

    private String channel;
    private String terminalId;
    private CardConversion card;
    private OrderConversion order;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setCard(CardConversion card) {
        this.card = card;
    }

    public void setOrder(OrderConversion order) {
        this.order = order;
    }
}
