// 3-D Secure SDK stand-in for the proprietary SDK: the outcome of a challenge.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalActionCode {
    SUCCESS, NOACTION, FAILURE, ERROR, CANCEL
}
