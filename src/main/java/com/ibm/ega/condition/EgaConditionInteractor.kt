/*
 * Names the Interactor specialised to String, ConditionResource and EgaError, so condition callers
 * can depend on a single interface type.
 */
package com.ibm.ega.condition

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.condition.ConditionResource

interface EgaConditionInteractor :
    Interactor<String, ConditionResource, EgaError>
