package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.utils.emptyByteArray
import com.ibm.health.common.utils.join
import com.ibm.health.common.utils.plusOrCopy

/**
 * Releases the first minInitialSize bytes as one block and holds back the last keepSize bytes
 * until flush. Example with sizes 12 and 16: puts of 10, 10 and 20 bytes return null, null, then
 * the first 20 bytes.
 */
internal class Buffer(
    val minInitialSize: Int = 0,
    val keepSize: Int = 0) {
    private var resultBuffer: ByteArray? = null
    private var dataKeepBuffer: ByteArray? = null
    private var minInitialSizeReached = false;

    /**
     * Places [data] in internal buffer as specified by parameters
     * @return data that can be returned to the user or null if nothing is ready.
     */
    fun put(data: ByteArray, flush: Boolean = false): ByteArray? {
        return if (flush) {
            val res = listOfNotNull(resultBuffer, dataKeepBuffer, data).join()
            reset()
            res
        } else {
            var result: ByteArray? = null
            if (resultBuffer.size() < minInitialSize && !minInitialSizeReached) {
                resultBuffer = resultBuffer.add(data)
            } else {
                minInitialSizeReached = true
                // Once enough pending bytes exist to refill the kept tail, the earlier held bytes
                // are released and the pending bytes become the new tail.
                if (dataKeepBuffer.size() + data.size >= keepSize) {
                    result = resultBuffer
                    resultBuffer = dataKeepBuffer.add(data)
                    dataKeepBuffer = null
                } else {
                    dataKeepBuffer = dataKeepBuffer.add(data)
                }
            }
            result
        }
    }

    private fun ByteArray?.size() = this?.size ?: 0
    private fun ByteArray?.add(other: ByteArray) = plusOrCopy(other)

    /**
     * Flush data and reset the buffer.
     * @return buffered data.
     */
    fun flush(): ByteArray? {
        return put(emptyByteArray, true)
    }

    /**
     * Clears stored data
     */
    fun reset() {
        resultBuffer = null
        dataKeepBuffer = null
        minInitialSizeReached = false
    }
}
