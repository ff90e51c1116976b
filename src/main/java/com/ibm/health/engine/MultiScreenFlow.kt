/*
 * Combines several login flows into one: initLogin and onLoginStarted call each flow one after
 * another in list order, while login runs them through parallelMap.
 */
package com.ibm.health.engine

import com.ibm.health.common.utils.parallelMap
import com.ibm.health.contract.LoginScreenFlow

open class MultiScreenFlow(
    val screenFlows: List<LoginScreenFlow>,
) : LoginScreenFlow {
    override suspend fun initLogin() {
        screenFlows.forEach { it.initLogin() }
    }

    override suspend fun login() {
        screenFlows.parallelMap { it.login() }
    }

    override suspend fun onLoginStarted() {
        screenFlows.forEach { it.onLoginStarted() }
    }
}
