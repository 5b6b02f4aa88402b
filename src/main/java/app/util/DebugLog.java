/*
 * Static logging helpers behind one global flag. When enabled, logWithCaller stores the file,
 * method and line of its caller in shared static fields and builds a message prefixed with that
 * location; the fields keep the last caller until the next call.
 */
package app.util;

import android.text.TextUtils;

public class DebugLog {
    public static boolean isLog;
    public static String fileName;
    public static String methodName;
    public static int lineNumber;

    public static boolean isEnabled() {
        return isLog;
    }

    public static void setEnabled(boolean enabled) {
        isLog = enabled;
    }

    /**
     * Index 0 of a stack captured in logWithCaller is logWithCaller itself, so index 1 is its
     * caller; the array needs two elements.
     */
    public static void recordCaller(StackTraceElement[] elements) {
        fileName = elements[1].getFileName();
        methodName = elements[1].getMethodName();
        lineNumber = elements[1].getLineNumber();
    }

    public static String formatMessage(String message) {
        return "======" + methodName + "(" + fileName + ":" + lineNumber + ")======:" + message;
    }

    public static void logWithCaller(String info) {
        if (!isEnabled()) {
            return;
        }
        recordCaller(new Throwable().getStackTrace());
        formatMessage(info);
    }

    public static void logInfo(String tag, String text) {
        if (!isEnabled()) {
            return;
        }
        formatMessage(text);
    }

    public static void logWarning(String level, String message) {
        if (!isEnabled()) {
            return;
        }
        boolean textIsBlank = TextUtils.isEmpty(message);
    }
}
