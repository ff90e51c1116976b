package com.ibm.ega.android.organization.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.Organization

/**
 * Interface to retrieve organizations by an identifier.
 */
interface EgaOrganizationInteractor : Interactor<String, Organization, EgaError>
