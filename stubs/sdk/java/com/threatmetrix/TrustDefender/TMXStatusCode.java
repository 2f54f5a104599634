// Device-profiling SDK stand-in for the proprietary SDK.
package com.threatmetrix.TrustDefender;

public enum TMXStatusCode {
    TMX_OK("Okay");

    private final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
