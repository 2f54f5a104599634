/*
 * Bean of terminal and capture settings plus nested order, card, card holder, sponsored and
 * antifraud objects. Each field sits behind a getter and setter that only assign or return. The
 * nested objects are kept by reference, and the class overrides no toString.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Antifraud;
import lib.visanet.com.pe.visanetlib.data.model.Card;
import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Sponsored;

public class ValidationRequest {

    private String terminalId;
    private String channel;
    private boolean terminalUnattended;
    private String captureType;
    private boolean countable;
    /**
     * The only field with an explicit initializer: a new instance has tokenize set to true until
     * setTokenize(false) is called, while terminalUnattended and countable start as false.
     */
    private boolean tokenize = true;
    private OrderTransaction order;
    /**
     * Holds the Card reference itself, so changes to that Card after it is set show through this
     * request.
     */
    private Card card;
    private CardHolder cardHolder;
    private Sponsored sponsored;
    /**
     * Typed as Antifraud, whereas AuthorizationRequest's antifraud field is a CyberSource, so the
     * two requests cannot share one antifraud object without conversion.
     */
    private Antifraud antifraud;

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isTerminalUnattended() {
        return terminalUnattended;
    }

    public void setTerminalUnattended(boolean terminalUnattended) {
        this.terminalUnattended = terminalUnattended;
    }

    public String getCaptureType() {
        return captureType;
    }

    public void setCaptureType(String captureType) {
        this.captureType = captureType;
    }

    public boolean isCountable() {
        return countable;
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public boolean isTokenize() {
        return tokenize;
    }

    public void setTokenize(boolean tokenize) {
        this.tokenize = tokenize;
    }

    public OrderTransaction getOrder() {
        return order;
    }

    public void setOrder(OrderTransaction order) {
        this.order = order;
    }

    public Sponsored getSponsored() {
        return sponsored;
    }

    public void setSponsored(Sponsored sponsored) {
        this.sponsored = sponsored;
    }

    public Antifraud getAntifraud() {
        return antifraud;
    }

    public void setAntifraud(Antifraud antifraud) {
        this.antifraud = antifraud;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public CardHolder getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(CardHolder cardHolder) {
        this.cardHolder = cardHolder;
    }
}
