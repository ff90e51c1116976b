/*
 * Helpers that read an OkHttp response's status code and Content-Type header, and turn failed
 * responses into NetworkError values. The error body is parsed as JSON with Gson and mapped
 * through the given converter. successfulResponseOrError is the entry point: it passes 2xx
 * responses through and throws what handleResponseError builds otherwise.
 */
package com.ibm.ega.android.communication.http

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import okhttp3.Response
import java.io.Reader

/**
 * This is a substring match, so a header with extra parameters such as a charset still counts, and
 * a missing header gives false.
 */
fun Response.isJson() = this.header(HTTP_CONTENT_TYPE)?.contains(HTTP_CONTENT_TYPE_APPLICATION_JSON) ?: false

fun Response.isSuccessfulContentType(typeValue: String) =
    isSuccessful && header(HTTP_CONTENT_TYPE)?.contains(typeValue) ?: false

fun Response.isErrorJson() = !isSuccessful && isJson()

fun Response.toReader(): Reader? = body?.charStream()

fun Response.isSuccessfulOctetStream() =
    isSuccessful && header(HTTP_CONTENT_TYPE)?.contains(HTTP_CONTENT_TYPE_APPLICATION_OCTET) ?: false

/**
 * Returns the same response for a 2xx code; otherwise it throws, having consumed the body while
 * reading it.
 */
fun Response.successfulResponseOrError(
    gson: Gson,
    converter: ModelConverter<ErrorMessageDTO, ErrorMessage>
) =
    if (!isSuccessful) {
        throw this.handleResponseError(gson, converter)
    } else {
        this
    }

fun Response.handleResponseError(
    gson: Gson,
    converter: ModelConverter<ErrorMessageDTO, ErrorMessage>
):
        NetworkError {
    return try {
        val errorDTO = gson.fromJson(this.toReader(), ErrorMessageDTO::class.java)

        // Gson yields null for an empty body, and then a generic message carrying the HTTP code is
        // used instead.
        if(errorDTO != null){
            val error: ErrorMessage = converter.to(errorDTO).copy(requestId = this.request.header(RequestIdHeaderInterceptor.REQUEST_TRACKER))
            NetworkError.RequestFailedException(error)
        }else{
            NetworkError.RequestFailedException(ErrorMessage(code = this.code, message = "Unsuccessful network request", requestId = this.request.header(RequestIdHeaderInterceptor.REQUEST_TRACKER)))
        }
    } catch (e: JsonSyntaxException) {
        // Only malformed JSON falls back here; other exceptions raised while reading the body
        // propagate to the caller.
        NetworkError.RequestFailedException(ErrorMessage(code = this.code, message = "Unsuccessful network request", requestId = this.request.header(RequestIdHeaderInterceptor.REQUEST_TRACKER)))
    }
}
