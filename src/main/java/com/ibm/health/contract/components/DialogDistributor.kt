package com.ibm.health.contract.components

import com.ibm.health.ui.dialog.DialogListener

import io.reactivex.Observable

/**
 * An implementation is a combination of a DialogListener, which can be used to listen to a dialog event,
 * and an another one, which exposes an [Observable], which one can subscribe to, to get notified if the dialog has
 * an event.
 */
interface DialogDistributor: DialogListener {

    /**
     *  @see DialogListener.onDialogAction
     */
    override fun onDialogAction(dialogId: Int, dialogTag: String)


    /**
     * Returns an Observable, to which all implemenetations can subscribe.
     */
    fun dialogClosedObservable(): Observable<Int>
}
