package com.ibm.ega.medicationplanxml.legacy.parser

import android.text.TextUtils
import com.ibm.ega.medicationplanxml.legacy.models.Medicationplan
import com.ibm.ega.medicationplanxml.legacy.models.Row
import com.ibm.ega.medicationplanxml.legacy.models.RowType
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Random

/**
 * Utility class which contains common helper methods.
 */
object MedicationplanUtils {

    // date formats for displaying dates with different precision's
    const val DATE_FORMAT_Y = "yyyy"
    const val DATE_FORMAT_YM = "yyyyMM"
    const val DATE_FORMAT_YMD = "yyyyMMdd"

    private val RANDOM = Random()

    /**
     * Upper-case hex digits. generateRandomGuid draws each of its 32 characters from this array.
     */
    private val ALPHABET = "0123456789ABCDEF".toCharArray()

    /**
     * The version is padded to at least three digits; the first two digits form the major
     * version, the remaining digits the minor version (e.g. 23 => "023" => "2.3").
     *
     * @param medicationplan
     * @return the human readable version
     */
    fun getHumanReadableVersion(medicationplan: Medicationplan?): String? {
        var humanReadableVersion: String? = null
        if (medicationplan != null) {
            val version = medicationplan.version

            if (version != null) {
                try {
                    // split the version into major and minor
                    val paddedVersion: String = String.format(Locale.ROOT, "%03d", version)
                    // Major is always the first two characters, so longer versions keep extra
                    // minor digits: 1234 -> "12.34".
                    val major = paddedVersion.substring(0, 2).toInt()
                    val minor = paddedVersion.substring(2).toInt()
                    humanReadableVersion =
                        String.format(Locale.ROOT, "%d.%d", major, minor) // format: 3.0
                } catch (e: NumberFormatException) {
                    MedicationPlanXMLParserLegacyLogger.w(
                        "MedicationplanUtils: Couldn't convert the version", e
                    )
                }
            }
        }
        return humanReadableVersion
    }

    /**
     * Converts a Date in String to Date-Object
     * - yyyy0000 => DateFormat_Y
     * - yyyyMM00 => DateFormat_YM
     * - yyyyMMdd => DateFormat_YMD
     * - else null
     * @param date
     * @return parsed date and its format yyyy, yyyyMM, yyyyMMdd, or nulls
     */
    fun getDate(date: String?): Pair<Date?, String?> {
        var pattern: String? = null
        var parseDate: Date? = null
        if (date != null && date.isNotEmpty()) {
            var dateStr = date

            // Month 00 and day 00 are accepted on purpose, because zeros mark a date of lower
            // precision.
            if (date.matches(Regex("^([12]\\d\\d\\d)(0[0-9]|1[012])(0[0-9]|[12][0-9]|3[01])$"))) {

                pattern = when {
                    date.matches(Regex("^([12]\\d\\d\\d)0000$")) -> {
                        // The zero padding is cut off first, because "yyyy" alone would read all
                        // eight digits as the year.
                        dateStr = dateStr.substring(0, 4)

                        DATE_FORMAT_Y
                    }
                    date.matches(Regex("^([12]\\d\\d\\d)(0[0-9]|1[012])00$")) -> {
                        dateStr = dateStr.substring(0, 6)

                        DATE_FORMAT_YM
                    }
                    else -> DATE_FORMAT_YMD
                }

                // The date is parsed at local midnight in the default time zone.
                val formatter = SimpleDateFormat(pattern, Locale.getDefault())
                try {
                    parseDate = formatter.parse(dateStr)
                } catch (e: ParseException) {
                    val message = String.format(Locale.ROOT, "'%s' doesn't match '%s'", pattern, dateStr)
                    MedicationPlanXMLParserLegacyLogger.w("MedicationplanUtils: $message", e)
                    // The pattern is reset, so a failed parse returns (null, null), the same as
                    // input that does not match.
                    pattern = null
                }
            }
        }
        // Null, empty or non-matching input gives both values null.
        return Pair(parseDate, pattern)
    }

    /**
     * Converts an hex representation to a BigInteger
     *
     * @param value
     * @return null if input value is null, otherwise a BigInteger due to string
     */
    fun fromHex(value: String?): BigInteger? {
        // A non-null string that is empty or not hex throws NumberFormatException.
        return if (value == null) {
            null
        }
        else BigInteger(value, 16)

    }

    /**
     * Converts an BigInteger to a hex representation
     *
     * @param value
     * @param length
     * @return hex representation or null of value is null
     */
    fun toHex(value: BigInteger?, length: Int): String? {
        if (value == null) {
            return null
        }
        // toString(16) gives lower-case digits without leading zeros.
        val hexGuid = value.toString(16)
        // Left-pads with spaces up to length, then turns them into zeros. Longer values are not
        // cut, e.g. (255, 4) -> "  ff" -> "00FF".
        return String.format(Locale.ROOT, "%" + length + "s", hexGuid).replace(" ".toRegex(), "0")
            .uppercase(Locale.ROOT)
    }

    /**
     * Transforms a not nested row structure to a structure:
     * Heading
     *   - Medication +
     *   - Hinweis +
     *   - Freier Text
     * -> each subheading row is paired with the rows which are assigned to it
     *
     * @param rows
     * @return list of subheadings with their assigned medications
     */
    fun transformInBlocks(rows: Collection<Row>): LinkedList<Pair<Row, LinkedList<Row>>> {
        // Row order is kept. Rows before the first subheading and rows of other types are dropped,
        // and a subheading with no rows gets an empty list.
        val blocks: LinkedList<Pair<Row, LinkedList<Row>>> = LinkedList()
        var block: Pair<Row, LinkedList<Row>>? = null
        // create subheadings
        for (row in rows) {
            if (RowType.SUBHEADING_CODE == row.type || RowType.SUBHEADING_TEXT == row.type) {
                if (block != null) {
                    // The previous block is complete once the next subheading starts.
                    blocks.add(block)
                }
                block = Pair(row, LinkedList())
            } else {
                if (block != null && (RowType.MEDICATION == row.type
                            || RowType.FORMULATION == row.type
                            || RowType.FREE_TEXT == row.type)
                ) {
                    // post-process the rows, let the subheading row contain the medications
                    block.second.add(row)
                }
                // ignore other row types
            }
        }
        // The last block is added here, because no later subheading closes it.
        if (block != null) {
            blocks.add(block)
        }
        return blocks
    }

    /**
     * Generates a random 32 character guid.
     * It's a BigInteger because we need at least 128 bit.
     *
     * @return randomly generated guid
     */
    fun generateRandomGuid(): BigInteger {
        // 32 hex digits give 128 bits. A BigInteger keeps no leading zeros, so the value can print
        // with fewer than 32 digits.
        val sb = StringBuilder(32)
        for (i in 0 until 32) {
            sb.append(ALPHABET[RANDOM.nextInt(ALPHABET.size)])
        }
        // The input is never null and holds only hex digits, so !! cannot fail here.
        return fromHex(sb.toString())!!
    }

    /**
     * The special text is used only when all four time slots are empty, and "-" if it is empty
     * too. Otherwise the result is the regular scheme plus the unit, e.g. "1 - 0 - 1 - 0 Stück".
     */
    fun generateDosageString(
        unit: String,
        morning: String,
        noon: String,
        evening: String,
        night: String,
        special: String
    ): String {
        var dosage: String
        var finalUnit = unit

        if (TextUtils.isEmpty(finalUnit)) {
            finalUnit = ""
        }

        if (TextUtils.isEmpty(morning) && TextUtils.isEmpty(noon) && TextUtils.isEmpty(evening) && TextUtils.isEmpty(
                night
            )
        ) {
            dosage = special

            if (TextUtils.isEmpty(dosage)) {
                dosage = "-"
            }
        } else {
            dosage = generateRegularDosageString(morning, noon, evening, night)

            // An empty unit still leaves a trailing space, e.g. "1 - 0 - 0 - 0 ".
            dosage = String.format(Locale.ROOT, "%s %s", dosage, finalUnit)
        }

        return dosage
    }

    /**
     * Generates a printable dosage e.g. '1 - 0 - 2 - 0'; missing values become '0'
     *
     * @param morning
     * @param noon
     * @param evening
     * @param night
     * @return dosage e.g. '1 - 0 - 2 - 0'
     */
    fun generateRegularDosageString(
        morning: String,
        noon: String,
        evening: String,
        night: String
    ): String {
        val mor = if (TextUtils.isEmpty(morning)) "0" else morning
        val mit = if (TextUtils.isEmpty(noon)) "0" else noon
        val eve = if (TextUtils.isEmpty(evening)) "0" else evening
        val ni = if (TextUtils.isEmpty(night)) "0" else night

        return String.format(
            Locale.ROOT,
            "%s - %s - %s - %s",
            mor,
            mit,
            eve,
            ni
        )
    }

    /**
     * Remove all characters which are not digits and fill it up with zeros
     * until it's an 8 digit pzn
     * @param pzn
     * @return pzn with 8 digits
     */
    fun normalizePzn(pzn: String): String {
        // Only digits are kept and nothing is cut, so more than 8 digits stay as they are, e.g.
        // "PZN-12345" -> "00012345" and "" -> "00000000".
        val normalizedPzn = StringBuilder((if (TextUtils.isEmpty(pzn)) "" else pzn).replace("[^\\d]".toRegex(), ""))

        while (normalizedPzn.length < 8) {
            normalizedPzn.insert(0, "0")
        }

        return normalizedPzn.toString()
    }
}
