/*
 * Copies a document with the descriptor's file, title and size, a file type detected from header
 * bytes, and FileChanged state.
 */
package com.ibm.ega.document.file

import com.ibm.ega.document.models.document.Document

fun Document.mergeWith(fileDescriptor: FileDescriptor) =
    copy(
        file = fileDescriptor.file,
        title = fileDescriptor.title,
        size = fileDescriptor.size,
        fileType = fileDescriptor.file.getFileType(),
        editState = Document.EditState.FileChanged
    )
