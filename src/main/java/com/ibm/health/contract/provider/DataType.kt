/*
 * Enumerates the kinds of data a provider can be asked for.
 */
package com.ibm.health.contract.provider

enum class DataType {
    MEDICATION_PLAN, DOCUMENT, OTHER, REQUESTINSURANCEPROVIDERFLOW
}
