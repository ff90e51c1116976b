package com.ibm.health.ui.util

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

/**
 * Exception thrown when the response is missing the ETag
 */
class MissingEtagException(response: HttpResponse) : ResponseException(response, "")
