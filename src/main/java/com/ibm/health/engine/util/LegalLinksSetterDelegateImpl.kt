package com.ibm.health.engine.util

import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.ui.links.CommonLinksView
import io.reactivex.Completable

internal class LegalLinksSetterDelegateImpl(
    private val scheduler: SchedulerProvider
) : LegalLinksSetterDelegate {

    /**
     * Deferred until subscribed; it touches views, so it runs on main.
     */
    override fun setLegalLinks(view: CommonLinksView): Completable =
        Completable.fromAction {
            // Fully qualified so it reaches the top-level function, not this override, which would
            // recurse.
            com.ibm.health.contract.setLegalLinks(view)
        }
            .subscribeOn(scheduler.main)

}
