/*
 * Checks DocumentModelTransformer's rules on a locally made document. A fresh draft has a local
 * identifier and is incomplete. The same document with title, file name, type, size and an empty
 * server flag is complete and new. Merging an upload result must keep the local fields.
 */
package com.ibm.ega.document

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.document.data.repository.documents.DocumentModelTransformer
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DocumentModelTransformerTest {
    private val draft = Document.create("local-1")
    /**
     * The server flag is set to Empty here because completeness also depends on the item carrying
     * no server error.
     */
    private val complete = draft.copy(title = "Befund", fileName = "befund.pdf", fileType = FileType.PDF, size = 10, serverFlag = ServerFlag.Empty)

    @Test
    fun onlyAFilledDocumentWithoutServerErrorIsComplete() {
        assertTrue(DocumentModelTransformer.isLocalId(draft.localIdentifier))
        assertFalse(DocumentModelTransformer.itemIsComplete(draft))
        assertTrue(DocumentModelTransformer.itemIsComplete(complete))
        assertTrue(DocumentModelTransformer.itemIsNew(complete))
    }

    @Test
    fun anUploadedDocumentKeepsItsLocalIdentityAndFile() {
        val local = complete.copy(file = File("befund.pdf"))
        // Stands for what the server returns: new identifiers and a synced revision, but no file.
        val uploaded = complete.copy(identifier = "42", localIdentifier = "42", serverFlag = ServerFlag.Synced(revision = "1"))

        // The local item comes first and the server's second, and the result is a Single.
        val merged = DocumentModelTransformer.processUploadedNew(local, uploaded).blockingGet()

        assertEquals("42", merged.identifier)
        assertEquals("local-1", merged.localIdentifier)
        assertEquals(File("befund.pdf"), merged.file)
        // Once it has a server identifier, the merged item no longer counts as new.
        assertFalse(DocumentModelTransformer.itemIsNew(merged))
    }
}
