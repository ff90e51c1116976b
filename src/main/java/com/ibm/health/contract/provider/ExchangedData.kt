package com.ibm.health.contract.provider

import java.nio.charset.Charset

/**
 * data is text, so charset must travel with it to turn it back into bytes.
 */
data class ExchangedData(
        val uniqueId: String,
        // Title of the document
        val title: String,
        // displayed filename of the document
        val displayedFileName: String,
        // data to be send
        val data: String,
        // charset of data
        val charset: Charset,
)
