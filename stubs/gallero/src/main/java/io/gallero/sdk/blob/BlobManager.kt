package io.gallero.sdk.blob

import java.io.File
import java.io.IOException

/**
 * Stand-in for the scanner SDK's store of recognition data files (blobs) in [blobsDirectory].
 */
class BlobManager(private val blobsDirectory: File) {

    /**
     * The MRZ detection cascade; throws IOException while it is not in the store.
     */
    val mrzCascadeFile: File
        get() = File(blobsDirectory, "mrz_cascade.xml").takeIf { it.isFile }
            ?: throw IOException("MRZ cascade blob not found in $blobsDirectory")
}
