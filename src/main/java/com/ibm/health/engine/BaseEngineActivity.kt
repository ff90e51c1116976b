/*
 * Gives engine screens a shared abstract activity type with no additions.
 */
package com.ibm.health.engine

import com.ibm.health.ui.CommonBaseActivity

abstract class BaseEngineActivity : CommonBaseActivity()
