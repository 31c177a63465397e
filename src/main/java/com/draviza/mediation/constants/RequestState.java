/*
 * Load outcome an adapter keeps in isAdLoaded.
 */
package com.draviza.mediation.constants;

public enum RequestState {
    Requested,
    Completed,
    Failed
}
