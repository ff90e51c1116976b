package com.ibm.health.ui.util

import java.io.File
import java.io.InputStream

interface Storage {

    suspend fun write(path: String, data: InputStream)

    suspend fun write(path: String, file: File) = write(path, file.inputStream().buffered())

    /**
     * Kotlin encodes the string as UTF-8.
     */
    suspend fun write(path: String, data: String) = write(path, data.toByteArray().inputStream())

    suspend fun write(path: String, data: ByteArray) = write(path, data.inputStream())

    /**
     * Uses only the bare file name, so same-named files from different directories target the same
     * path.
     */
    suspend fun write(file: File) = write(file.name, file)

    suspend fun write(files: Collection<File>) = files.forEach { write(it) }

    fun subDirectory(path: String): SubDirectory = SubDirectory(this, path)
}
