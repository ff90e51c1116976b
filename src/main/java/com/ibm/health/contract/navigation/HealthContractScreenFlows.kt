package com.ibm.health.contract.navigation

import com.ibm.health.common.navigation.android.Navigator

/**
 * Factory for screen flows. Each call takes the Navigator that the returned flow uses for its
 * navigation actions.
 */
interface HealthContractScreenFlows {

    /**
     * Provides an [CoreAgreementScreenFlow] instance.
     *
     * @param navigator the navigator used to perform navigation actions.
     *
     * @return the screen flow implementation.
     */
    fun coreAgreementScreenFlow(navigator: Navigator): CoreAgreementScreenFlow

    /**
     * Provides an [RepresentativeAgreementScreenFlow] instance.
     *
     * @param navigator the navigator used to perform navigation actions.
     *
     * @return the screen flow implementation.
     */
    fun representativeAgreementScreenFlow(navigator: Navigator): RepresentativeAgreementScreenFlow
}
