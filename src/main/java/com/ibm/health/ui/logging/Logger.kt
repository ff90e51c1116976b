package com.ibm.health.ui.logging

/**
 * Logs which medical documents leave the document database
 */
interface Logger {
    val entries: List<LogEntry>

    /**
     * Each call records one document leaving the database, with its sharing purpose.
     */
    fun log(logEntry: LogEntry)
}
