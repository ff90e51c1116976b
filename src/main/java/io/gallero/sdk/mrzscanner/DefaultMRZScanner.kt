/*
 * Implements MRZScanner by delegating each call to a single MRZRecognizer built from the MRZ
 * cascade file that BlobManager provides. The NV21, BGR, Bitmap and JPEG calls, with or without a
 * finder rectangle, pass their arguments through unchanged, while parseString also rewrites the
 * parsed result.
 */
package io.gallero.sdk.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.mrzscanner.model.MRZTextRecognitionResult
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.mrz.MrzCascadeBlobRuntimeException
import java.io.IOException

class DefaultMRZScanner(blobManager: BlobManager) : MRZScanner {

    /**
     * The recognizer is created when the scanner is constructed; an IOException while resolving
     * the cascade file path becomes MrzCascadeBlobRuntimeException, so construction fails rather
     * than producing a scanner without a recognizer.
     */
    private val recognizer = MRZRecognizer(
        try {
            blobManager.mrzCascadeFile.path
        } catch (e: IOException) {
            throw MrzCascadeBlobRuntimeException("MRZ cascade file blob is not available.")
        }
    )

    override fun recognizeMRZ(
        nv21: ByteArray?, width: Int, height: Int, orientation: Int
    ): MRZRecognitionResult? {
        return recognizer.recognizeMRZ(
            nv21,
            width,
            height,
            orientation
        )
    }

    override fun recognizeMRZBGR(
        bgr: ByteArray?, width: Int, height: Int, orientation: Int
    ): MRZRecognitionResult? {
        return recognizer.recognizeMRZBGR(bgr, width, height, orientation)
    }

    override fun recognizeMRZBitmap(bitmap: Bitmap?, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeMRZBitmap(bitmap, orientation)
    }

    override fun recognizeMRZJPEG(
        image: ByteArray?, width: Int, height: Int, orientation: Int
    ): MRZRecognitionResult? {
        return recognizer.recognizeMRZJPEG(image, width, height, orientation)
    }

    /**
     * Maps onto recognizeMRZInAreaJPEG; finderRect and detectMRZ are passed through untouched.
     */
    override fun recognizeMRZJPEGWithFinderOverlay(
        image: ByteArray?, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean
    ): MRZRecognitionResult? {
        return recognizer.recognizeMRZInAreaJPEG(
            image,
            width,
            height,
            orientation,
            finderRect,
            detectMRZ
        )
    }

    /**
     * NV21 counterpart of the JPEG finder variant, delegated to recognizeInAreaNV21.
     */
    override fun recognizeMRZWithFinderOverlay(
        nv21: ByteArray?, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean
    ): MRZRecognitionResult? {
        return recognizer.recognizeInAreaNV21(
            nv21,
            width,
            height,
            orientation,
            finderRect,
            detectMRZ
        )
    }

    /**
     * A null from parseMRZString comes back as null; otherwise copy keeps every other property of
     * the result, and each line is rebuilt as a new MRZTextRecognitionResult from its
     * recognizedString and 1.0.
     */
    override fun parseString(mrzString: String): MRZRecognitionResult? {
        // A parsed string is taken as exact, so every confidence is set to full
        return recognizer
            .parseMRZString(mrzString)
            ?.let { result ->
                result.copy(
                    fields = result.fields.map { field ->
                        field.copy(confidence = 1.0)
                    },
                    recognizedMRZLines = result.recognizedMRZLines.map { line ->
                        MRZTextRecognitionResult(line.recognizedString, 1.0)
                    }
                )
            }
    }
}
