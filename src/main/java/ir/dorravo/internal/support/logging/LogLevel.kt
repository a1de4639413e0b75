/*
 * Log severities ordered from least to most severe.
 */
package ir.dorravo.internal.support.logging

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT }
