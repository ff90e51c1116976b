/*
 * Sends one log entry per call to a remote analytics endpoint chosen by the environment, and
 * blocks the calling thread until the HTTP request finishes. The log method calls doLogRequest,
 * which calls logRequestSingle, createBodyString, postRequest and url in turn; a non-2xx response
 * then becomes an error. The mutable constructor values (apiKey, appName, environment) are read on
 * every call, so the header, body and target URL always use their current values.
 */
package com.ibm.ega.logging

import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.Environment
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.health.common.annotations.KeepFields
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.e
import io.reactivex.Completable
import io.reactivex.Single
import java.time.ZoneId
import java.time.ZonedDateTime
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * [EgaLogger] that sends log entries to a remote analytics endpoint.
 */
class RemoteLogger(
    private var apiKey: String,
    private var appName: String,
    private var environment: Environment,
    private val httpClient: OkHttpClient,
    private val gson: Gson,
    private val schedulerProvider: SchedulerProvider
) : EgaLogger {

    /**
     * Pretty-printing copy of gson, used only to format a server error message inside the entry;
     * the outer body is still serialized with the compact gson.
     */
    private val gsonPretty = gson.newBuilder().setPrettyPrinting().create()

    internal fun doLogRequest(
        priority: Int,
        message: String,
        exception: Throwable? = null
    ): Completable {
        // A 2xx response is closed here because nothing else reads it; any other status becomes an
        // IllegalStateException holding the status message and the body text.
        fun isSuccessful(response: Response): Completable {
            return if (response.isSuccessful) {
                response.close()
                Completable.complete()
            } else {
                Completable.error(IllegalStateException("${response.message}: ${response.body?.string()}"))
            }
        }

        // Errors from the request Single itself, such as network failures, pass through unchanged;
        // only completed responses reach isSuccessful.
        return logRequestSingle(priority, message, exception)
            .flatMapCompletable { isSuccessful(it) }
    }

    override fun log(priority: Int, message: String, exception: Throwable?) {
        // doOnError only records the failure through Lumber, and blockingAwait still rethrows it
        // to the caller. An invalid URL throws while this chain is being built, before
        // subscribeOn, so it reaches the caller without being recorded.
        doLogRequest(priority, message, exception)
            .subscribeOn(schedulerProvider.io)
            .doOnError {
                Lumber.e(it)
            }
            .blockingAwait()
    }

    /**
     * The serialized JSON string is sent as the POST body with the JSON media type.
     */
    internal fun logRequestSingle(priority: Int, message: String, exception: Throwable?): Single<Response> =
        createBodyString(priority, message, exception)
            .toRequestBody("application/json".toMediaTypeOrNull())
            .let {
                postRequest(it, apiKey)
            }

    fun createBodyString(priority: Int, message: String, exception: Throwable?): String {
        // Maps the android.util.Log priority constants to names; any other value, such as 42,
        // gives "UNDEFINED".
        val priorityAsString = when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "UNDEFINED"
        }

        // For example, message "boom" gives "Environment: <environment name>. Message: boom".
        var reportedMessage = "Environment: ${environment.name}. Message: $message"

        // If a RequestFailedException carries a server errorMessage, this replaces the whole
        // reported message with pretty JSON of that error, dropping the environment prefix and the
        // caller's text; a null requestId or description becomes "".
        if (exception is NetworkError.RequestFailedException) {
            exception.errorMessage?.run {
                reportedMessage = gsonPretty.toJson(
                    ErrorMessage(
                        code = code,
                        message = this.message,
                        requestId = requestId ?: "",
                        description = description ?: "",
                    ),
                )
            }
        }

        // The body always holds exactly one LogEntry, stamped in a fixed zone; without an
        // exception, stacktraceMessage is "" and stacktrace is an empty array.
        return gson.toJson(
            LogBody(
                listOf(
                    LogEntry(
                        ZonedDateTime.now(
                            ZoneId.of("Europe/Berlin")
                        ).toDtoValue(),
                        priorityAsString,
                        reportedMessage,
                        exception?.message ?: "",
                        exception?.stackTraceString() ?: arrayOf()
                    )
                ),
                appName,
                "84.259.3",
                "com.ibm.ega.logging",
                "0",
                Build.MODEL,
                Build.BRAND,
                "Android",
                Build.VERSION.SDK_INT.toString()
            )
        )
    }

    /**
     * The URL is resolved while the request is built, so a URL that does not parse throws
     * InvalidUrlException directly rather than as a Single error.
     */
    private fun postRequest(body: RequestBody, apiKey: String): Single<Response> =
        httpClient.singleRequest(
            Request.Builder()
                .header(API_KEY_HEADER, apiKey)
                .post(body)
                .url(url().toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException)
                .build()
        )

    /**
     * The when has no else branch, so every Environment subtype must have its own endpoint here.
     */
    private fun url() = when (environment) {
        is Environment.Dev -> "https://mobile-analytics-proxy.dev.logging-one.example/mobile-analytics"
        is Environment.Test -> "https://mobile-analytics-proxy.test.logging-one.example/mobile-analytics"
        is Environment.PreProd -> "https://mobile-analytics-proxy.preprod.logging-two.example/mobile-analytics"
        is Environment.Prod -> "https://mobile-analytics-proxy.logging-two.example/mobile-analytics"
    }

    /**
     * Holds only this throwable's own frames, each as its toString, top frame first; causes are
     * not included.
     */
    private fun Throwable.stackTraceString() = this.stackTrace.map { it.toString() }.toTypedArray()

    /**
     * Gson uses these property names as the JSON keys, so renaming a property changes what the
     * endpoint receives.
     */
    class LogBody(
        val logs: List<LogEntry>,
        val appName: String,
        val appVersion: String,
        val appID: String,
        val deviceID: String,
        val deviceModel: String,
        val deviceBrand: String,
        val deviceOS: String,
        val deviceOSversion: String
    ) : KeepFields

    class LogEntry(
        val timestamp: String,
        val level: String,
        val message: String,
        val stacktraceMessage: String,
        val stacktrace: Array<String>
    ) : KeepFields

    companion object {
        /**
         * Header that carries apiKey on every request.
         */
        const val API_KEY_HEADER = "x-api-key"
    }
}
