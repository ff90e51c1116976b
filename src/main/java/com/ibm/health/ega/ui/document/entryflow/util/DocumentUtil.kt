/*
 * Keeps one shared list of photo files added while a document is entered, and reports how many
 * there are. It sums the sizes of given files and deletes the tracked files, then asks the shared
 * file cleaner to clear the cache in the background.
 */
package com.ibm.health.ega.ui.document.entryflow.util

import com.ibm.health.ui.util.fileCleaner
import java.io.File

object DocumentUtil {

    private const val MAXIMUM_FILE_SIZE = 50_000_000
    private val fileList: MutableList<File> = mutableListOf()

    fun addPhotoFile(file: File) {
        fileList.add(file)
    }

    /**
     * @param [fileUris] list of files whose sizes are summed up
     */
    fun getFilesSize(fileUris: List<File>): Long {
        var filesSize = 0L
        fileUris.forEach {
            filesSize += it.length()
        }
        return filesSize
    }

    fun deletePhotoFiles() {
        fileList.forEach {
            it.delete()
        }
        fileList.removeAll(fileList)
        clearDocumentFromCache()
    }

    fun getFilesCount(): Int = fileList.size

    fun clearDocumentFromCache() {
        fileCleaner.cleanFilesInBackground()
    }

    /**
     * The limit is inclusive, so a size of exactly 50,000,000 already counts as too big.
     */
    fun isFileTooBig(size: Long): Boolean = size >= MAXIMUM_FILE_SIZE
}
