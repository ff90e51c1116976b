package com.ibm.health.ega.ui.common.util

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.ui.links.CommonLinksView
import io.reactivex.Completable
import com.ibm.health.contract.setLegalLinks

/**
 * The action runs only on subscription and is subscribed on the main scheduler. It therefore runs
 * there whatever thread the caller is on.
 */
internal class LegalLinksSetterDelegateImpl(
    private val scheduler: SchedulerProvider
) : LegalLinksSetterDelegate {

    // With view as receiver the extension is called instead of this member
    override fun setLegalLinks(view: CommonLinksView): Completable =
        Completable.fromAction { view.setLegalLinks() }
            .subscribeOn(scheduler.main)
}
