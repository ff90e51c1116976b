/*
 * Joins the base links container behavior with the engine link setters, so it can be built from
 * either an activity or a fragment.
 */
package com.ibm.health.engine.util

import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.links.BaseCommonLinksContainerView

internal class DefaultEngineCommonLinksViewImpl : BaseCommonLinksContainerView, DefaultEngineCommonLinksView {
    constructor(activity: CommonBaseActivity) : super(activity)
    constructor(fragment: CommonBaseFragment) : super(fragment)
}
