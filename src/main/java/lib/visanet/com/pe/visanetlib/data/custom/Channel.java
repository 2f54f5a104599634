/*
 * Sales channel of a payment. toString gives the value that is stored and sent.
 */
package lib.visanet.com.pe.visanetlib.data.custom;

public enum Channel {
    MOBILE("mobile"),
    CALLCENTER("callcenter"),
    RECURRENT("recurrent");

    private final String value;

    Channel(String value) {
        this.value = value;
    }

    /**
     * Returns the channel whose value is the given string, or MOBILE (the default) for any other.
     */
    public static Channel parse(String value) {
        for (Channel channel : values()) {
            if (channel.value.equalsIgnoreCase(value)) {
                return channel;
            }
        }
        return MOBILE;
    }

    @Override
    public String toString() {
        return value;
    }
}
