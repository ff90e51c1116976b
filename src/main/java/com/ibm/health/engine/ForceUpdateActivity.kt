/*
 * Shows a screen asking the user to update, built from an update URL and a phone number carried as
 * intent extras that createIntent sets. The update button opens the URL with an ACTION_VIEW
 * intent, and the contact line shows the number. Each is hidden when its value is null or blank.
 * The skip button acts like pressing back.
 */
package com.ibm.health.engine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.engine.databinding.EngineUpdateHealthContainerActivityBinding
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.util.getSpanned
import kotlin.LazyThreadSafetyMode

class ForceUpdateActivity : CommonBaseActivity() {

    /**
     * NONE skips synchronization, so the binding must only be read from the main thread.
     */
    override val binding: EngineUpdateHealthContainerActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EngineUpdateHealthContainerActivityBinding.inflate(layoutInflater)
    }

    private val updateUrl: String? by lazy {
        intent.getStringExtra(EXTRA_UPDATE_URL)
    }

    private val phoneNumber: String? by lazy {
        intent.getStringExtra(EXTRA_PHONE_NUMBER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.contact.isVisible = phoneNumber.isNullOrBlank().not()
        binding.button.isVisible = updateUrl.isNullOrBlank().not()

        with(binding) {
            // This runs even when phoneNumber is null or blank; the contact view was hidden above,
            // so that text is not shown.
            contact.text = getString(R.string.engine_force_update_call_title, phoneNumber).getSpanned()
            skipButton.setOnClickListener { triggerBackPress() }
            button.setOnClickListener { startActivityWithErrorHandling(intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(updateUrl) }) }
        }
    }

    companion object{
        private const val EXTRA_UPDATE_URL = "com.ibm.health.engine.UpdateUrl"
        private const val EXTRA_PHONE_NUMBER = "com.ibm.health.engine.PhoneNumber"

        /**
         * Both extras are put even when null, so the activity reads them back as null and hides
         * the matching view.
         */
        fun createIntent(context: Context, updateUrl: String? = null, phoneNumber: String? = null) = Intent(context, ForceUpdateActivity::class.java).apply {
            putExtra(EXTRA_UPDATE_URL, updateUrl)
            putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

}
