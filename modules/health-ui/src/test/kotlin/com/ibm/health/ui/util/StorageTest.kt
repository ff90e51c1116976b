/*
 * Tests check that writeZip stores plain files and nested subDirectory writes as zip entries, and
 * that removeAndWrite moves one key's value out of a JsonObject into a storage. The zip test runs
 * its blocking file work on Dispatchers.IO, and TemporaryFolder removes the files after each test.
 */
package com.ibm.health.ui.util

import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class StorageTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun filesAndSubDirectoriesAreWrittenAsZipEntries() = runBlocking(Dispatchers.IO) {
        val zip = folder.newFile("export.zip")
        val report = folder.newFile("report.txt").apply { writeText("report") }

        zip.writeZip { storage ->
            storage.write(report)
            storage.subDirectory("data").subDirectory("2024").write("values.json", "{}")
        }

        ZipFile(zip).use { archive ->
            val entries = archive.entries().toList().associate { it.name to archive.getInputStream(it).reader().readText() }
            // Entry names join the subDirectory names with slashes, so data and then 2024 become
            // the prefix data/2024/.
            assertEquals(mapOf("report.txt" to "report", "data/2024/values.json" to "{}"), entries)
        }
    }

    @Test
    fun removeAndWriteMovesOnlyAnExistingKeyIntoStorage() = runBlocking {
        val storage = InMemoryStorage()
        val json = JsonObject(mapOf("keep" to JsonPrimitive(1), "attachment" to JsonPrimitive("pdf")))

        val rest = json.removeAndWrite("attachment", "attachment.json", storage)
        val unchanged = rest.removeAndWrite("missing", "missing.json", storage)

        assertEquals(JsonObject(mapOf("keep" to JsonPrimitive(1))), unchanged)
        // The primitive is stored in its JSON form, quotes included, and no missing.json entry
        // appears.
        assertEquals(mapOf("attachment.json" to "\"pdf\""), storage.files.mapValues { String(it.value) })
    }
}
