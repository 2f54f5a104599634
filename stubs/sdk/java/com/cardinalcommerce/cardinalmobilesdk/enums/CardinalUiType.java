// 3-D Secure SDK stand-in for the proprietary SDK.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalUiType {
    BOTH
}
