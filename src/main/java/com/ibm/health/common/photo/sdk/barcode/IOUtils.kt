/*
 * Copies the first count bytes of an array into a new direct buffer in native byte order, rewound
 * to position zero.
 */
package com.ibm.health.common.photo.sdk.barcode

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object IOUtils {
    
    fun makeByteBuffer(byteArray: ByteArray, count: Int): ByteBuffer {
        return ByteBuffer.allocateDirect(count).apply {
            order(ByteOrder.nativeOrder())
            // Throws IndexOutOfBoundsException when the array holds fewer than count bytes.
            put(byteArray, 0, count)
            position(0)
        }
    }
}
