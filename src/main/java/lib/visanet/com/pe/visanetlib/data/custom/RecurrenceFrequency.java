/*
 * Frequency of a recurring payment. toString (the constant name) is the value that is stored
 * and sent.
 */
package lib.visanet.com.pe.visanetlib.data.custom;

public enum RecurrenceFrequency {
    MONTHLY,
    QUARTERLY,
    BIANNUAL,
    ANNUAL;

    /**
     * Returns the frequency whose name is the given string, or MONTHLY (the default) for any
     * other, so it never returns null.
     */
    public static RecurrenceFrequency parse(String value) {
        for (RecurrenceFrequency frequency : values()) {
            if (frequency.toString().equalsIgnoreCase(value)) {
                return frequency;
            }
        }
        return MONTHLY;
    }
}
