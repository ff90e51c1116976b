/*
 * A screen that only inflates the maintenance layout and declares a Unit result, so callers can
 * await it without getting a value back.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.ega.ui.R
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.navigation.ScreenResultType
import kotlin.Unit

class MaintenanceFragment :
    CommonBaseFragment(R.layout.ega_fragment_maintenance),
    ScreenResultType<Unit>
