/*
 * A plain holder filled by CrashReporter.buildModel; only level and platform start with fixed
 * values, and every other reference field starts null.
 */
package ir.dorravo.internal.sentry.model;

import java.util.List;
import java.util.Map;

/** A crash report in the crash store's event format. */
public final class SentryCrashModel {
    public String event_id;
    public String timestamp;
    public String level = "error";
    public String platform = "java";
    public String message;
    public String release;
    public Map<String, String> tags;
    public Map<String, Object> contexts;
    public List<ExceptionModel> exception;

    public static final class ExceptionModel {
        public String type;
        public String value;
        public String module;
        public StackTraceModel stacktrace;
    }

    public static final class StackTraceModel {
        public List<FrameModel> frames;
    }

    public static final class FrameModel {
        public String module;
        public String function;
        public String filename;
        /**
         * Copied from StackTraceElement.getLineNumber, which gives a negative number when the line
         * is unknown or the method is native.
         */
        public int lineno;
        public boolean in_app;
    }
}
