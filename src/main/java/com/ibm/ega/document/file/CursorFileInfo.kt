/*
 * Holds a file's display name and byte size; from delegates to provideFileInfo.
 */
package com.ibm.ega.document.file

import android.database.Cursor

internal data class CursorFileInfo(val title: String, val size: Long) {
    companion object {
        fun from(cursor: Cursor): CursorFileInfo = provideFileInfo(cursor)
    }
}
