package com.ibm.health.ega.ui.document.entryflow

/**
 * Whether the document entry flow creates a new document, edits an existing one's data, or
 * replaces an existing one's file.
 */
enum class DocumentState {
    CREATE,
    UPDATE,
    UPDATE_FILE
}
