/*
 * Names the two kinds of contract consent an entry can carry.
 */
package com.ibm.health.contract.components

enum class ContractConsentType {
    TERMS_AND_CONDITIONS,
    MEDICATION_PLAN
}
