/*
 * Carries an error response's fields, each optional and null by default, and implements
 * java.io.Serializable.
 */
package com.ibm.ega.android.communication.models.items

import java.io.Serializable

data class ErrorMessage(

    val code: Int? = null,

    val traceId: String? = null,

    val message: String? = null,

    val description: String? = null,

    val requestId: String? = null

) : Serializable
