/*
 * Throwable that ExportDataUseCase throws, wrapping whatever failed while writing the file.
 */
package com.ibm.health.contract.dataexport

class DataExportShareException(throwable: Throwable) : Throwable(throwable)
