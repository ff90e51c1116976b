package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating an error with network components.
 */
abstract class NetworkException(message: String, cause: Throwable?) :
    MedicationplanException(message, cause)
