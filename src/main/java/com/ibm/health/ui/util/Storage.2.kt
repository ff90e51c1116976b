package com.ibm.health.ui.util

import com.elvitro.reactivestate.dispatchers
import com.ibm.health.common.serialization.json.defaultJson
import java.io.File
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal suspend fun File.writeZip(files: List<File>) {
    writeZip { it.write(files) }
}

/**
 * Runs on the IO dispatcher. The ZipOutputStream is closed first, which finishes the archive
 * before the buffered file stream is flushed and closed.
 */
internal suspend fun File.writeZip(block: suspend (ZipFileStorage) -> Unit) = withContext(dispatchers.io) {
    outputStream().buffered().use { fos ->
        ZipOutputStream(fos).use {
            block(ZipFileStorage(it))
        }
    }
}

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
