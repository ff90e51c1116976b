/*
 * Implements Storage by reading each written stream fully into memory and keeping the bytes in a
 * map keyed by path, visible through files.
 */
package com.ibm.health.ui.util

import java.io.InputStream

class InMemoryStorage : Storage {

    private val _files = mutableMapOf<String, ByteArray>()
    val files: Map<String, ByteArray> get() = _files

    override suspend fun write(path: String, data: InputStream) {
        // Writing to an existing path replaces its earlier bytes.
        _files[path] = data.readBytes()
    }
}
