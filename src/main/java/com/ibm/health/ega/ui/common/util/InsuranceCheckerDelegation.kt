/*
 * Answers the private insurance question by asking EgaFeatureConfigProvider again on every read.
 */
package com.ibm.health.ega.ui.common.util

import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider

internal class InsuranceCheckerDelegation : InsuranceChecker {

    override val isPrivateHealthInsurance: Boolean get() = EgaFeatureConfigProvider.checkIfIsPkv()
}
