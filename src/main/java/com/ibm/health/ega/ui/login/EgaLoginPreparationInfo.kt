package com.ibm.health.ega.ui.login

import com.ibm.health.contract.LoginPreparationInfo

/**
 * Interface to contain login preparation information.
 */
interface EgaLoginPreparationInfo : LoginPreparationInfo
