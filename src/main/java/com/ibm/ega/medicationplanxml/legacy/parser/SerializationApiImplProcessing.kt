/*
 * Converts a medication plan between XML and Medicationplan objects, in both directions. For
 * reading, an XmlPullParser is positioned on the root MP tag, and each reader function handles
 * exactly one element type. Each reader loops until the next END_TAG, hands known child tags to
 * nested readers and passes any other start tag to skip. One SerializationApiImplAttributes
 * instance is shared through the whole read and carries the plan version that decides how dates
 * are handled. For writing, each element is built as a string from writeAttr fragments, and the
 * rows are grouped into S blocks with MedicationplanUtils.transformInBlocks.
 */
package com.ibm.ega.medicationplanxml.legacy.parser

import android.text.TextUtils

import com.ibm.ega.medicationplanxml.legacy.models.HealthStatus
import com.ibm.ega.medicationplanxml.legacy.models.Ingredient
import com.ibm.ega.medicationplanxml.legacy.models.MedicalFacility
import com.ibm.ega.medicationplanxml.legacy.models.Medicationplan
import com.ibm.ega.medicationplanxml.legacy.models.Patient
import com.ibm.ega.medicationplanxml.legacy.models.Row
import com.ibm.ega.medicationplanxml.legacy.models.RowType
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.booleanAttr
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.floatAttr
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.generateStandaloneClosingTag
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.intAttr
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.lngAttr
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.sexAttr
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.skip
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.stringAttr
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplConverter.writeAttr

import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.LinkedList

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Holds no mutable state, so read and write calls share nothing between them except the constants
 * below.
 */
object SerializationApiImplProcessing {
    private const val OPENING = "<"
    /**
     * Ends a start tag that will have child elements; a matching closing tag must follow.
     */
    private const val CLOSING = ">"
    /**
     * Closes an element with no children, giving for example <X t="..."/>.
     */
    private const val SINGLE_CLOSING = "/>"

    @Throws(
        IOException::class,
        XmlPullParserException::class,
        IllegalArgumentException::class,
        IllegalStateException::class
    )
    /**
     * Reads a whole plan from a stream; medicationplanVersion seeds the shared attributes object
     * before the root's own "v" attribute is applied.
     */
    fun readMedicationplan(payload: InputStream, medicationplanVersion: Long): Medicationplan {
        val parserFactory = XmlPullParserFactory.newInstance()

        val parser = parserFactory.newPullParser()
        // A null encoding tells the pull parser to detect the input encoding itself.
        parser.setInput(payload, null)
        // Moves past the XML declaration and whitespace to the first start tag, so the private
        // overload can require MP there.
        parser.nextTag()
        return readMedicationplan(parser, medicationplanVersion)
    }

    @Throws(
        IOException::class,
        XmlPullParserException::class,
        IllegalArgumentException::class,
        IllegalStateException::class
    )
    private fun readMedicationplan(parser: XmlPullParser, medicationplanVersion: Long): Medicationplan {
        // Throws XmlPullParserException unless the parser sits on an MP start tag.
        parser.require(XmlPullParser.START_TAG, null, "MP")

        val attributes = SerializationApiImplAttributes(medicationplanVersion)
        // The root's "v" attribute must be set before any child is read, because readPatient
        // checks the resulting version.
        attributes.setProcessMedicationplanVersion(parser.lngAttr("v"))

        val result = Medicationplan()
        // Takes the version after setProcessMedicationplanVersion has run, not the raw "v" value.
        result.version = attributes.processMedicationplanVersion
        result.currentPage = parser.intAttr("a")
        result.locale = parser.stringAttr("l")
        result.patchNumber = parser.intAttr("p")
        // The hex "U" attribute becomes the guid; writeMedicationplan turns it back with toHex.
        result.guid = MedicationplanUtils.fromHex(parser.stringAttr("U"))
        result.pageCount = parser.intAttr("z")

        val rowlist = LinkedList<Row>()

        // Text and whitespace events fall through the continue. The loop ends at the first
        // END_TAG, which is MP's own only if every child reader or skip consumed its child
        // completely.
        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            when (parser.name) {
                "P" -> {
                    result.patient = readPatient(parser, attributes)
                }
                "O" -> {
                    result.healthStatus = readHealthStatus(parser, attributes)
                }
                "S" -> {
                    // Passes the number of rows already collected so positions keep counting
                    // across blocks. With two rows from a first S block, the next block's
                    // subheading gets position 2.
                    rowlist.addAll(readBlock(parser, attributes, rowlist.size))
                }
                "A" -> {
                    result.medicalFacility = readMedicalFacility(parser)
                }
                else -> {
                    parser.skip()
                }
            }
        }

        // rows is only assigned when at least one row was read, so a plan without S blocks keeps
        // the model's default.
        if (rowlist.size > 0) {
            result.rows = rowlist
        }

        return result
    }

    @Throws(
        IOException::class,
        XmlPullParserException::class,
        IllegalArgumentException::class,
        IllegalStateException::class
    )
    /**
     * Builds a Patient from attributes only; any child elements are skipped.
     */
    private fun readPatient(parser: XmlPullParser, attributes: SerializationApiImplAttributes): Patient {
        parser.require(XmlPullParser.START_TAG, null, "P")

        val patient = Patient()
        patient.egk = parser.stringAttr("egk")
        patient.firstname = parser.stringAttr("g")
        patient.lastname = parser.stringAttr("f")
        // Compatibility case: a non-empty birthday is converted to the newer date string only when
        // compatibility mode is on and the processed version is 23 or lower. Version 24 keeps the
        // date as written.
        var birthday = parser.stringAttr("b")
        // Datumsformat anpassen, falls die Mepla-Version pre-24 ist
        if (!TextUtils.isEmpty(birthday)
            && attributes.isCompatibilityMode
            && attributes.processMedicationplanVersion <= 23L
        ) {
            // The !! cannot fail here, because TextUtils.isEmpty returns true for null and the
            // branch is only entered when it is false.
            birthday = MedicationplanV23Utils.transformToV24DateString(birthday!!)
        }
        patient.birthday = birthday
        patient.sex = parser.sexAttr("s")
        patient.affix = parser.stringAttr("z")
        patient.prefix = parser.stringAttr("v")
        patient.title = parser.stringAttr("t")
        // creationDate records the time of parsing, not a value from the XML.
        patient.creationDate = Date()

        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            parser.skip()
        }

        return patient
    }

    @Throws(
        IOException::class,
        XmlPullParserException::class,
        IllegalArgumentException::class,
        IllegalStateException::class
    )
    /**
     * Reads health data from attributes. Height is parsed as an int, while weight and creatinine
     * are parsed as floats.
     */
    private fun readHealthStatus(parser: XmlPullParser, attributes: SerializationApiImplAttributes): HealthStatus {
        parser.require(XmlPullParser.START_TAG, null, "O")

        val healthStatus = HealthStatus()
        healthStatus.allergy = parser.stringAttr("ai")
        // Pregnancy and breastfeeding are flags read through booleanAttr.
        healthStatus.pregnant = parser.booleanAttr("p")
        healthStatus.breastfeed = parser.booleanAttr("b")
        healthStatus.weight = parser.floatAttr("w")
        healthStatus.height = parser.intAttr("h")
        healthStatus.creatinine = parser.floatAttr("c")
        healthStatus.text = parser.stringAttr("x")
        // As for the other elements, the timestamp is the time of parsing.
        healthStatus.creationDate = Date()

        // O has no meaningful children, so everything nested is skipped.
        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            parser.skip()
        }

        return healthStatus
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun readMedicalFacility(parser: XmlPullParser): MedicalFacility {
        parser.require(XmlPullParser.START_TAG, null, "A")

        val medicalFacility = MedicalFacility()
        medicalFacility.name = parser.stringAttr("n")
        medicalFacility.laNr = parser.stringAttr("lanr")
        medicalFacility.idf = parser.stringAttr("idf")
        medicalFacility.street = parser.stringAttr("s")
        medicalFacility.postalCode = parser.stringAttr("z")
        medicalFacility.city = parser.stringAttr("c")
        medicalFacility.phone = parser.stringAttr("p")
        medicalFacility.mail = parser.stringAttr("e")
        medicalFacility.kik = parser.stringAttr("kik")
        medicalFacility.printDate = parser.stringAttr("t")
        medicalFacility.creationDate = Date()

        // Any children of A are skipped until A's end tag.
        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            parser.skip()
        }

        return medicalFacility
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun readBlock(parser: XmlPullParser, attributes: SerializationApiImplAttributes, startCounter: Int): List<Row> {
        var counter = startCounter
        parser.require(XmlPullParser.START_TAG, null, "S")

        val list = LinkedList<Row>()

        val row = Row()
        // A non-empty "c" makes a coded subheading. Otherwise the row becomes a text subheading,
        // even when "t" is also absent.
        if (!TextUtils.isEmpty(parser.stringAttr("c"))) {
            row.type = RowType.SUBHEADING_CODE
            row.subheadingCode = parser.stringAttr("c")
        } else {
            row.type = RowType.SUBHEADING_TEXT
            row.subheadingText = parser.stringAttr("t")
        }
        row.creationDate = Date()
        // The subheading takes startCounter itself, and children continue from startCounter + 1.
        row.position = counter
        counter++
        list.add(row)

        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            // counter advances only for recognised children, so skipped tags leave no gaps.
            // Example: startCounter 0 with children M, Y, X gives positions 0, 1 and 2.
            when (parser.name) {
                "M" -> {
                    val medication = readMedication(parser, attributes, counter)
                    counter++
                    list.add(medication)
                }
                "X" -> {
                    val freetext = readFreeText(parser, attributes, counter)
                    counter++
                    list.add(freetext)
                }
                "R" -> {
                    val formulation = readFormulation(parser, attributes, counter)
                    counter++
                    list.add(formulation)
                }
                else -> {
                    parser.skip()
                }
            }
        }

        return list
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun readMedication(parser: XmlPullParser, attributes: SerializationApiImplAttributes, counter: Int): Row {
        parser.require(XmlPullParser.START_TAG, null, "M")

        val row = Row()
        row.type = RowType.MEDICATION
        row.position = counter
        val pzn = parser.stringAttr("p")
        // A present PZN is passed through normalizePzn; a missing one stays null.
        row.pzn = if (pzn != null) MedicationplanUtils.normalizePzn(pzn) else null
        row.name = parser.stringAttr("a")
        row.pharmaceuticalFormCode = parser.stringAttr("f")
        row.pharmaceuticalFormName = parser.stringAttr("fd")
        row.dosageMorning = parser.stringAttr("m")
        row.dosageNoon = parser.stringAttr("d")
        row.dosageEvening = parser.stringAttr("v")
        row.dosageNight = parser.stringAttr("h")
        row.dosageSpecial = parser.stringAttr("t")
        row.dosageUnitCode = parser.stringAttr("du")
        row.dosageUnitFreeText = parser.stringAttr("dud")
        row.generalNote = parser.stringAttr("i")
        row.reason = parser.stringAttr("r")
        row.additionalRow = parser.stringAttr("x")
        row.creationDate = Date()

        val ingredients = LinkedList<Ingredient>()

        // Only W children become ingredients; anything else is skipped.
        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            if (parser.name == "W") {
                val ingredient = readIngredient(parser, attributes)
                ingredients.add(ingredient)
            } else {
                parser.skip()
            }
        }

        // ingredients stays unset when none were read, just as rows does on the plan.
        if (ingredients.size > 0) {
            row.ingredients = ingredients
        }
        return row
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun readIngredient(parser: XmlPullParser, attributes: SerializationApiImplAttributes): Ingredient {
        parser.require(XmlPullParser.START_TAG, null, "W")

        val ingredient = Ingredient()
        ingredient.name = parser.stringAttr("w")
        ingredient.strength = parser.stringAttr("s")
        ingredient.creationDate = Date()

        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            parser.skip()
        }

        return ingredient
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun readFormulation(parser: XmlPullParser, attributes: SerializationApiImplAttributes, counter: Int): Row {
        parser.require(XmlPullParser.START_TAG, null, "R")

        val row = Row()
        row.type = RowType.FORMULATION
        row.position = counter
        row.formulation = parser.stringAttr("t")
        row.additionalRow = parser.stringAttr("x")
        row.creationDate = Date()

        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            parser.skip()
        }

        return row
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalStateException::class)
    private fun readFreeText(parser: XmlPullParser, attributes: SerializationApiImplAttributes, counter: Int): Row {
        parser.require(XmlPullParser.START_TAG, null, "X")

        val row = Row()
        row.type = RowType.FREE_TEXT
        row.position = counter
        row.text = parser.stringAttr("t")
        row.creationDate = Date()

        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            parser.skip()
        }

        return row
    }

    /**
     * Builds the whole document as one string. The root attributes come first, then P, A and O
     * (always written, even when their model is null), then the S blocks, then MP's closing tag.
     */
    fun writeMedicationplan(medicationplan: Medicationplan): String {

        val stringBuilder = StringBuilder("<MP")
        stringBuilder.append(writeAttr("v", medicationplan.version))
        stringBuilder.append(writeAttr("U", MedicationplanUtils.toHex(medicationplan.guid, 32)))
        // z and a are written only for plans of more than one page. A pageCount of null or 1
        // leaves out both the page count and the current page.
        if (medicationplan.pageCount != null && medicationplan.pageCount!! > 1) {
            stringBuilder.append(writeAttr("z", medicationplan.pageCount))
            stringBuilder.append(writeAttr("a", medicationplan.currentPage))
        }
        stringBuilder.append(writeAttr("p", medicationplan.patchNumber))
        stringBuilder.append(writeAttr("l", medicationplan.locale))
        // Closes the MP start tag, since child elements always follow.
        stringBuilder.append(">")
        stringBuilder.append(writePatient(medicationplan.patient))
        stringBuilder.append(writeMedicalFacility(medicationplan.medicalFacility))
        stringBuilder.append(writeHealthStatus(medicationplan.healthStatus))
        // writeBlock requires rows to be non-null; its !! throws NullPointerException otherwise.
        stringBuilder.append(writeBlock(medicationplan.rows))
        stringBuilder.append(generateStandaloneClosingTag("MP"))
        return stringBuilder.toString()
    }

    /**
     * A null patient still yields an empty self-closing P element.
     */
    private fun writePatient(patient: Patient?): String {
        val stringBuilder = StringBuilder("<P")
        if (patient != null) {
            stringBuilder.append(writeAttr("g", patient.firstname))
            stringBuilder.append(writeAttr("f", patient.lastname))
            stringBuilder.append(writeAttr("egk", patient.egk))
            stringBuilder.append(writeAttr("b", patient.birthday))
            stringBuilder.append(writeAttr("s", patient.sex))
            stringBuilder.append(writeAttr("t", patient.title))
            stringBuilder.append(writeAttr("v", patient.prefix))
            // The attribute order differs from the order used for reading; the parser looks
            // attributes up by name, so order is not significant there.
            stringBuilder.append(writeAttr("z", patient.affix))
        }
        stringBuilder.append(SINGLE_CLOSING)
        return stringBuilder.toString()
    }

    /**
     * A null facility gives an empty self-closing A element. "t" carries the print date string
     * unchanged.
     */
    private fun writeMedicalFacility(medicalFacility: MedicalFacility?): String {
        val stringBuilder = StringBuilder("<A")
        if (medicalFacility != null) {
            stringBuilder.append(writeAttr("n", medicalFacility.name))
            stringBuilder.append(writeAttr("lanr", medicalFacility.laNr))
            stringBuilder.append(writeAttr("idf", medicalFacility.idf))
            stringBuilder.append(writeAttr("kik", medicalFacility.kik))
            stringBuilder.append(writeAttr("s", medicalFacility.street))
            stringBuilder.append(writeAttr("z", medicalFacility.postalCode))
            stringBuilder.append(writeAttr("c", medicalFacility.city))
            stringBuilder.append(writeAttr("p", medicalFacility.phone))
            stringBuilder.append(writeAttr("e", medicalFacility.mail))
            stringBuilder.append(writeAttr("t", medicalFacility.printDate))
        }
        stringBuilder.append(SINGLE_CLOSING)
        return stringBuilder.toString()
    }

    /**
     * A null health status gives an empty self-closing O element. Booleans and numbers are
     * formatted by the writeAttr overloads.
     */
    private fun writeHealthStatus(healthStatus: HealthStatus?): String {
        val stringBuilder = StringBuilder("<O")
        if (healthStatus != null) {
            stringBuilder.append(writeAttr("w", healthStatus.weight))
            stringBuilder.append(writeAttr("h", healthStatus.height))
            stringBuilder.append(writeAttr("c", healthStatus.creatinine))
            stringBuilder.append(writeAttr("ai", healthStatus.allergy))
            stringBuilder.append(writeAttr("b", healthStatus.breastfeed))
            stringBuilder.append(writeAttr("p", healthStatus.pregnant))
            stringBuilder.append(writeAttr("x", healthStatus.text))
        }
        stringBuilder.append(SINGLE_CLOSING)
        return stringBuilder.toString()
    }

    /**
     * Each pair from transformInBlocks is destructured into a heading row and its child rows. Only
     * SUBHEADING_CODE and SUBHEADING_TEXT headings produce output, and a pair with any other
     * heading type is dropped with its children.
     */
    private fun writeBlock(rows: Collection<Row>?): String {
        val stringBuilder = StringBuilder()
        val blocks = MedicationplanUtils.transformInBlocks(rows!!)
        for ((row, childRows) in blocks) {
            if (RowType.SUBHEADING_CODE == row.type) {
                val stringBuilderBlock = StringBuilder("<S")
                stringBuilderBlock.append(writeAttr("c", row.subheadingCode))
                // A block with children gets ">" plus the rows plus a closing S tag. A block with
                // a null or empty child list becomes self-closing, for example <S c="..."/>.
                if (childRows != null && childRows.size > 0) {
                    stringBuilderBlock.append(CLOSING)
                    stringBuilderBlock.append(writeRows(childRows))
                    stringBuilderBlock.append(generateStandaloneClosingTag("S"))
                } else {
                    stringBuilderBlock.append(SINGLE_CLOSING)
                }
                stringBuilder.append(stringBuilderBlock)
            } else if (RowType.SUBHEADING_TEXT == row.type) {
                val stringBuilderBlock = StringBuilder("<S")
                // A text heading writes only "t", mirroring readBlock, which uses "t" whenever "c"
                // is empty.
                stringBuilderBlock.append(writeAttr("t", row.subheadingText))
                if (childRows != null && childRows.size > 0) {
                    stringBuilderBlock.append(CLOSING)
                    stringBuilderBlock.append(writeRows(childRows))
                    stringBuilderBlock.append(generateStandaloneClosingTag("S"))
                } else {
                    stringBuilderBlock.append(SINGLE_CLOSING)
                }
                stringBuilder.append(stringBuilderBlock)
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Dispatches by row type. Rows of any other type, such as a subheading inside a child list,
     * produce no output.
     */
    private fun writeRows(rows: List<Row>): String {
        val stringBuilder = StringBuilder()
        for (row in rows) {
            if (RowType.MEDICATION == row.type) {
                stringBuilder.append(writeMedication(row))
            } else if (RowType.FREE_TEXT == row.type) {
                stringBuilder.append(writeFreeText(row))
            } else if (RowType.FORMULATION == row.type) {
                stringBuilder.append(writeFormulation(row))
            }
        }
        return stringBuilder.toString()
    }

    private fun writeMedication(row: Row): String {
        val stringBuilder = StringBuilder()
        // The type check repeats writeRows' dispatch, so a non-medication row returns an empty
        // string.
        if (RowType.MEDICATION == row.type) {
            stringBuilder.append("<M")
            stringBuilder.append(writeAttr("p", row.pzn))
            // the name is only written for rows without a PZN
            if (TextUtils.isEmpty(row.pzn)) {
                stringBuilder.append(writeAttr("a", row.name))
            }
            stringBuilder.append(writeAttr("f", row.pharmaceuticalFormCode))
            stringBuilder.append(writeAttr("fd", row.pharmaceuticalFormName))
            stringBuilder.append(writeAttr("m", row.dosageMorning))
            stringBuilder.append(writeAttr("d", row.dosageNoon))
            stringBuilder.append(writeAttr("v", row.dosageEvening))
            stringBuilder.append(writeAttr("h", row.dosageNight))
            stringBuilder.append(writeAttr("t", row.dosageSpecial))
            stringBuilder.append(writeAttr("du", row.dosageUnitCode))
            stringBuilder.append(writeAttr("dud", row.dosageUnitFreeText))
            stringBuilder.append(writeAttr("i", row.generalNote))
            stringBuilder.append(writeAttr("r", row.reason))
            stringBuilder.append(writeAttr("x", row.additionalRow))
            val ingredients = row.ingredients
            // Both a null and an empty ingredient list end M as self-closing. Only a non-empty
            // list opens the tag and writes a closing M tag.
            if (ingredients != null) {
                if (ingredients.size > 0) {
                    stringBuilder.append(CLOSING)
                    // writeIngredient may return an empty string. A list containing only empty
                    // ingredients therefore still yields an open M tag and a closing M tag with
                    // nothing between them.
                    for (ingredient in ingredients) {
                        stringBuilder.append(writeIngredient(ingredient))
                    }
                    stringBuilder.append(generateStandaloneClosingTag("M"))
                } else {
                    stringBuilder.append(SINGLE_CLOSING)
                }
            } else {
                stringBuilder.append(SINGLE_CLOSING)
            }
        }
        return stringBuilder.toString()
    }

    private fun writeFreeText(row: Row): String {
        val stringBuilder = StringBuilder()
        // Returns an empty string for any row that is not FREE_TEXT.
        if (RowType.FREE_TEXT == row.type) {
            stringBuilder.append("<X")
            stringBuilder.append(writeAttr("t", row.text))
            stringBuilder.append(SINGLE_CLOSING)
        }
        return stringBuilder.toString()
    }

    private fun writeFormulation(row: Row): String {
        val stringBuilder = StringBuilder()
        // Returns an empty string for any row that is not FORMULATION. Only "t" and "x" are
        // written, matching what readFormulation reads.
        if (RowType.FORMULATION == row.type) {
            stringBuilder.append("<R")
            stringBuilder.append(writeAttr("t", row.formulation))
            stringBuilder.append(writeAttr("x", row.additionalRow))
            stringBuilder.append(SINGLE_CLOSING)
        }
        return stringBuilder.toString()
    }

    private fun writeIngredient(ingredient: Ingredient?): String {
        val stringBuilder = StringBuilder()
        // An ingredient is left out entirely when it is null or when both its name and strength
        // are null. An ingredient with only a strength is still written as a W element.
        if (ingredient != null && (ingredient.name != null || ingredient.strength != null)) {
            stringBuilder.append("<W")
            stringBuilder.append(writeAttr("w", ingredient.name))
            stringBuilder.append(writeAttr("s", ingredient.strength))
            stringBuilder.append(SINGLE_CLOSING)
        }
        return stringBuilder.toString()
    }
}
