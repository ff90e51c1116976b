/*
 * Holds the open-source dependency list for the licenses screen. On creation it launches a single
 * load through GetOpenSourceLicensesUseCase in the given scope and exposes the result as a
 * read-only StateFlow.
 */
package com.ibm.health.engine.licenses

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.ErrorEvents
import com.ibm.health.common.dependencies.Dependency
import com.ibm.health.engine.engineDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class EngineOssLicensesViewModel(
    scope: CoroutineScope,
    private val getOpenSourceLicensesUseCase: GetOpenSourceLicensesUseCase = engineDeps.openSourceLicensesUseCase
) : BaseReactiveState<ErrorEvents>(scope) {

    /**
     * Starts as an empty list, so observers see nothing until the launched load assigns its
     * result.
     */
    private val _dependencies: MutableStateFlow<List<Dependency>> = MutableStateFlow(emptyList())
    val dependencies: StateFlow<List<Dependency>> = _dependencies.asStateFlow()

    init {
        launch {
             _dependencies.value = getOpenSourceLicensesUseCase.execute()
        }
    }
}
