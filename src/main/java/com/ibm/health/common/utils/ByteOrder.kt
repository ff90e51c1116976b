/*
 * Endianness signalled by a byte order mark, used by ByteOrderMark.
 */
package com.ibm.health.common.utils

enum class ByteOrder {
    LittleEndian,
    BigEndian
}
