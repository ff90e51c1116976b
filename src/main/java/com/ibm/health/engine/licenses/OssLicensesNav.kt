/*
 * Parcelable navigation target whose build creates the open-source licenses Compose screen.
 */
package com.ibm.health.engine.licenses

import com.ibm.health.common.navigation.android.compose.ComposeNav
import kotlinx.parcelize.Parcelize

@Parcelize
class OssLicensesNav : ComposeNav() {
    override fun build() = OssLicensesScreen()
}
