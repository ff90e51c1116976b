/*
 * Parses a TIFF byte buffer and builds an ARGB_8888 Bitmap from it. decodeFile sets the byte order
 * from the header, reads the first directory's tags through readTags and walks each strip. Each
 * strip is decompressed with lzw or packBits, then predictor-undone and byte-swapped where needed.
 * Every pixel is then converted through pixel, sample, gray and argb into one shared IntArray.
 */
package com.ibm.health.tiff

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Decodes baseline TIFF images (the first page): bilevel, grayscale, palette and RGB(A) pictures
 * with 1 to 16 bits per sample, stored in strips, uncompressed, LZW (with or without horizontal
 * predictor) or PackBits compressed.
 */
object TiffSDK {
    /**
     * Tag ids of the TIFF standard, used as keys into the map that readTags returns.
     */
    private const val WIDTH = 256
    private const val HEIGHT = 257
    private const val BITS_PER_SAMPLE = 258
    private const val COMPRESSION = 259
    private const val PHOTOMETRIC = 262
    private const val STRIP_OFFSETS = 273
    private const val SAMPLES_PER_PIXEL = 277
    private const val ROWS_PER_STRIP = 278
    private const val STRIP_BYTE_COUNTS = 279
    private const val PLANAR_CONFIGURATION = 284
    private const val PREDICTOR = 317
    private const val COLOR_MAP = 320

    /** Decodes [file]; throws IllegalArgumentException for what is no TIFF or not supported. */
    fun decodeFile(file: File): Bitmap {
        // Header reads use absolute offsets, so the two bytes consumed by the relative get below
        // do not shift them.
        val data = ByteBuffer.wrap(file.readBytes())
        data.order(
            when (String(ByteArray(2).also { data.get(it) }, Charsets.US_ASCII)) {
                "II" -> ByteOrder.LITTLE_ENDIAN
                "MM" -> ByteOrder.BIG_ENDIAN
                else -> throw IllegalArgumentException("Not a TIFF file: ${file.name}")
            },
        )
        // Bytes 2 to 3 must hold 42 in the byte order just chosen, and bytes 4 to 7 hold the
        // offset of the first directory.
        require(data.getShort(2).toInt() == 42) { "Not a TIFF file: ${file.name}" }
        val tags = readTags(data, data.getInt(4))

        fun tag(id: Int) = tags[id] ?: throw IllegalArgumentException("TIFF tag $id missing")
        val width = tag(WIDTH)[0]
        val height = tag(HEIGHT)[0]
        // Missing optional tags fall back to one 1-bit sample, no compression, photometric 1 and a
        // single strip covering the whole height.
        val samples = tags[SAMPLES_PER_PIXEL]?.get(0) ?: 1
        val bits = tags[BITS_PER_SAMPLE]?.get(0) ?: 1
        val compression = tags[COMPRESSION]?.get(0) ?: 1
        val photometric = tags[PHOTOMETRIC]?.get(0) ?: 1
        val rowsPerStrip = tags[ROWS_PER_STRIP]?.get(0) ?: height
        val predictor = tags[PREDICTOR]?.get(0) ?: 1
        require((tags[PLANAR_CONFIGURATION]?.get(0) ?: 1) == 1) { "Planar TIFF images are not supported" }

        val offsets = tag(STRIP_OFFSETS)
        val counts = tag(STRIP_BYTE_COUNTS)
        // Rows are padded to whole bytes: width 10 with 1 sample of 1 bit gives (10 + 7) / 8 = 2
        // bytes.
        val rowBytes = (width * samples * bits + 7) / 8
        val pixels = IntArray(width * height)
        offsets.indices.forEach { strip ->
            val raw = ByteArray(counts[strip]).also { data.position(offsets[strip]); data.get(it) }
            // The last strip may be short: height 100 with 30 rows per strip gives strip 3 min(30,
            // 100 - 90) = 10 rows.
            val rows = minOf(rowsPerStrip, height - strip * rowsPerStrip)
            val decoded = when (compression) {
                1 -> raw
                5 -> lzw(raw, rows * rowBytes)
                32773 -> packBits(raw, rows * rowBytes)
                else -> throw IllegalArgumentException("TIFF compression $compression is not supported")
            }
            // Only 8-bit samples get the horizontal predictor undone.
            if (predictor == 2 && bits == 8) undoPredictor(decoded, rows, width, samples)
            // Swapping each byte pair puts the high byte first, which is the byte sample reads for
            // 16 bits.
            if (bits == 16 && data.order() == ByteOrder.LITTLE_ENDIAN) {
                for (i in 0 until decoded.size - 1 step 2) { val t = decoded[i]; decoded[i] = decoded[i + 1]; decoded[i + 1] = t }
            }
            repeat(rows) { row ->
                val y = strip * rowsPerStrip + row
                repeat(width) { x ->
                    pixels[y * width + x] =
                        pixel(decoded, row * rowBytes, x, samples, bits, photometric, tags[COLOR_MAP])
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** The tags of the image file directory at [offset], each with its values. */
    private fun readTags(data: ByteBuffer, offset: Int): Map<Int, IntArray> {
        // Each 12-byte entry holds the tag id (2 bytes), the type (2), the value count (4) and
        // either the values themselves or their offset (4).
        val count = data.getShort(offset).toInt() and 0xFFFF
        return (0 until count).associate { index ->
            val entry = offset + 2 + index * 12
            val type = data.getShort(entry + 2).toInt()
            val valueCount = data.getInt(entry + 4)
            // Type 3 (SHORT) takes 2 bytes per value, type 4 (LONG) takes 4, and every other type
            // is read as single bytes.
            val size = when (type) { 3 -> 2; 4 -> 4; else -> 1 }
            // Values that fit in 4 bytes sit inline: 2 SHORTs are inline, 3 SHORTs are read from
            // the offset.
            val valueOffset = if (size * valueCount <= 4) entry + 8 else data.getInt(entry + 8)
            val values = IntArray(valueCount) { i ->
                when (size) {
                    2 -> data.getShort(valueOffset + i * 2).toInt() and 0xFFFF
                    4 -> data.getInt(valueOffset + i * 4)
                    else -> data.get(valueOffset + i).toInt() and 0xFF
                }
            }
            (data.getShort(entry).toInt() and 0xFFFF) to values
        }
    }

    private fun sample(row: ByteArray, rowOffset: Int, index: Int, bits: Int): Int = when (bits) {
        8 -> row[rowOffset + index].toInt() and 0xFF
        // For 16 bits only the first byte of each pair is kept, which after the swap is the high
        // byte.
        16 -> row[rowOffset + index * 2].toInt() and 0xFF
        else -> {
            // For widths below 8, bits are read MSB-first and scaled to 0..255: 4 bits at index 3
            // read bits 12 to 15, and a value of 5 becomes 5 * 255 / 15 = 85.
            val bit = index * bits
            var value = 0
            repeat(bits) { value = (value shl 1) or ((row[rowOffset + (bit + it) / 8].toInt() shr (7 - (bit + it) % 8)) and 1) }
            value * 255 / ((1 shl bits) - 1)
        }
    }

    private fun pixel(row: ByteArray, rowOffset: Int, x: Int, samples: Int, bits: Int, photometric: Int, colorMap: IntArray?): Int {
        fun s(i: Int) = sample(row, rowOffset, x * samples + i, bits)
        return when (photometric) {
            // Photometric 0 stores white as zero, so the gray value is inverted.
            0 -> gray(255 - s(0))
            1 -> gray(s(0))
            2 -> argb(if (samples > 3) s(3) else 255, s(0), s(1), s(2))
            3 -> {
                val map = requireNotNull(colorMap) { "TIFF palette missing" }
                // Samples scaled by sample are mapped back to palette indexes, for example 85 with
                // 4 bits gives 85 * 15 / 255 = 5.
                val index = if (bits == 8) s(0) else s(0) * ((1 shl bits) - 1) / 255
                val size = map.size / 3
                // The map holds all reds, then all greens, then all blues as 16-bit values, and
                // shr 8 keeps their high byte.
                argb(255, map[index] shr 8, map[size + index] shr 8, map[2 * size + index] shr 8)
            }
            else -> throw IllegalArgumentException("TIFF photometric interpretation $photometric is not supported")
        }
    }

    private fun gray(value: Int) = argb(255, value, value, value)

    private fun argb(a: Int, r: Int, g: Int, b: Int) = (a shl 24) or (r shl 16) or (g shl 8) or b

    private fun undoPredictor(data: ByteArray, rows: Int, width: Int, samples: Int) {
        repeat(rows) { row ->
            val start = row * width * samples
            // Each byte adds the same channel of the previous pixel, wrapping at 256: with 3
            // samples, [10,20,30,1,2,3] becomes [10,20,30,11,22,33].
            for (i in samples until width * samples) {
                if (start + i < data.size) data[start + i] = (data[start + i] + data[start + i - samples]).toByte()
            }
        }
    }

    private fun packBits(input: ByteArray, expected: Int): ByteArray {
        val out = ByteArrayOutputStream(expected)
        var i = 0
        while (i < input.size && out.size() < expected) {
            val n = input[i++].toInt()
            when {
                // A header of 0 to 127 copies the next n + 1 bytes literally, clipped to the input
                // that is left.
                n >= 0 -> { out.write(input, i, minOf(n + 1, input.size - i)); i += n + 1 }
                // A header of -127 to -1 repeats the next byte 1 - n times (2 to 128 times), and
                // -128 is skipped.
                n != -128 -> { repeat(1 - n) { out.write(input[i].toInt()) }; i++ }
            }
        }
        // Output is cut or zero-padded to the expected strip size.
        return out.toByteArray().copyOf(expected)
    }

    /** TIFF LZW: MSB-first codes of 9 to 12 bits, 256 clears, 257 ends. */
    private fun lzw(input: ByteArray, expected: Int): ByteArray {
        val out = ByteArrayOutputStream(expected)
        val table = ArrayList<ByteArray>(4096)
        // Codes 0 to 255 hold single bytes; 256 and 257 are empty placeholders, so new entries
        // start at 258.
        fun reset() { table.clear(); repeat(256) { table += byteArrayOf(it.toByte()) }; table += ByteArray(0); table += ByteArray(0) }
        reset()
        var bitPos = 0
        var previous: ByteArray? = null
        // Decoding stops once fewer than 9 bits remain.
        while (bitPos + 9 <= input.size * 8) {
            // The code width grows with the table: while the table has 258 to 510 entries codes
            // are 9 bits, and from 511 entries (511 + 1 >= 512) they are 10 bits.
            val width = when { table.size + 1 >= 2048 -> 12; table.size + 1 >= 1024 -> 11; table.size + 1 >= 512 -> 10; else -> 9 }
            var code = 0
            repeat(width) { code = (code shl 1) or ((input[(bitPos + it) / 8].toInt() shr (7 - (bitPos + it) % 8)) and 1) }
            bitPos += width
            when {
                code == 257 -> break
                code == 256 -> { reset(); previous = null }
                else -> {
                    val entry = when {
                        code < table.size -> table[code]
                        // A code not yet in the table stands for the previous string plus its own
                        // first byte.
                        previous != null -> previous + previous[0]
                        else -> break
                    }
                    out.write(entry)
                    // Each new entry is the previous string plus the first byte of the current
                    // one, up to 4096 entries.
                    if (previous != null && table.size < 4096) table += previous + entry[0]
                    previous = entry
                }
            }
        }
        return out.toByteArray().copyOf(expected)
    }
}
