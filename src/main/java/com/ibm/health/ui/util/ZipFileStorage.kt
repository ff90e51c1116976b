package com.ibm.health.ui.util

import com.elvitro.reactivestate.dispatchers
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.withContext

/** A [Storage] that writes each path as an entry of [zip], one entry at a time (writers may run in parallel). */
class ZipFileStorage(private val zip: ZipOutputStream) : Storage {
    override suspend fun write(path: String, data: InputStream) = withContext(dispatchers.io) {
        data.use {
            synchronized(zip) {
                zip.putNextEntry(ZipEntry(path))
                it.copyTo(zip)
                zip.closeEntry()
            }
        }
    }
}
