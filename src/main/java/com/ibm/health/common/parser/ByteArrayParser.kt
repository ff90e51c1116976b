package com.ibm.health.common.parser

import com.ibm.health.common.utils.readUShortLittleEndian

/**
 * Reads binary input byte by byte.
 */
open class ByteArrayParser(val data: ByteArray) : BaseParser() {
    /** The end of the readable input; sub-parsers may narrow it. */
    protected var limit: Int = data.size

    override val size: Int get() = limit

    fun consume(count: Int): ByteArray = tryAdvance {
        if (count < 0 || position + count > size) throw Error("Unexpected end of input. Expected $count bytes left.")
        data.copyOfRange(position, position + count).also { advance(count) }
    }

    fun consumeRemaining(): ByteArray = consume(size - position)

    fun consumeByte(): Byte = consume(1)[0]

    fun consumeUByte(): UByte = consumeByte().toUByte()

    fun consumeUShortLittleEndian(): UShort = consume(2).readUShortLittleEndian()
}
