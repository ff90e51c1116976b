/*
 * Defines a write-only sink whose overloads all reduce to one stream write, plus helpers that fill
 * a zip archive on the IO dispatcher and move a JSON field into its own stored file.
 */
package com.ibm.health.ui.util

import java.io.File
import java.io.InputStream
import com.elvitro.reactivestate.dispatchers
import com.ibm.health.common.serialization.json.defaultJson
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

interface Storage {

    suspend fun write(path: String, data: InputStream)

    suspend fun write(path: String, file: File) = write(path, file.inputStream().buffered())

    suspend fun write(path: String, data: String) = write(path, data.toByteArray().inputStream())

    suspend fun write(path: String, data: ByteArray) = write(path, data.inputStream())

    suspend fun write(file: File) = write(file.name, file)

    suspend fun write(files: Collection<File>) = files.forEach { write(it) }

    fun subDirectory(path: String): Storage = SubDirectory(this, path)
}

internal suspend fun File.writeZip(files: List<File>) {
    writeZip { it.write(files) }
}

/**
 * Both streams close through use when the block returns or throws, so the zip storage cannot be
 * used after the block.
 */
internal suspend fun File.writeZip(block: suspend (ZipFileStorage) -> Unit) = withContext(dispatchers.io) {
    outputStream().buffered().use { fos ->
        ZipOutputStream(fos).use {
            block(ZipFileStorage(it))
        }
    }
}

/**
 * Returns a copy without key after storing that key's value as JSON at path, and a missing key
 * writes nothing.
 */
internal suspend fun JsonObject.removeAndWrite(
    key: String,
    path: String,
    storage: Storage,
): JsonObject = toMutableMap().apply {
    get(key)?.let {
        storage.write(path, defaultJson.encodeToString<JsonElement>(it))
        remove(key)
    }
}.let {
    JsonObject(it)
}
