package com.ibm.health.common.utils

// -------------------------------------------------------
// MARK: - Signed Integers -

/**
 * Formats an Int by padding with zeroes to match a specific number
 * of digits.
 *
 * @param length  The length that the number is required to be.
 * @return        This Int formatted with zeroes.
 */
public inline fun Int.format (length: Int): String
{
    val str = Math.abs(this).toString().padStart(length, '0')

    // Padding counts digits only and the sign is added afterwards, so (-5).format(3) gives "-005",
    // four characters.
    return if (this < 0) { "-$str" } else { str }
}

/**
 * Formats a Long by padding with zeroes to match a specific number
 * of digits.
 *
 * @param length  The length that the number is required to be.
 * @return        This Long formatted with zeroes.
 */
public inline fun Long.format (length: Int): String
{
    val str = Math.abs(this).toString().padStart(length, '0')

    // As with Int, the minus sign sits outside the padded width.
    return if (this < 0) { "-$str" } else { str }
}

// -------------------------------------------------------
// MARK: - Unsigned Integers -

/**
 * Converting the 32-bit numerical value into a Variable-Length Quantity
 * and then output as a UByteArray.
 */
public inline fun encodeVariableLengthQuantity (value: Int): UByteArray = encodeVariableLengthQuantity(value.toUInt().toULong())
/**
 * Zero-extends, so any UInt encodes to at most five 7-bit groups.
 */
public inline fun encodeVariableLengthQuantity (value: UInt): UByteArray = encodeVariableLengthQuantity(value.toULong())

/**
 * Converting the 64-bit numerical value into a Variable-Length Quantity
 * and then output as a UByteArray.
 */
public inline fun encodeVariableLengthQuantity (value: Long): UByteArray = encodeVariableLengthQuantity(value.toULong())

/**
 * Converting the 64-bit numerical value into a Variable-Length Quantity
 * and then output as a UByteArray.
 */
public fun encodeVariableLengthQuantity(value: ULong): UByteArray
{
    val list        = ArrayList<UByte>()
    var vln         = 0uL
    var next        = value

    // The last byte keeps its high bit clear; every preceding byte has it set
    while ( next >= 128u ) {
        // Groups are inserted at the front, so the most significant group comes first. For 300
        // this gives [0x82, 0x2C].
        list.add(0, (vln or ( 0x7FuL and next )).toUByte())
        next = next shr 7
        // Only the first group taken, which ends up last, keeps the continuation bit clear.
        vln = 128u
    }

    // Values below 128, including 0, come out as a single byte equal to the value.
    list.add(0, (next or vln).toUByte())

    return list.toUByteArray()
}

// -------------------------------------------------------
// MARK: - Byte Array Output -

/**
 * Converts a Long to UInt8s presumed to be Little Endian, returning
 * the corresponding Byte in the integer at the given index.
 */
private fun ULong.littleEndianByteAtIndex (index: Int): Byte
{
    // num / (256 ^ index) = # of (256^index)'s in num
    // ... isolate just the last byte
    return ((this shr index * 8) and 0xFFuL).toByte()
}

/**
 * Replaces the contents of the receiver array with that of the array
 * representation of the given Long size.
 *
 * @param number   The Long that you would like to inject.
 * @param start    The point at which injection should start.
 * @param count    The number of bytes to write.
 * @return         The receiver array.
 */
public fun ByteArray.writeBigEndian (
    number : ULong,
    start  : Int,
    count  : Int
): ByteArray
{
    // End is exclusive. If start + count exceeds the array size, the write throws
    // ArrayIndexOutOfBoundsException.
    val end = (count + start)

    for (idx in start until end)
    {
        // Slots are counted back from the end, so the last slot gets the lowest byte: 0x1234 with
        // count 2 gives [0x12, 0x34]. A count below the value's width keeps only its low bytes.
        this[idx] = number.littleEndianByteAtIndex(end - 1 - idx)
    }

    return this
}

/**
 * Replaces the contents of the receiver array with that of the array
 * representation of the given Long size formatted as Little Endian.
 *
 * @param number   The Long that you would like to inject.
 * @param start    The point at which injection should start.
 * @param count    The number of bytes to write.
 * @return         The receiver array.
 */
public fun ByteArray.writeLittleEndian (
    number : ULong,
    start  : Int,
    count  : Int
): ByteArray
{
    val end = (count + start)

    for (idx in start until end)
    {
        // The first slot gets the lowest byte, so 0x1234 with count 2 gives [0x34, 0x12].
        this[idx] = number.littleEndianByteAtIndex(idx - start)
    }

    return this
}

/**
 * Signed values are sign-extended, but only the low bytes are written, so a Short of -2 becomes FF
 * FE.
 */
public fun ByteArray.writeBigEndian    (number: Short,     start: Int = 0)   = writeBigEndian(number.toULong(), start, 2)
public fun ByteArray.writeLittleEndian (number: Short,     start: Int = 0)   = writeLittleEndian(number.toULong(), start, 2)
public fun ByteArray.writeBigEndian    (number: UShort,    start: Int = 0)   = writeBigEndian(number.toULong(), start, 2)
public fun ByteArray.writeLittleEndian (number: UShort,    start: Int = 0)   = writeLittleEndian(number.toULong(), start, 2)
public fun ByteArray.writeBigEndian    (number: Int,       start: Int = 0)   = writeBigEndian(number.toULong(), start, 4)
public fun ByteArray.writeLittleEndian (number: Int,       start: Int = 0)   = writeLittleEndian(number.toULong(), start, 4)
public fun ByteArray.writeBigEndian    (number: UInt,      start: Int = 0)   = writeBigEndian(number.toULong(), start, 4)
public fun ByteArray.writeLittleEndian (number: UInt,      start: Int = 0)   = writeLittleEndian(number.toULong(), start, 4)
public fun ByteArray.writeBigEndian    (number: Long,      start: Int = 0)   = writeBigEndian(number.toULong(), start, 8)
public fun ByteArray.writeLittleEndian (number: Long,      start: Int = 0)   = writeLittleEndian(number.toULong(), start, 8)
public fun ByteArray.writeBigEndian    (number: ULong,     start: Int = 0)   = writeBigEndian(number, start, 8)
public fun ByteArray.writeLittleEndian (number: ULong,     start: Int = 0)   = writeLittleEndian(number, start, 8)

/**
 * The array is sized exactly to the type, and writing starts at index 0.
 */
public inline fun Short   .writeBigEndian    () = ByteArray(2).writeBigEndian(this)
public inline fun Short   .writeLittleEndian () = ByteArray(2).writeLittleEndian(this)
public inline fun UShort  .writeBigEndian    () = ByteArray(2).writeBigEndian(this)
public inline fun UShort  .writeLittleEndian () = ByteArray(2).writeLittleEndian(this)
public inline fun Int     .writeBigEndian    () = ByteArray(4).writeBigEndian(this)
public inline fun Int     .writeLittleEndian () = ByteArray(4).writeLittleEndian(this)
public inline fun UInt    .writeBigEndian    () = ByteArray(4).writeBigEndian(this)
public inline fun UInt    .writeLittleEndian () = ByteArray(4).writeLittleEndian(this)
public inline fun Long    .writeBigEndian    () = ByteArray(8).writeBigEndian(this)
public inline fun Long    .writeLittleEndian () = ByteArray(8).writeLittleEndian(this)
public inline fun ULong   .writeBigEndian    () = ByteArray(8).writeBigEndian(this)
public inline fun ULong   .writeLittleEndian () = ByteArray(8).writeLittleEndian(this)

// -------------------------------------------------------
// MARK: - Byte Array Input -

/**
 * Reads an integer from a ByteArray assuming Big Endian format.
 *
 * @param start  The position to start reading bytes from.
 * @param size   The number of bytes to read (max 8, less for smaller numbers).
 */
public fun ByteArray.readBigEndian (start: Int, size: Int): Long
{
    var result = 0uL

    // Read each byte
    for (i in 0 until size) {
        // The mask undoes Byte sign extension, so byte -1 adds 0xFF rather than all ones. With
        // more than 8 bytes, the earliest bytes are shifted out.
        result = (result shl 8) or (this[start + i].toULong() and 0xFFu)
    }

    // No sign extension is applied, so a read shorter than 8 bytes is never negative: [0xFF, 0xFE]
    // with size 2 gives 65534.
    return result.toLong()
}

/**
 * Creates and returns an integer from a ByteArray assuming Little
 * Endian format.
 *
 * @param start  The position to start reading bytes from.
 * @param size   The number of bytes to read (max 8, less for smaller numbers).
 */
public fun ByteArray.readLittleEndian (start: Int, size: Int): Long
{
    var result = 0uL

    // Read each byte
    for (i in 0 until size) {
        // The byte at start is the least significant, so [0x34, 0x12] gives 0x1234.
        result = result or ((this[start + i].toULong() and 0xFFu) shl (i * 8))
    }
    
    return result.toLong()
}

// -- UShort -----------------------------------------------

public inline fun ByteArray.readUShortBigEndian    (start: Int = 0): UShort = readBigEndian(start, 2).toUShort()
public inline fun ByteArray.readUShortLittleEndian (start: Int = 0): UShort = readLittleEndian(start, 2).toUShort()

// -- Short ------------------------------------------------

public inline fun ByteArray.readShortBigEndian    (start: Int = 0): Short = readBigEndian(start, 2).toShort()
/**
 * Truncating to 16 bits restores the sign, so 65534 becomes -2.
 */
public inline fun ByteArray.readShortLittleEndian (start: Int = 0): Short = readLittleEndian(start, 2).toShort()

// -- UInt -------------------------------------------------

public inline fun ByteArray.readUIntBigEndian    (start: Int = 0): UInt = readBigEndian(start, 4).toUInt()
public inline fun ByteArray.readUIntLittleEndian (start: Int = 0): UInt = readLittleEndian(start, 4).toUInt()

// -- Int --------------------------------------------------

public inline fun ByteArray.readIntBigEndian    (start: Int = 0): Int = readBigEndian(start, 4).toInt()
public inline fun ByteArray.readIntLittleEndian (start: Int = 0): Int = readLittleEndian(start, 4).toInt()

// -- ULong ------------------------------------------------

public inline fun ByteArray.readULongBigEndian    (start: Int = 0): ULong = readBigEndian(start, 8).toULong()
public inline fun ByteArray.readULongLittleEndian (start: Int = 0): ULong = readLittleEndian(start, 8).toULong()

// -- Long -------------------------------------------------

public inline fun ByteArray.readLongBigEndian    (start: Int = 0): Long = readBigEndian(start, 8)
public inline fun ByteArray.readLongLittleEndian (start: Int = 0): Long = readLittleEndian(start, 8)

// -------------------------------------------------------
// MARK: - Bit Operations -

/**
 * Takes the lowest N bits from an Int.
 *
 * @param bitCount  The number of bits to take
 *                  from the lower part.
 * @return          The extracted bits.
 */
public inline fun Int.takeLowerBits(bitCount: Int): Int
{
    // Shifting all ones right leaves bitCount ones, so 4 gives 0xF. A bitCount of 0 shifts by 32,
    // which Int takes mod 32, so every bit is kept.
    val mask = -1 ushr (32 - bitCount)
    return this and mask
}

/**
 * Takes the highest N bits from an Int.
 *
 * @param bitCount  The number of bits to take
 *                  from the upper part.
 * @return          The extracted bits.
 */
public inline fun Int.takeUpperBits(bitCount: Int): Int
{
    val mask = 0.inv()
    // The top bits are moved down and zero-filled, so 0xF0000000 with bitCount 4 gives 0xF.
    return (this ushr (32 - bitCount)) and mask
}

// -------------------------------------------------------
// MARK: - Single Byte Output -

public inline fun Byte.write  (): ByteArray = ByteArray(1).also { it[ 0 ] = this }
/**
 * The bit pattern is kept, so 200u is stored as the byte -56.
 */
public inline fun UByte.write (): ByteArray = ByteArray(1).also { it[ 0 ] = this.toByte() }
