/*
 * Declares parsing XML medication plan pages and uploading them as one composition, decoding as
 * UTF-8 by default.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.medication.models.medication.item.Composition
import io.reactivex.Single
import java.nio.charset.Charset

interface EgaMedicationPlanXMLUseCase {

    fun parseAndUpload(xmlPages: List<String>, charset: Charset = Charset.forName("UTF-8")): Single<Composition>
}
