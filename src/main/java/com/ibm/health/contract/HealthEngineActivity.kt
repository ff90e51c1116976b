/*
 * Base activity that sends dialog actions into a private DialogBus and progress updates into a
 * private ProgressBus. Subscribers listen through the DialogDistributor and ProgressDistributor
 * observables. Each activity instance creates its own buses, so a subscriber sees only the events
 * that pass through that instance. Subclasses must implement navigateToTab.
 */
package com.ibm.health.contract

import com.ibm.health.contract.components.DialogBus
import com.ibm.health.contract.components.DialogDistributor
import com.ibm.health.contract.components.progress.Progress
import com.ibm.health.contract.components.progress.ProgressBus
import com.ibm.health.contract.components.progress.ProgressDistributor
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.dialog.DialogView
import io.reactivex.Observable

abstract class HealthEngineActivity : CommonBaseActivity(), DialogView,
    DialogDistributor, ProgressDistributor {

    private val dialogBus = DialogBus()
    private val progressBus = ProgressBus()

    abstract fun navigateToTab(tabName: String)

    // DialogView

    override fun onDialogAction(dialogId: Int, dialogTag: String) {
        dialogBus.onDialogAction(dialogId, dialogTag)
    }

    // DialogDistributor

    override fun dialogClosedObservable(): Observable<Int> =
        dialogBus.dialogClosedObservable()

    // ProgressDistributor

    override fun updateProgress(progress: Progress) {
        progressBus.updateProgress(progress)
    }

    override fun finishProgress() {
        progressBus.finishProgress()
    }

    override fun progressObservable(): Observable<Progress> =
        progressBus.progressObservable()

}
