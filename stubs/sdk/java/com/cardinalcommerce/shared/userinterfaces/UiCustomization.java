// 3-D Secure SDK stand-in for the proprietary SDK: no customization is applied.
package com.cardinalcommerce.shared.userinterfaces;

public class UiCustomization {
}
