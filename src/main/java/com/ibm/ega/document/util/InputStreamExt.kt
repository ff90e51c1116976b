package com.ibm.ega.document.util

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

// Copies the stream into the given output and closes this stream; the output stays open.
@Throws(IOException::class)
fun InputStream.doTransferTo(outputStream: OutputStream): Boolean {
    copyTo(outputStream)
    close()
    // Never returns false; failures surface as IOException instead.
    return true
}
