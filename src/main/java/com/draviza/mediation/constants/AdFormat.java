/*
 * Ad formats named in DraviZa event logs. NATIVE is the only value.
 */
package com.draviza.mediation.constants;

public enum AdFormat {
    NATIVE
}
