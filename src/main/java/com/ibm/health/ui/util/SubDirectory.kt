/*
 * Scopes a parent Storage to a subfolder by prefixing each written path with subPath.
 */
package com.ibm.health.ui.util

import java.io.InputStream

internal class SubDirectory(
    private val parent: Storage,
    private val subPath: String,
) : Storage {
    override suspend fun write(path: String, data: InputStream) {
        parent.write("$subPath/${path}", data)
    }
}
