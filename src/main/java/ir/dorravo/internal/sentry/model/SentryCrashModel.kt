/*
 * Crash payload whose level and platform default to error and java.
 */
package ir.dorravo.internal.sentry.model

class SentryCrashModel(
    val message: String,
    val exception: String,
    val stacktrace: String,
    val level: String = "error",
    val platform: String = "java"
)
