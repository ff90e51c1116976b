/*
 * Turns a medication plan into its data-matrix XML string and back by handing the work to
 * SerializationApiImplProcessing. Reading encodes the payload as UTF-8 bytes and streams them to
 * the reader together with the requested plan version. I/O, XML pull, illegal-argument and
 * illegal-state failures are mapped to DeserializeException. Instances come only from getInstance,
 * which keeps one shared object.
 */
package com.ibm.ega.medicationplanxml.legacy.parser

import com.ibm.ega.medicationplanxml.legacy.exceptions.DeserializeException
import com.ibm.ega.medicationplanxml.legacy.models.Medicationplan
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset
import org.xmlpull.v1.XmlPullParserException

/**
 * Implementation of [SerializationApi].
 */
class SerializationApiImpl // no instantiation allowed
/**
 * Private, so getInstance is the only way to obtain an instance.
 */
private constructor() : SerializationApi {

    override fun toDataMatrixPayload(medicationplan: Medicationplan): String {
        return SerializationApiImplProcessing.writeMedicationplan(medicationplan)
    }

    @Throws(DeserializeException::class)
    override fun fromDataMatrixPayload(
        payload: String,
        medicationplanVersion: Long
    ): Medicationplan {
        // Each of the four caught failures is logged and rethrown as DeserializeException carrying
        // the original cause. Any other exception type passes through unchanged.
        return try {
            val byteArrayInputStream = ByteArrayInputStream(
                payload.toByteArray(
                    charset("UTF-8")
                )
            )
            val medicationplan = SerializationApiImplProcessing.readMedicationplan(
                byteArrayInputStream,
                medicationplanVersion
            )
            // Closing happens only on success; for a byte-array stream this releases nothing.
            byteArrayInputStream.close()
            medicationplan
        } catch (e: IOException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImpl: Couldn't parse the medicationplan", e)
            throw DeserializeException("Couldn't parse the payload of the medicationplan data-matrix", e)
        } catch (e: XmlPullParserException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImpl: Couldn't parse the medicationplan", e)
            throw DeserializeException("Couldn't parse the payload of the medicationplan data-matrix", e)
        } catch (e: IllegalArgumentException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImpl: Couldn't parse the medicationplan", e)
            throw DeserializeException("Couldn't parse the payload of the medicationplan data-matrix", e)
        } catch (e: IllegalStateException) {
            MedicationPlanXMLParserLegacyLogger.e("SerializationApiImpl: Couldn't parse the medicationplan", e)
            throw DeserializeException("Couldn't parse the payload of the medicationplan data-matrix", e)
        }

    }

    companion object {

        private var instance: SerializationApi? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards.
         */
        fun getInstance(): SerializationApi {
            if (instance == null) {
                instance = SerializationApiImpl()
            }
            return instance!!
        }
    }
}
