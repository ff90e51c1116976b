/*
 * Lets implementers choose pkv when isPrivateHealthInsurance is true, otherwise gkv.
 */
package com.ibm.health.contract

interface InsuranceChecker {
    val isPrivateHealthInsurance: Boolean
    fun <T> getInsuranceAlternative(pkv: T, gkv: T): T {
        return if (isPrivateHealthInsurance) pkv else gkv
    }
}
