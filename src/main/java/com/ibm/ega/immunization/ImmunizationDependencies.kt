/*
 * Builds the immunization interactors for one backend environment, which defaults to Dev. The init
 * block runs initialise during construction. It creates one communication configuration and uses
 * it to build both the communication provider and the immunization provider. It then assigns every
 * lateinit field from those providers, so no field is left unset once the constructor returns.
 */
package com.ibm.ega.immunization

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.Environment
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain

import okhttp3.OkHttpClient

class ImmunizationDependencies(private val environment: Environment = Environment.Dev) {

    private lateinit var sessionInteractor: SessionInteractor
    private lateinit var okHttpClient: OkHttpClient
    /**
     * Public lateinit fields are set once in initialise and can be replaced by callers afterwards.
     */
    lateinit var vaccineCodeInteractor: Listable<VaccineCodePlain, EgaError>
    lateinit var reasonCodeInteractor: Listable<ReasonCodePlain, EgaError>
    lateinit var immunizationInteractor: EgaImmunizationInteractor

    /**
     * Must stay after the property declarations and call initialise, or reading any lateinit field
     * throws UninitializedPropertyAccessException.
     */
    init {
        initialise()
    }

    private fun initialise() {
        // The same comConfig instance goes to both providers, so session, HTTP client and
        // immunization interactors all target one environment.
        val comConfig = CommunicationProvider.Configuration(environment = environment)
        val communicationProvider = CommunicationProvider.Factory.get(comConfig)
        val config = ImmunizationProvider.Configuration(
            communicationConfiguration = comConfig
        )
        val immunizationProvider = ImmunizationProvider.Factory.get(config)
        sessionInteractor = communicationProvider.provideSessionInteractor()
        okHttpClient = communicationProvider.provideOkHttpClient()
        vaccineCodeInteractor = immunizationProvider.provideVaccineCodeInteractor()
        reasonCodeInteractor = immunizationProvider.provideReasonCodeInteractor()
        immunizationInteractor = immunizationProvider.provideImmunizationInteractor()
    }
}
