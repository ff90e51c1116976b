/*
 * Helpers that write a stream to a file as an Either result and create temporary files in a given
 * directory, creating that directory first when it is missing.
 */
package com.ibm.ega.document.util

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileUtils {

    fun convertStreamToFile(
        decryptedStream: InputStream,
        outputFile: File
    ): Either<EgaError, File> {
        return try {
            // Both the input stream and the FileOutputStream are closed by use, and opening the
            // output truncates any existing file at that path.
            return decryptedStream.use {
                if (FileOutputStream(outputFile).use { out -> it.doTransferTo(out) }) {
                    Either.Right(outputFile)
                } else Either.Left(ErrorType.exception(IOException("Could not write to file")))
            }
        } catch (e: IOException) {
            Either.Left(ErrorType.exception(e))
        } catch (e: SymmetricKeyEncryptorException) {
            Either.Left(ErrorType.exception(e))
        }
    }

    @Throws(IOException::class)
    fun createTempFile(ofExtension: String, tempDir: File): File {
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }

        // mkdirs can fail without throwing, and an existing path may be a plain file, so this
        // check catches both cases.
        if (!tempDir.isDirectory) {
            throw IOException("No such directory: ${tempDir.absolutePath}")
        }

        return File.createTempFile(
            "doc_",
            ".$ofExtension",
            tempDir
        )
    }
}
