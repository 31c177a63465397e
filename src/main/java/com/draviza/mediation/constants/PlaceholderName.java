/*
 * Ad slots with numbers. Own ads are stored under the number as text, so Default gives "0".
 */
package com.draviza.mediation.constants;

public enum PlaceholderName {
    Default(0);

    private final int value;

    PlaceholderName(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
