package com.ibm.health.engine.util

import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.contract.setLegalLinks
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
            // Called on view, so it reaches the extension, not this override, which would recurse.
            view.setLegalLinks()
        }
            .subscribeOn(scheduler.main)

}
