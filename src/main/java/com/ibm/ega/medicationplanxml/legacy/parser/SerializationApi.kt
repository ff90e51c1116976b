package com.ibm.ega.medicationplanxml.legacy.parser

import com.ibm.ega.medicationplanxml.legacy.exceptions.DeserializeException
import com.ibm.ega.medicationplanxml.legacy.models.Medicationplan

/**
 * Api for transforming a Medicationplan-Object to an data-matrix representation and vice versa.
 */
interface SerializationApi {

    /**
     * Transforms the medical model into an data-matrix representation
     *
     * @param medicationplan
     * @return medicationplan as data-matrix representation
     */
    fun toDataMatrixPayload(medicationplan: Medicationplan): String

    /**
     * Transforms an data-matrix representation into the medical model representation
     * @param payload
     * @param medicationplanVersion
     * @return medicationplan as medical model
     */
    @Throws(DeserializeException::class)
    fun fromDataMatrixPayload(payload: String, medicationplanVersion: Long): Medicationplan
}
