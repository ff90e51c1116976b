/*
 * Declares the access-denied screen by its layout and marks it as returning a Unit result.
 */
package com.ibm.health.ega.ui.authentication.ui

import com.ibm.health.ega.ui.R
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.navigation.ScreenResultType

internal class AccessDeniedFragment :
    CommonBaseFragment(R.layout.ega_authentication_fragment_access_denied),
    ScreenResultType<Unit>
