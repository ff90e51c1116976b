/*
 * Collects the pages of one medication plan from XML strings and merges them into a single
 * Medicationplan. Each parsePage call reads one page, checks its data model version, id and page
 * numbering against the pages already held, and appends it to medicationPlans. totalPages,
 * missingPages and isComplete only read that list, and reset clears it. Callers are expected to
 * parse pages until isComplete is true and then call mergePages; once complete, further parsePage
 * calls throw.
 */
package com.ibm.ega.medicationplanxml.parser

import com.ibm.ega.medicationplanxml.legacy.models.Medicationplan
import com.ibm.ega.medicationplanxml.legacy.parser.SerializationApiImplProcessing
import com.ibm.health.common.logging.Lumber
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset
import org.xmlpull.v1.XmlPullParserException

/**
 * Page-wise parser for [String] representation of XML containing [Medicationplan] as data model for the parsed data.
 * The parser is able to process medication plans according to specification from [SUPPORTED_VERSION_MIN] up to [SUPPORTED_VERSION_MAX].
 */
class MedicationPlanXMLParser {
  /**
   * Pages accepted so far, in arrival order. The first element supplies the guid and pageCount
   * that later pages are checked against.
   */
  private val medicationPlans: MutableList<Medicationplan> = mutableListOf()


  companion object {
    // Inclusive version range; the first read of every page uses the minimum.
    const val SUPPORTED_VERSION_MIN = 23
    const val SUPPORTED_VERSION_MAX = 26
  }

  /**
   * Parse and process an XML page of a medication plan.
   * The [xml] should be one page of a multi-page medication plan or a single-page plan.
   * @throws [MedicationPlanXMLParserException] if any error occurs while parsing.
   */
  fun parsePage(
      xml: String,
      /**
       * UTF-8 is default
       */
      charset: Charset = Charset.forName("UTF-8")
  ) {
    // Nullable so the finally block can close whichever stream is open at the time of an
    // exception.
    var inputStream: ByteArrayInputStream? = null
    try {
      if (isComplete()) {
        throw MedicationPlanXMLParserException.MedicationPlanCompleteException
      }
      inputStream = ByteArrayInputStream(xml.toByteArray(charset))
      // First pass reads with the minimum version only to learn the declared version. For a page
      // declaring version 25, this read uses 23 and the re-read below uses 25.
      var medicationPlan = SerializationApiImplProcessing.readMedicationplan(
          inputStream, SUPPORTED_VERSION_MIN.toLong())
      // A null version skips the range check and keeps the result of the read at version 23.
      val dmVersion = medicationPlan.version
      // reject versions outside the supported range
      if (dmVersion != null) {
        if (dmVersion > SUPPORTED_VERSION_MAX) {
          throw MedicationPlanXMLParserException.UnsupportedVersionException
        } else if (dmVersion < SUPPORTED_VERSION_MIN) {
          throw MedicationPlanXMLParserException.UnsupportedVersionException
        } else if (dmVersion != SUPPORTED_VERSION_MIN.toLong()) {
          // reset input stream to allow re reading
          inputStream.close()
          // A fresh stream is needed because the first read has consumed the previous one.
          inputStream = ByteArrayInputStream(xml.toByteArray(charset))
          // only parse again if version has changed
          medicationPlan = SerializationApiImplProcessing.readMedicationplan(
              inputStream, dmVersion)
        }
      }
      // The guid is what ties pages together, so a page without one cannot be matched.
      if (medicationPlan.guid == null) {
        throw MedicationPlanXMLParserException.MissingIdException
      }
      val firstPlan = medicationPlans.firstOrNull()
      // With page 1 of plan A held, a page of plan B is refused here before any page-number
      // checks.
      if (firstPlan != null && firstPlan.guid != medicationPlan.guid) {
        throw MedicationPlanXMLParserException.DifferentPlansException
      }
      // A missing currentPage counts as page 1, so only pages numbered 2 or higher need a
      // pageCount.
      if ((medicationPlan.currentPage ?: 1) > 1 && medicationPlan.pageCount == null) {
        throw MedicationPlanXMLParserException.MissingPageCountExcption
      }
      if (medicationPlan.currentPage == null) {
        // A page without currentPage passes only if pageCount is absent or 1, meaning a
        // single-page plan.
        if ((medicationPlan.pageCount ?: 1) > 1) {
          throw MedicationPlanXMLParserException.MissingCurrentPageExcption
        }
      }
      // The comparison is on nullable values, so a second page with a null currentPage matches an
      // earlier null one and is refused.
      if (medicationPlans.any { it.currentPage == medicationPlan.currentPage }) {
        throw MedicationPlanXMLParserException.DuplicatePageException(medicationPlan.currentPage)
      }
      medicationPlans.add(medicationPlan)
    } catch (ex: IOException) {
      // wrap IOExceptions in a DeserializeException
      Lumber.e(ex, "SerializationApiImpl: Couldn't parse the medicationplan")
      // Only these four exception types are logged and wrapped; any other exception leaves the
      // method unchanged.
      throw MedicationPlanXMLParserException.DeserializeException(ex)
    } catch (ex: XmlPullParserException) {
      // wrap XmlPullParserExceptions in a DeserializeException
      Lumber.e(ex, "SerializationApiImpl: Couldn't parse the medicationplan")
      throw MedicationPlanXMLParserException.DeserializeException(ex)
    } catch (ex: IllegalArgumentException) {
      // wrap IAEs in a DeserializeException
      Lumber.e(ex, "SerializationApiImpl: Couldn't parse the medicationplan")
      throw MedicationPlanXMLParserException.DeserializeException(ex)
    } catch (ex: IllegalStateException) {
      // wrap ISEs in a DeserializeException
      Lumber.e(ex, "SerializationApiImpl: Couldn't parse the medicationplan")
      throw MedicationPlanXMLParserException.DeserializeException(ex)
    } finally {
      // Runs on success and on every throw, including the validation exceptions above.
      inputStream?.close()
    }
  }

  /**
   * Returns number of total pages. Value of [Medicationplan.pageCount] of the first page of the plan.
   */
  fun totalPages(): Int? {
    val plan = medicationPlans.firstOrNull() ?: return null
    // Falls back to currentPage, then to 1; a first page with no pageCount and currentPage 1 gives
    // 1.
    return plan.pageCount ?: plan.currentPage ?: 1
  }

  /**
   * Returns true if all pages have been parsed.
   */
  fun isComplete(): Boolean = missingPages().isEmpty() && medicationPlans.size > 0

  /**
   * Returns an ordered list of the page numbers which are missing.
   */
  fun missingPages(): List<Int> {
    if (medicationPlans.size < 1) return emptyList()
    // A lone page whose pageCount is absent or 1 is a complete single-page plan.
    if (medicationPlans.size == 1 && (medicationPlans.first().pageCount ?: 1) == 1) return emptyList()
    // The first page's pageCount defines the expected range; pages numbered above it are ignored.
    val pageCount = medicationPlans.first().pageCount ?: throw MedicationPlanXMLParserException.MissingPageCountException
    val currentPages = medicationPlans.mapNotNull { it.currentPage }
    // For pageCount 3 with pages 1 and 3 held, this returns [2].
    return (1..pageCount).filter { it !in currentPages }
  }

  /**
   * Builds the merged plan by mutating the first page object in place, so the stored pages change
   * as a side effect.
   */
  fun mergePages(): Medicationplan {
    if (medicationPlans.size > 1) {
      // sortBy puts pages with a null currentPage before numbered ones.
      medicationPlans.sortBy { it.currentPage }
    }
    // reduce starts from the first element as the accumulator; with no parsed pages it throws
    // UnsupportedOperationException.
    return medicationPlans.reduce { acc, medicationplan ->
      acc.apply {
        // Rows are concatenated in page order into a new list, so page 1 rows come first.
        rows = ((rows ?: emptyList()) + (medicationplan.rows ?: emptyList())).toMutableList()
        // For scalar fields, the first non-null value in page order wins.
        guid = guid ?: medicationplan.guid
        validDate = validDate ?: medicationplan.validDate
        expireDate = expireDate ?: medicationplan.expireDate
        version = version ?: medicationplan.version
        pageCount = pageCount ?: medicationplan.pageCount
        locale = locale ?: medicationplan.locale
        guid = guid ?: medicationplan.guid
        patchNumber = patchNumber ?: medicationplan.patchNumber
        expireDate = expireDate ?: medicationplan.expireDate
        healthStatus = healthStatus ?: medicationplan.healthStatus
        // If the accumulator already had a healthStatus, its null sub-fields are filled from the
        // later page. If it took the later page's object on the line above, that same object is
        // now shared, and these lines copy its own values back.
        healthStatus?.apply { pregnant = pregnant ?: medicationplan.healthStatus?.pregnant }
        healthStatus?.apply { breastfeed = breastfeed ?: medicationplan.healthStatus?.breastfeed }
        healthStatus?.apply { allergy = allergy ?: medicationplan.healthStatus?.allergy }
        healthStatus?.apply { weight = weight ?: medicationplan.healthStatus?.weight }
        healthStatus?.apply { height = height ?: medicationplan.healthStatus?.height }
        healthStatus?.apply { creatinine = creatinine ?: medicationplan.healthStatus?.creatinine }
        healthStatus?.apply { text = text ?: medicationplan.healthStatus?.text }
        healthStatus?.apply { creationDate = creationDate ?: medicationplan.healthStatus?.creationDate }
        locale = locale ?: medicationplan.locale
        medicalFacility = medicalFacility ?: medicationplan.medicalFacility
        // Facility sub-fields follow the same first-non-null rule as healthStatus.
        medicalFacility?.apply { name = name ?: medicationplan.medicalFacility?.name }
        medicalFacility?.apply { printDate = printDate ?: medicationplan.medicalFacility?.printDate }
        medicalFacility?.apply { mail = mail ?: medicationplan.medicalFacility?.mail }
        medicalFacility?.apply { street = street ?: medicationplan.medicalFacility?.street }
        medicalFacility?.apply { postalCode = postalCode ?: medicationplan.medicalFacility?.postalCode }
        medicalFacility?.apply { city = city ?: medicationplan.medicalFacility?.city }
        medicalFacility?.apply { phone = phone ?: medicationplan.medicalFacility?.phone }
        medicalFacility?.apply { laNr = laNr ?: medicationplan.medicalFacility?.laNr }
        medicalFacility?.apply { idf = idf ?: medicationplan.medicalFacility?.idf }
        medicalFacility?.apply { kik = kik ?: medicationplan.medicalFacility?.kik }
        medicalFacility?.apply { creationDate = creationDate ?: medicationplan.medicalFacility?.creationDate }
        patchNumber = patchNumber ?: medicationplan.patchNumber
        patient = patient ?: medicationplan.patient
        // Patient sub-fields follow the same first-non-null rule.
        patient?.apply { egk = egk ?: medicationplan.patient?.egk }
        patient?.apply { firstname = firstname ?: medicationplan.patient?.firstname }
        patient?.apply { lastname = lastname ?: medicationplan.patient?.lastname }
        patient?.apply { birthday = birthday ?: medicationplan.patient?.birthday }
        patient?.apply { sex = sex ?: medicationplan.patient?.sex }
        patient?.apply { title = title ?: medicationplan.patient?.title }
        patient?.apply { prefix = prefix ?: medicationplan.patient?.prefix }
        patient?.apply { affix = affix ?: medicationplan.patient?.affix }
        patient?.apply { creationDate = creationDate ?: medicationplan.patient?.creationDate }
        validDate = validDate ?: medicationplan.validDate
        version = version ?: medicationplan.version
      }
    }
  }

  /**
   * Reset and discard the parsed data as if nothing was parsed yet.
   */
  fun reset() = medicationPlans.clear()
}
