package com.ixnotec.speechanywhere.internal;

/**
 * Static logging helpers that forward log entries to the session
 * implementation, if one has been set. There are two varieties of
 * methods per level: a short form (e, w, i, t) and a long form
 * (error, warning, info, trace). The short forms delegate to the
 * long forms and are otherwise equivalent.
 *
 */
@SuppressWarnings("WeakerAccess")
public class Logger {
    /******************************************************************************
      * NAME: e(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the static error method from this same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    public static void e(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Short form kept only as an alias; any change to forwarding belongs in error(), so both
        // forms stay equivalent.
        Logger.error(logTag, logMessage, className, methodName, lineNumber);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: error(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the error method of the session implementation
      *              (assuming it is not null). The line number is not forwarded.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    @SuppressWarnings("unused")
    public static void error(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Until SetSessionImplementationInstance is called with a non-null value, entries are
        // dropped silently, not buffered or replayed later.
        if (_sessionImplementation != null) {
            // lineNumber is accepted but never forwarded, so callers may pass any value without
            // affecting output; the arguments are otherwise passed through unchanged, nulls
            // included.
            _sessionImplementation.Error(logTag, logMessage, className, methodName);
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: w(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the static warning method from this same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    public static void w(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Short form kept only as an alias; any change to forwarding belongs in warning(), so both
        // forms stay equivalent.
        Logger.warning(logTag, logMessage, className, methodName, lineNumber);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: warning(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the warning method of the session implementation
      *              (assuming it is not null). The line number is not forwarded.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    @SuppressWarnings("unused")
    public static void warning(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Entries logged before a session implementation is set are lost, not queued.
        if (_sessionImplementation != null) {
            // lineNumber is dropped here as in error(); only tag, message, class and method reach
            // the session implementation.
            _sessionImplementation.Warning(logTag, logMessage, className, methodName);
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: i(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the static info method from this same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    public static void i(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Short form kept only as an alias; any change to forwarding belongs in info(), so both
        // forms stay equivalent.
        Logger.info(logTag, logMessage, className, methodName, lineNumber);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: info(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the info method of the session implementation
      *              (assuming it is not null). The line number is not forwarded.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    @SuppressWarnings("unused")
    public static void info(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Entries logged before a session implementation is set are lost, not queued.
        if (_sessionImplementation != null) {
            // lineNumber is dropped here as in error(); only tag, message, class and method reach
            // the session implementation.
            _sessionImplementation.Info(logTag, logMessage, className, methodName);
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: t(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the static trace method from this same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    public static void t(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Short form kept only as an alias; any change to forwarding belongs in trace(), so both
        // forms stay equivalent.
        Logger.trace(logTag, logMessage, className, methodName, lineNumber);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: trace(String,String,String,String,int): public static void
      *
      * DESCRIPTION: Calls the trace method of the session implementation
      *              (assuming it is not null). The line number is not forwarded.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *     className - the string value with class name information
      *     methodName - the string value with method name information
      *     lineNumber - the int value with line number information
      *
      *****************************************************************************/
    @SuppressWarnings("unused")
    public static void trace(String logTag, String logMessage, String className, String methodName, int lineNumber) {
        // Entries logged before a session implementation is set are lost, not queued.
        if (_sessionImplementation != null) {
            // lineNumber is dropped here as in error(); trace entries are forwarded at the same
            // cost as the other levels, since no level filtering happens in this class.
            _sessionImplementation.Trace(logTag, logMessage, className, methodName);
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: e(String,String): public static void
      *
      * DESCRIPTION: Calls the static error method from the same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void e(String logTag, String logMessage) {
        // Delegates to the two-argument error(), so the class and method always arrive as "?".
        Logger.error(logTag, logMessage);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: error(String,String): public static void
      *
      * DESCRIPTION: Calls the error method of the session implementation
      *              (assuming it is not null), setting unknown ("?")
      *              parameters for class name and method name.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void error(String logTag, String logMessage) {
        // Same null rule as the five-argument form: no session implementation means the entry is
        // discarded.
        if (_sessionImplementation != null) {
            // "?" is passed rather than null or an empty string so the receiver always gets a
            // non-null class and method name from this overload.
            _sessionImplementation.Error(logTag, logMessage, "?", "?");
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: w(String,String): public static void
      *
      * DESCRIPTION: Calls the static warning method from the same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void w(String logTag, String logMessage) {
        // Delegates to the two-argument warning(), so the class and method always arrive as "?".
        Logger.warning(logTag, logMessage);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: warning(String,String): public static void
      *
      * DESCRIPTION: Calls the warning method of the session implementation
      *              (assuming it is not null), setting unknown ("?")
      *              parameters for class name and method name.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void warning(String logTag, String logMessage) {
        // No session implementation means the entry is discarded.
        if (_sessionImplementation != null) {
            // "?" marks an unknown class and method; receivers cannot tell these entries apart
            // from a real class named "?".
            _sessionImplementation.Warning(logTag, logMessage, "?", "?");
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: i(String,String): public static void
      *
      * DESCRIPTION: Calls the static info method from the same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void i(String logTag, String logMessage) {
        // Delegates to the two-argument info(), so the class and method always arrive as "?".
        Logger.info(logTag, logMessage);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: info(String,String): public static void
      *
      * DESCRIPTION: Calls the info method of the session implementation
      *              (assuming it is not null), setting unknown ("?")
      *              parameters for class name and method name.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void info(String logTag, String logMessage) {
        // No session implementation means the entry is discarded.
        if (_sessionImplementation != null) {
            // "?" marks an unknown class and method, as in error(String,String).
            _sessionImplementation.Info(logTag, logMessage, "?", "?");
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: t(String,String): public static void
      *
      * DESCRIPTION: Calls the static trace method from the same static class.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void t(String logTag, String logMessage) {
        // Delegates to the two-argument trace(), so the class and method always arrive as "?".
        Logger.trace(logTag, logMessage);

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: trace(String,String): public static void
      *
      * DESCRIPTION: Calls the trace method of the session implementation
      *              (assuming it is not null), setting unknown ("?")
      *              parameters for class name and method name.
      *
      * PARAMS:
      *     logTag - the string value with log tag information
      *     logMessage - the string value with log message information
      *
      *****************************************************************************/
    public static void trace(String logTag, String logMessage) {
        // No session implementation means the entry is discarded.
        if (_sessionImplementation != null) {
            // "?" marks an unknown class and method, as in error(String,String).
            _sessionImplementation.Trace(logTag, logMessage, "?", "?");
        }

    }//******************************* end method ***************************

    /******************************************************************************
      * NAME: SetSessionImplementationInstance(SessionImplementation): public static void
      *
      * DESCRIPTION: Sets the class-level handle to the session implementation
      *              that receives the log entries.
      *
      * PARAMS:
      *     sessionImplementation - the session implementation object
      *
      *****************************************************************************/
    public static void SetSessionImplementationInstance(SessionImplementation sessionImplementation) {
        // Replaces any earlier target; passing null turns all logging through this class into a
        // no-op again.
        _sessionImplementation = sessionImplementation;

    }//******************************* end method ***************************

    /**
     * Single process-wide target shared by every caller; it is null until set, which every logging
     * method checks before use.
     */
    private static SessionImplementation _sessionImplementation;
}//**************************** end class *******************************//
