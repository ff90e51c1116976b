/*
 * Displays one practitioner's details and acts as the view for PractitionerDetailPresenter. The
 * presenter is built lazily from the id in the launching intent, plus a use case and a scheduler
 * taken from the dependency graph. It is bound in onStart and unbound in onStop, so each return to
 * the foreground runs a fresh load. The presenter then calls the setters below, which fill the
 * header and the contact rows.
 */
package com.ibm.health.ega.ui.practitioner.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ibm.health.ega.ui.common.detailview.util.DetailActivityUtil
import com.ibm.health.ega.ui.databinding.EgaPractitionerDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer

class PractitionerDetailActivity : CommonBaseActivity(), PractitionerDetailView,
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {
    /**
     * Lazy without synchronization, so the binding must only be touched from the main thread.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) { EgaPractitionerDetailActivityBinding.inflate(layoutInflater) }
    /**
     * Created on first access in onStart, so if the intent carries no id, getPractitionerId throws
     * there rather than in onCreate.
     */
    private val presenter by lazy {
        PractitionerDetailPresenter(
            getPractitionerId(),
            getEgaDeps(
                this
            ).practitioner.getPractitionerDetailPresentationUseCase(),
            getEgaDeps(
                this
            ).schedulerProvider
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.detailViewFrame.setupToolbar(this, true)

    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop lets the presenter drop its running load while the view is
        // still valid.
        presenter.unbind()
        super.onStop()
    }


    override fun setAddress(value: String?) {
        binding.egaPractitionerAddress.setValueOrHide(value)
    }

    override fun setPhone(value: String?) {
        binding.egaPractitionerPhone.apply {
            // A tap action is attached only for a non-null number; email and website follow the
            // same pattern.
            value?.let { setPhoneListener(it) }
            setValueOrHide(value)
        }
    }

    override fun setEmail(value: String?) {
        binding.egaPractitionerEmail.apply {
            value?.let { setMailListener(it) }
            setValueOrHide(value)
        }
    }

    override fun setWebsite(value: String?) {
        binding.egaPractitionerWebsite.apply {
            value?.let { setWebsiteListener(it) }
            setValueOrHide(value)
        }
    }

    override fun setDetailViewHeaderInfo(title: String, subtitle: String, isUploadedData: Boolean) {
        with(binding.detailViewFrame) {
            setupHeader(
                title = title,
                description = subtitle,
                scope = lifecycleScope
            )
        }
    }

    /**
     * Reads the "EntryId" extra and throws IllegalStateException when it is absent.
     */
    private fun getPractitionerId() = intent.extras?.getString("EntryId")
        ?: error("No id was passed for practitioner")

    companion object {
        fun createIntent(practitionerId: String, context: Context) =
            DetailActivityUtil.intent(
                practitionerId,
                PractitionerDetailActivity::class.java,
                context
            )

    }
}
