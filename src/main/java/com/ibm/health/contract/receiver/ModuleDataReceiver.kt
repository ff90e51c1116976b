/*
 * Declares a receiver taking DeliverableData, completing via a Completable, or a File with a
 * UIReceiverView.
 */
package com.ibm.health.contract.receiver

import com.ibm.health.contract.receiver.model.DeliverableData
import io.reactivex.Completable
import java.io.File

interface ModuleDataReceiver {
    fun receive(deliverableData: DeliverableData): Completable
    fun receiveDocument(file: File, bottomSheetView: UIReceiverView)
}
