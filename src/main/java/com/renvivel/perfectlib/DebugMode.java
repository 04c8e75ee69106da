/*
 * Immutable snapshot of logging settings. A mutable Builder collects the logcat and file-logger
 * switches, levels and folder, and build copies them into the final fields of a new DebugMode. A
 * fresh Builder starts with both loggers off, both levels 0 and a null folder, which are the Java
 * field defaults.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;

import java.io.File;
import java.util.Objects;

/**
 * Debug options for logcat and file logging.
 */
@Keep
@KeepPublicClassMembers
public final class DebugMode {
    public final boolean logcatEnabled;
    public final int logcatLevel;
    public final boolean fileLoggerEnabled;
    public final File fileLoggerFolder;
    public final int fileLoggerLevel;

    /**
     * Copies every builder field once, so changing the builder afterwards does not affect an
     * instance that has already been built.
     */
    public DebugMode(Builder builder) {
        logcatEnabled = builder.logcatEnabled;
        logcatLevel = builder.logcatLevel;
        fileLoggerEnabled = builder.fileLoggerEnabled;
        fileLoggerFolder = builder.fileLoggerFolder;
        fileLoggerLevel = builder.fileLoggerLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("DebugMode")
                .add("isLogcatEnabled", logcatEnabled)
                .add("logcatLevel", logcatLevel)
                .add("isFileLoggerEnabled", fileLoggerEnabled)
                .add("fileLoggerFolder", fileLoggerFolder)
                .add("fileLoggerLevel", fileLoggerLevel)
                .toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        public boolean logcatEnabled;
        public boolean fileLoggerEnabled;
        public int logcatLevel;
        public int fileLoggerLevel;
        public File fileLoggerFolder;

        public final Builder enableLogcat(int logLevel) {
            logcatEnabled = true;
            logcatLevel = logLevel;
            return this;
        }

        /**
         * Only the flag changes. A level set by an earlier enableLogcat stays in the builder and
         * still shows up in toString.
         */
        public final Builder disableLogcat() {
            logcatEnabled = false;
            return this;
        }

        /**
         * The null check runs before any field is written, so a rejected call leaves the builder
         * exactly as it was.
         */
        public final Builder enableFileLogger(File logFolder, int logLevel) {
            Objects.requireNonNull(logFolder, "logFolder can't be null");
            fileLoggerEnabled = true;
            fileLoggerFolder = logFolder;
            fileLoggerLevel = logLevel;
            return this;
        }

        /**
         * The folder and level from an earlier enableFileLogger are kept; only the switch is
         * cleared.
         */
        public final Builder disabledFileLogger() {
            fileLoggerEnabled = false;
            return this;
        }

        /**
         * Each call makes a new DebugMode from the current builder state, so one builder can
         * produce several differing snapshots.
         */
        public final DebugMode build() {
            return new DebugMode(this);
        }
    }
}
