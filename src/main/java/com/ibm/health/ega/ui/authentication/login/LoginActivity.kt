/*
 * Runs a login screen where the user picks an environment and identity provider and then either
 * calls the presenter's direct login or requests an auth code through an embedded WebView. The
 * activity acts as the LoginView for a LoginPresenter, which is bound in onResume and unbound in
 * onPause. While bound, the presenter drives the screen through callbacks: progress, messages,
 * filling the code field, opening the WebView, setting the fixed key and finally login. login
 * returns the chosen AuthenticationConfig as the activity result and finishes. The fixed key pair
 * comes from a mutable companion field shared by all instances.
 */
package com.ibm.health.ega.ui.authentication.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.StringRes
import com.ibm.health.common.navigation.android.withArgs
import com.ibm.health.common.security.android.webview.initSafe
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.authentication.login.config.LocalConfigBottomSheetNav
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.EgaEnvironment
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaAuthenticationActivityLoginBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener
import java.security.KeyPair

internal class LoginActivity : CommonBaseActivity(), LoginView, BottomSheetActivity {

    /**
     * NONE mode skips locking, so the first access must happen on one thread, as UI callbacks do.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) { EgaAuthenticationActivityLoginBinding.inflate(layoutInflater) }

    /**
     * Built on first access from the egaDeps graph; default lazy mode is synchronized.
     */
    internal val presenter by lazy {
        LoginPresenter(
            egaDeps.useCases.wipeAllUsersUseCase(),
            egaDeps.useCases.wipeUserUseCase(),
            egaDeps.app.clearCookiejarUseCase,
            egaDeps.schedulerProvider,
            egaDeps.temporaryMasterStore,
            egaDeps.useCases.clearCachesUseCase()
        )
    }

    /**
     * Read live from the checkbox each time, so setFixedKey sees its state at call time.
     */
    override val useFixedKeys: Boolean
        get() = binding.egaAuthUseDefaultKeys.isChecked

    override val nonDefaultUserId: String
        get() = binding.egaChildUserInputEdit.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While the WebView is showing, Back only closes it and aborts loading; otherwise it calls
        // publishLogoutOrFail(0) rather than plainly finishing.
        onBackPressedDispatcher.addCallback {
            when (binding.webview.visibility) {
                View.VISIBLE -> {
                    binding.webview.visibility = View.GONE
                    binding.webview.stopLoading()
                }
                else -> EgaModule.instance.publishLogoutOrFail(0)
            }
        }

        binding.egaUserSignInButton.setOnClickListener {
            doLogin()
        }

        // IME_NULL also covers the Enter key of a hardware keyboard; returning true consumes the
        // action.
        binding.egaAuthCode.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_NULL, EditorInfo.IME_ACTION_DONE -> {
                    presenter.loginWithAuthCode(binding.egaAuthCode.text.toString())
                    true
                }
                else -> false
            }
        }

        binding.egaAuthSignInButton.setOnClickListener {
            presenter.loginWithAuthCode(binding.egaAuthCode.text.toString())
        }

        initIdentityProvider()
        initEnvironmentPicker()
        initLocalConfigOptions()

        binding.egaAuthCodeRequest.setOnClickListener {
            // Clears the field first so a code from an earlier request is not submitted by
            // mistake.
            binding.egaAuthCode.setText(null)
            presenter.onAuthCodeRequestClick()
        }
        // The client's callback hides the WebView and stops loading before handing the captured
        // URL to the presenter.
        binding.webview.initSafe(
            LoginWebViewClient { url ->
                binding.webview.visibility = View.GONE
                binding.webview.stopLoading()
                presenter.onAuthCodeReceived(url)
            }
        )

        binding.egaClearUser.setOnClickListener {
            presenter.clearSelectedUser()
        }

        binding.egaClearAll.setOnClickListener {
            presenter.clearAllUsers()
        }
    }

    override fun login(authenticationConfig: AuthenticationConfig) {
        // The result travels in the intent extras via withArgs and is read back as
        // LoginActivityResult.
        setResult(RESULT_OK, Intent().withArgs(LoginActivityResult(authenticationConfig)))
        finish()
    }

    override fun updateIdentityProvider(identityProviders: List<String>, position: Int?) {
        val items = identityProviders.map { IdentityOptionalsItem(it) }
        val fsOptionPicker = binding.egaIdentityProvider
        fsOptionPicker.items = items
        // A null position leaves the picker's current selection as it is.
        if (position != null) {
            fsOptionPicker.selectedPosition = position
        }
    }

    /**
     * Unbinding here and binding in onResume means presenter callbacks reach this view only while
     * it is resumed.
     */
    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    /**
     * Invoked through BottomSheetActivity so the button label reflects changes made in the local
     * config sheet.
     */
    override fun onRequestRefresh() {
        updateLocalConfigDescription()
    }

    private fun updateLocalConfigDescription() {
        binding.egaLocalConfig.setText(localConfigButtonText())
    }

    @StringRes
    private fun localConfigButtonText(): Int {
        return when (presenter.isLocalConfigEnabled()) {
            true -> R.string.ega_login_use_local_config_active
            else -> R.string.ega_login_use_local_config_deactivated
        }
    }

    private fun doLogin() {
        presenter.keycloakLogin()
    }

    override fun fillAuthCodeField(code: String) {
        binding.egaAuthCode.setText(code)
    }

    private fun initEnvironmentPicker() {
        val envSelection = binding.egaEnvironmentPicker
        // Items follow enum declaration order and the picker text is the enum name, which fromTag
        // maps back; the listener is attached after preselecting entry 0, so it does not report
        // that preset.
        envSelection.items = EgaEnvironment.values().map { EnvironmentOptionalsItem(it.name) }
        envSelection.selectedPosition = 0
        envSelection.setSelectionListener(object : HuiFsOptionPickerSelectionListener {
            override fun onSelectionChanged(newSelectedPosition: Int?) {
                envSelection.selectedString?.let {
                    presenter.environment = EgaEnvironment.fromTag(it)
                }
            }
        })
    }

    private fun initIdentityProvider() {
        binding.egaIdentityProvider.setSelectionListener(object : HuiFsOptionPickerSelectionListener {
            override fun onSelectionChanged(newSelectedPosition: Int?) {
                // A cleared selection (null string) is ignored rather than passed on.
                binding.egaIdentityProvider.selectedString?.let {
                    presenter.changeOAuthClient(it)
                }
            }
        })
    }

    private fun initLocalConfigOptions() {
        binding.egaLocalConfig.apply {
            // The button is hidden when not allowed, but its label is still set below.
            visibility = if (EgaFeatureConfigProvider.isLocalConfigAllowed()) View.VISIBLE else View.GONE
            setOnClickListener {
                showLocalConfigBottomSheet()
            }

            setText(localConfigButtonText())
        }
    }

    private fun showLocalConfigBottomSheet() {
        navigator.push(LocalConfigBottomSheetNav())
    }

    /**
     * Form and spinner are mutually exclusive: one is always GONE while the other is VISIBLE.
     */
    override fun toggleProgress(show: Boolean) {
        binding.egaLoginForm.visibility = if (show) View.GONE else View.VISIBLE
        binding.egaLoginProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    data class IdentityOptionalsItem(override val text: String) : HuiFsOptionPicker.EgaFsOption
    data class EnvironmentOptionalsItem(override val text: String) : HuiFsOptionPicker.EgaFsOption

    override fun startAuthCodeRequestFlow(url: String) {
        // History and cache are wiped, including disk cache, so each auth request starts without
        // earlier pages.
        binding.webview.clearHistory()
        binding.webview.clearCache(true)
        binding.webview.visibility = View.VISIBLE
        binding.webview.loadUrl(url)
    }

    // The sample insurer always uses the fixed key pair; otherwise only when the checkbox is set.
    override fun setFixedKey(authenticationConfig: AuthenticationConfig) {
        // Even when the condition holds, the override is null if fixedKeyPair has not been
        // assigned.
        egaDeps.communication.fixedKeyPairOverride =
            when {
                authenticationConfig.egaOAuthClientConfig.identityProviderTag == "sample-insurer" || useFixedKeys -> {
                    fixedKeyPair
                }
                else -> null
            }
    }

    companion object {
        /**
         * Companion state, so one value is shared by every LoginActivity in the process.
         */
        var fixedKeyPair: KeyPair? = null
    }
}
