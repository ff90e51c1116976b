/*
 * Throwable that wraps a failure and keeps it as its cause.
 */
package com.ibm.health.contract.dataexport

class DataExportFileException(throwable: Throwable) : Throwable(throwable)
