/*
 * Writes mediation messages to the Android log at info level.
 */
package com.draviza.mediation;

public class CALogManager {

    public enum LogType {
        INFO
    }

    private static CALogManager instance;

    public static CALogManager Instance() {
        if (instance == null)
            instance = new CALogManager();
        return instance;
    }

    public void Log(LogType logType, String className, String methodName, String message, String value) {
        // Ignores logType. For example, tag "DraviZa", method "onAdClick", message "APPLOVINNATIVE
        // NATIVE" and value "" log "onAdClick : APPLOVINNATIVE NATIVE " with a trailing space.
        android.util.Log.i(className, methodName + " : " + message + " " + value);
    }
}
