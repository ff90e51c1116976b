/*
 * Maps between verification status strings and ConditionVerificationStatus constants by comparing
 * each constant's rawType.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.items.condition.ConditionVerificationStatus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConditionVerificationStatusConverter @Inject constructor() :
    ModelConverter<String, ConditionVerificationStatus> {

    /**
     * A linear scan over all constants returns the first whose rawType exactly equals the input,
     * with case counting.
     */
    override fun to(objFrom: String): ConditionVerificationStatus {
        for (conditionVerificationStatus in ConditionVerificationStatus.values()) {
            if (conditionVerificationStatus.rawType == objFrom) {
                return conditionVerificationStatus
            }
        }
        // Any string with no matching rawType, including an empty one, ends here.
        throw IllegalArgumentException("There is no ConditionVerificationStatus for $objFrom.")
    }

    override fun from(objOf: ConditionVerificationStatus): String = objOf.rawType
}
