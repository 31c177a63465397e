/*
 * Network names printed at the start of each event log message.
 */
package com.draviza.mediation.constants;

public enum AdNetworkName {
    APPLOVINNATIVE,
    FACEBOOKNATIVE,
    CONSOLIADSNATIVE
}
