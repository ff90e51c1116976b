package com.ibm.health.ui.util

import com.ibm.health.common.http.util.parseURI
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.utils.takeIfNotBlank
import java.io.File

/**
 * Runs of characters outside this set collapse into one "-". E.g. "my:report.pdf" becomes
 * "my-report.pdf".
 */
private val disallowedCharacters = Regex("[^\\w.,_ &()!?%`'=\\-\\p{L}]+")

fun extractFileName(path: String?): String =
    path.extractFileNameForUi().replace(disallowedCharacters, "-").removePrefix("-")

private fun String?.extractFileNameForUi(): String =
    this?.let { getBaseName(it.parseURI()?.path ?: it.trim()) }.takeIfNotBlank()
        ?: DEFAULT_FILE_NAME

/**
 * Parses [path] and returns its last name segment, or null if there is none.
 *
 * E.g. for `/folder/docs/report.pdf` this function returns `report.pdf`
 *
 * Backslashes `\` are replaced with slashes `/` and trailing `.` or `..` segments are skipped.
 * Example: `\icn\webapp\` turns into `/icn/webapp/`
 */
fun getBaseName(path: String): String? {
    var file: File? = try {
        File(path.replace("\\", "/"))
    } catch (exception: Throwable) {
        Lumber.e(exception) { "Invalid path" }
        null
    }

    while (file != null) {
        val name = file.name
        // A root path like "/" has a blank name.
        if (name.isBlank()) {
            return null
        } else if (name == ".." || name == ".") {
            // E.g. "/icn/webapp/.." yields "webapp". A bare ".." has no parent and yields null.
            file = file.parentFile
        } else {
            return file.name
        }
    }

    return file?.name
}

const val DEFAULT_FILE_NAME = "unknown-file"
