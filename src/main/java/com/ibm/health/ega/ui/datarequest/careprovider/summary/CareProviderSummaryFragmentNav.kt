/*
 * Navigation target that opens the care provider summary fragment; Parcelize makes it parcelable.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.summary

import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

@Parcelize
internal class CareProviderSummaryFragmentNav : FragmentNav(CareProviderSummaryFragment::class)
