package com.ibm.ega.capacitor.consent

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import com.ibm.ega.capacitor.CapacitorEgaError
import com.ibm.ega.capacitor.JavascriptBridge
import com.ibm.ega.capacitor.R
import com.ibm.ega.capacitor.consentScreenResult
import timber.log.Timber

/**
 * [AppCompatActivity] that displays a web view which loads content for the user to approve - or deny a consent -
 * and intercepts the customized redirect URL to return the response.
 */
internal class CapacitorConsentActivity : AppCompatActivity() {
  /**
   * Web view that handles the consent flow.
   */
  val webview: CapacitorRedirectWebView
    get() = this.findViewById(R.id.central_http_webview)

  /**
   * WebView calls must run on the UI thread. Posting here makes the load run there whichever
   * thread delivers the token.
   */
  private val handler = Handler(Looper.getMainLooper())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.central_activity_authorize)
    initWebView()
  }

  /**
   * Get consent url from [EXTRA_URL].
   */
  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // The URL is read here, after onCreate has set the delegate, so redirects and errors from the
    // first load reach it.
    val url = intent.extras?.getString(EXTRA_URL)

    if (url == null) {
      onError(CapacitorEgaError.EgaErrorDataExchangeInvalidURL("Missing EXTRA_URL"))
    } else {
      loadJwtAndDisplayConsent(url)
    }
  }

  private fun loadJwtAndDisplayConsent(consentUrl: String) {
      // The listener is set before the request so the answer has somewhere to go.
      JavascriptBridge.setConsentTokenListener(object :
      CapacitorConsentTokenListener {
        override fun onTokenReceived(token: String?) {
          // A null token counts as a failed request and closes the screen without a result.
          if (token == null) {
            this@CapacitorConsentActivity.onError(CapacitorEgaError.EgaErrorDataExchangeTokenRequestFailed())
          }
          else {
            handler.post {
              loadConsentUrl(consentUrl, token)
            }
          }
        }
        override fun onError(message: String?) {
          this@CapacitorConsentActivity.onError(CapacitorEgaError.EgaErrorDataExchangeTokenRequestFailed(message))
        }
      })
      JavascriptBridge.requestConsentToken()
  }

  private fun loadConsentUrl(consentUrl: String, jwt: String) {
    // remove all cookies at the beginning
    val cookieManager = CookieManager.getInstance()
    // The load starts only after both cookie removals and the cache clear, so no earlier session
    // reaches the consent page.
    cookieManager.removeAllCookies {
      cookieManager.removeSessionCookies {
          webview.clearCache(true)
          // The token is sent as the whole Authorization value, with no scheme prefix.
          webview.loadUrl(consentUrl, mapOf("Authorization" to jwt))
      }
    }
  }

  private fun initWebView() {
    webview.delegate = object : CapacitorRedirectWebView.Delegate {
      override fun onRedirect(url: String) {
        // If the redirect has no "code" parameter, the result completes with null, the same as an
        // error.
        val code = Uri.parse(url).getQueryParameter("code")
        consentScreenResult?.complete(code)
        finish()
      }
      override fun onHttpError(statusCode: Int, url: String) {
        // Failures for favicon.ico are ignored so a missing icon does not abort the consent flow.
        if (!url.endsWith("favicon.ico")) {
          onError(CapacitorEgaError.EgaErrorDataExchangeConnectionFailed(statusCode.toString()))
        }
      }
      override fun onWebViewError(errorCode: Int) {
        onError(CapacitorEgaError.EgaErrorDataExchangeConnectionFailed(errorCode.toString()))
      }
    }
  }

  private fun onError(error: CapacitorEgaError) {
    // Report the error and complete the consent screen without a result
    JavascriptBridge.logError(error)
    Timber.e(error.toString())
    // A null result tells the waiting side that consent failed or was cancelled.
    consentScreenResult?.complete(null)
    finish()
  }

  companion object {
    /**
     * Extra for consent screen URL passed as String
     */
    const val EXTRA_URL = "EXTRA_URL"
  }
}
