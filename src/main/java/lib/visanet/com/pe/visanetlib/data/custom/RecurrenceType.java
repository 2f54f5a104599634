/*
 * Kind of recurring payment. toString (the constant name) is the value that is stored and sent.
 */
package lib.visanet.com.pe.visanetlib.data.custom;

public enum RecurrenceType {
    FIXED,
    FIXED_INITIAL,
    VARIABLE_INITIAL;

    /**
     * Returns the type whose name is the given string, or FIXED (the default) for any other.
     */
    public static RecurrenceType parse(String value) {
        for (RecurrenceType type : values()) {
            if (type.toString().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return FIXED;
    }
}
