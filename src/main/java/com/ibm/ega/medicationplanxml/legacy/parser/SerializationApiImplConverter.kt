package com.ibm.ega.medicationplanxml.legacy.parser

import com.ibm.ega.medicationplanxml.legacy.models.Sex
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

object SerializationApiImplConverter {
    /**
     * The leading space lets the result be appended straight after a tag name. Only strings are
     * escaped, because numbers and enum names hold no markup characters.
     */
    fun writeAttr(name: String, value: String?) = if (value != null) """ $name="${escapeAttr(value)}"""" else ""
    fun writeAttr(name: String, value: Int?) = if (value != null) """ $name="$value"""" else ""
    fun writeAttr(name: String, value: Long?) = if (value != null) """ $name="$value"""" else ""
    fun writeAttr(name: String, value: Float?) = if (value != null) """ $name="$value"""" else ""
    /**
     * Only true is written, as "1". False and null both leave the attribute out, so booleanAttr
     * reads them back as null, not false.
     */
    fun writeAttr(name: String, value: Boolean?) = if (value == true) """ $name="1"""" else ""
    fun writeAttr(name: String, value: Sex?) = if (value != null) """ $name="${value.name}"""" else ""
    fun generateStandaloneClosingTag(tag: String) = "</$tag>"

    private fun escapeAttr(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&apos;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Skips the current tag including all nested tags and their values
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun XmlPullParser.skip() {
        // The parser must sit on a START_TAG. On return it sits on the matching END_TAG. For
        // <a><b/></a> the depth goes 1, 2, 1, 0.
        if (eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException("Only at the start tag is skipping allowed")
        }
        var depth = 1
        while (depth != 0) {
            when (next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun XmlPullParser.intAttr(name: String): Int? {
        val attr = getAttributeValue(null, name)
        // An empty attribute counts as absent. Values that do not parse, including out-of-range
        // ones like "2147483648", throw.
        if (attr.isNullOrEmpty()) {
            return null
        }
        try {
            return attr.toInt()
        } catch (e: NumberFormatException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImplConverter: Couldn't parse the specified integer", e)
            throw IllegalArgumentException("Couldn't parse the specified value to an integer", e)
        }
    }

    @Throws(IllegalArgumentException::class)
    fun XmlPullParser.lngAttr(name: String): Long? {
        val attr = getAttributeValue(null, name)
        if (attr.isNullOrEmpty()) {
            return null
        }
        try {
            return attr.toLong()
        } catch (e: NumberFormatException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImplConverter: Couldn't parse the specified long", e)
            throw IllegalArgumentException("Couldn't parse the specified value to a long", e)
        }
    }

    @Throws(IllegalArgumentException::class)
    fun XmlPullParser.floatAttr(name: String): Float? {
        val attr = getAttributeValue(null, name)
        if (attr.isNullOrEmpty()) {
            return null
        }
        try {
            return attr.toFloat()
        } catch (e: NumberFormatException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImplConverter: Couldn't parse the specified float", e)
            throw IllegalArgumentException("Couldn't parse the specified value to a float", e)
        }
    }

    @Throws(IllegalArgumentException::class)
    fun XmlPullParser.booleanAttr(name: String): Boolean? {
        val attr = getAttributeValue(null, name)
        if (attr.isNullOrEmpty()) {
            return null
        }
        try {
            // Any integer other than 1 counts as false, e.g. "0" or "2". Text such as "true" does
            // not parse as an integer and throws.
            return attr.toInt() == 1
        } catch (e: NumberFormatException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImplConverter: Couldn't parse the specified boolean", e)
            throw IllegalArgumentException("Couldn't parse the specified value to a boolean", e)
        }
    }

    fun XmlPullParser.stringAttr(name: String): String? {
        val attr = getAttributeValue(null, name)
        // Both a missing and an empty attribute give null.
        return if (attr?.length ?: 0 > 0) attr else null
    }

    @Throws(IllegalArgumentException::class)
    fun XmlPullParser.sexAttr(name: String): Sex? {
        val sex = stringAttr(name)
        try {
            // valueOf is case-sensitive and needs the exact constant name, which is what writeAttr
            // writes.
            if (!sex.isNullOrEmpty()) {
                return Sex.valueOf(sex)
            }
        } catch (e: IllegalArgumentException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImplConverter: Couldn't parse the specified sex", e)
            throw IllegalArgumentException("Couldn't parse the specified value to a sex", e)
        }
        return null
    }
}
