/*
 * Maps JSON to and from a DTO type D with one Gson instance, reading response bodies and writing
 * single objects or lists.
 */
package com.ibm.ega.android.communication.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Response

/**
 * Type tokens carry D past erasure, so list elements come back as D rather than Gson's generic
 * maps.
 */
class BodyParser<D>(private val gson: Gson, private val typeToken: TypeToken<D>, private val listTypeToken: TypeToken<List<D>>) {

    fun dtoFromResponse(of: Response): D {
        return gson.fromJson<D>(of.toReader(), typeToken.type)
    }

    fun dtoListFromResponse(of: Response): List<D> {
        return gson.fromJson<List<D>>(of.toReader(), listTypeToken.type)
    }

    fun jsonFromDto(dto: D): String {
        return gson.toJson(dto)
    }

    fun jsonFromDtoList(dtoList: List<D>): String {
        return gson.toJson(dtoList)
    }
}
