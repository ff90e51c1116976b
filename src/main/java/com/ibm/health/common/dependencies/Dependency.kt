package com.ibm.health.common.dependencies

import com.ibm.health.common.serialization.json.defaultJson
import kotlinx.serialization.Serializable

/**
 * An open source library the app ships, with its licenses.
 */
@Serializable
data class Dependency(
    val name: String,
    val project: String,
    val version: String,
    val licenses: List<License> = emptyList(),
) {
    @Serializable
    data class License(
        val name: String,
        val url: String,
        val date: String? = null,
        val text: String? = null,
    )
}

/** Parses a JSON list of [Dependency] entries. */
fun parseDependencies(json: String): List<Dependency> = defaultJson.decodeFromString(json)

/** All entries of [first], then those of [second] that [first] doesn't hold yet (same name and version). */
fun mergeDependencies(first: List<Dependency>, second: List<Dependency>): List<Dependency> =
    (first + second).distinctBy { it.name to it.version }
