package com.ibm.ega.capacitor

import com.getcapacitor.JSObject
import com.ibm.ega.capacitor.consent.CapacitorConsentTokenListener
import com.ibm.ega.capacitor.consent.CapacitorConsentTokenProvider
import timber.log.Timber

/**
 * A [CapacitorConsentTokenProvider] that forwards all calls to the provider implemented by the plugin.
 */
object JavascriptBridge : CapacitorConsentTokenProvider {
  /**
   * Registers the plugin which all calls of the [JavascriptBridge] are forwarded to.
   * Needs to be called before any other method of the [JavascriptBridge].
   *
   * @param plugin The instance of the Android plugin for EGA
   */
  fun setPlugin(plugin: EgaPlugin) {
    // A second call replaces the earlier provider.
    consentTokenProvider = plugin
  }

  private var consentTokenProvider: CapacitorConsentTokenProvider? = null

  override fun requestConsentToken() {
    // Without a registered provider the request is only logged, so no listener callback ever fires
    // and a waiting caller gets no answer.
    if (consentTokenProvider == null) {
      Timber.e("You need to call setPlugin() and setConsentTokenListener() before requestConsentToken()")
    } else {
      consentTokenProvider?.requestConsentToken()
    }
  }

  /**
   * Forwards an error which occurred natively to the registered provider.
   *
   * @param [error] The error which occurred.
   */
  override fun logError(error: CapacitorEgaError) {
    // Before setPlugin, errors and events are dropped silently.
    consentTokenProvider?.logError(error)
  }

  /**
   * Sends an event with name [eventName] to the web layer of the application with arbitrary [data].
   *
   * @param [eventName] Name of the event which shall be sent.
   * @param [data] Arbitrary event payload.
   */
  override fun sendEvent(eventName: String, data: JSObject) {
    consentTokenProvider?.sendEvent(eventName, data)
  }

  /**
   * Forwards the token listener to the registered provider, which calls
   * [CapacitorConsentTokenListener.onTokenReceived] or [CapacitorConsentTokenListener.onError].
   *
   * @param [listener] listener to be called with the requested token or an error.
   */
  override fun setConsentTokenListener(listener: CapacitorConsentTokenListener) {
    // Without a provider the listener is not kept, so it cannot be called later, even after
    // setPlugin.
    if (consentTokenProvider == null) {
      Timber.e("You need to call setPlugin() before setConsentTokenListener()")
    } else {
      consentTokenProvider?.setConsentTokenListener(listener)
    }
  }
}
