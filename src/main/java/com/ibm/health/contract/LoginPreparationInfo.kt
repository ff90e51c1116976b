package com.ibm.health.contract

/**
 * Empty interface to pass information from the [LoginPreparationFlow] to the [LoginScreenFlow].
 */
interface LoginPreparationInfo
