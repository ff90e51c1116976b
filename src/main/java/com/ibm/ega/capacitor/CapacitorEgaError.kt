package com.ibm.ega.capacitor

import com.getcapacitor.JSObject

/**
 * Class used to represent an error response sent back to the JavaScript side
 */

open class CapacitorEgaError(val code: String, val message: String) {
    /**
     * Codes group by first digit: 1xxx token, 2xxx eGA start and general, 3xxx data exchange. A
     * null message is written into the text as "null".
     */
    class EgaErrorDataExchangeTokenRequestFailed(message: String? = null) :
        CapacitorEgaError("1001", "[Token]: Provided token is invalid. $message")

    class EgaErrorDataExchangeInvalidURL(message: String?) :
        CapacitorEgaError("3001", "[DataExchange]: Invalid URL. $message")

    class EgaErrorDataExchangeConnectionFailed(message: String) :
        CapacitorEgaError("3002", "[DataExchange]: Connection error occurred: $message")

    class EgaErrorMissingParam(message: String) :
        CapacitorEgaError("2001", "[eGA]: Could not start eGA : $message")

    class EgaErrorGeneral(message: String) :
        CapacitorEgaError("2002", "[eGA]: A common eGA error occured: $message")

    /**
     * Creates the js representation of the Error
     */
    fun getJsObject() = JSObject().put("code",code).put("message",message)
}
