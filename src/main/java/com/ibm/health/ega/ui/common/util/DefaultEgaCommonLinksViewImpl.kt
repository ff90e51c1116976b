/*
 * Joins BaseCommonLinksContainerView with the default EGA link setters. It can be built from an
 * activity or a fragment, and both constructors pass straight to the superclass.
 */
package com.ibm.health.ega.ui.common.util

import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.links.BaseCommonLinksContainerView

/**
 * Default implementation of [DefaultEgaCommonLinksView].
 */
internal class DefaultEgaCommonLinksViewImpl : BaseCommonLinksContainerView, DefaultEgaCommonLinksView {
    internal constructor(activity: CommonBaseActivity) : super(activity)
    internal constructor(fragment: CommonBaseFragment) : super(fragment)
}
