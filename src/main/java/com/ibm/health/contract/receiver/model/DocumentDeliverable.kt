/*
 * Value type describing one file with MIME type, name, title and optional comments.
 */
package com.ibm.health.contract.receiver.model

import java.io.File

data class DocumentDeliverable(
        val mimeType: String,
        val file: File,
        val fileName: String,
        val fileTitle: String,
        val comments: String?
) : DeliverableData
