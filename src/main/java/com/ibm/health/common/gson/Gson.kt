package com.ibm.health.common.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Applies the app's Gson defaults to [builder]: java.time values as ISO-8601 strings, and nulls
 * written out when [serializeNulls].
 */
fun defaultGsonBuilder(builder: GsonBuilder, serializeNulls: Boolean = true): GsonBuilder = builder.apply {
    registerIsoAdapter(ZonedDateTime::class.java, DateTimeFormatter.ISO_ZONED_DATE_TIME::format, ZonedDateTime::parse)
    registerIsoAdapter(LocalDateTime::class.java, DateTimeFormatter.ISO_LOCAL_DATE_TIME::format, LocalDateTime::parse)
    registerIsoAdapter(LocalDate::class.java, DateTimeFormatter.ISO_LOCAL_DATE::format, LocalDate::parse)
    registerIsoAdapter(LocalTime::class.java, DateTimeFormatter.ISO_LOCAL_TIME::format, LocalTime::parse)
    registerIsoAdapter(Instant::class.java, Instant::toString, Instant::parse)
    if (serializeNulls) serializeNulls()
}

/** A [Gson] with the app's defaults (see [defaultGsonBuilder]) and the settings of [block]. */
fun buildGson(serializeNulls: Boolean = true, block: GsonBuilder.() -> Unit = {}): Gson =
    defaultGsonBuilder(GsonBuilder(), serializeNulls).apply(block).create()

/** The shared [Gson] with the app's defaults. */
val gson: Gson by lazy { buildGson() }

private fun <T> GsonBuilder.registerIsoAdapter(type: Class<T>, format: (T) -> String, parse: (CharSequence) -> T) {
    registerTypeAdapter(type, JsonSerializer<T> { src, _, _ -> JsonPrimitive(format(src)) })
    registerTypeAdapter(type, JsonDeserializer { json, _, _ -> parse(json.asString) })
}
