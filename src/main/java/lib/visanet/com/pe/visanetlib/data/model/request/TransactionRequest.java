/*
 * Bean that bundles a transaction's channel, merchant id, client IP, callback URL and user block
 * id with nested order, card, customer, alias and recurrence objects. Each field sits behind a
 * getter and setter that only assign or return. The nested objects are kept by reference, so later
 * edits to them show through this request. toString quotes the String fields but embeds the nested
 * objects through their own toString, so that part of the output depends on those classes.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Alias;
import lib.visanet.com.pe.visanetlib.data.model.CardTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Customer;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;

public class TransactionRequest {
    private String channel;
    private String merchantId;
    private String clientIp;
    private OrderTransaction order;
    private CardTransaction card;
    private Customer customer;
    /**
     * Typed as Object, so any value is accepted, and toString prints it through its own toString,
     * or as null.
     */
    private Object recurrence;
    private Alias alias;
    private String callbackUrl;
    private String userBlockId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public OrderTransaction getOrder() {
        return order;
    }

    public void setOrder(OrderTransaction order) {
        this.order = order;
    }

    public CardTransaction getCard() {
        return card;
    }

    public void setCard(CardTransaction card) {
        this.card = card;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Object getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Object recurrence) {
        this.recurrence = recurrence;
    }

    public Alias getAlias() {
        return alias;
    }

    public void setAlias(Alias alias) {
        this.alias = alias;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getUserBlockId() {
        return userBlockId;
    }

    public void setUserBlockId(String userBlockId) {
        this.userBlockId = userBlockId;
    }

    @Override
    public String toString() {
        // With only channel set, the output starts TransactionRequest{channel='c',
        // merchantId='null', clientIp='null', order=null, because a null String prints inside
        // quotes while a null object prints bare.
        return "TransactionRequest{" +
                "channel='" + channel + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", clientIp='" + clientIp + '\'' +
                ", order=" + order +
                ", card=" + card +
                ", customer=" + customer +
                ", recurrence=" + recurrence +
                ", alias=" + alias +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", userBlockId='" + userBlockId + '\'' +
                '}';
    }
}
