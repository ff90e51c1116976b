/*
 * Wraps a layout whose only view is a SafeWebView root, so getRoot and the wvKeycloak field return
 * the same object. inflate builds it, may add it to a parent, and calls bind, which does no lookup
 * and only checks for null and casts.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.ega.ui.R;

public final class EgaThirdPartyAuthorizationActivityBinding implements ViewBinding {
  @NonNull
  private final SafeWebView rootView;

  @NonNull
  public final SafeWebView wvKeycloak;

  private EgaThirdPartyAuthorizationActivityBinding(@NonNull SafeWebView rootView,
      @NonNull SafeWebView wvKeycloak) {
    this.rootView = rootView;
    this.wvKeycloak = wvKeycloak;
  }

  @Override
  @NonNull
  public SafeWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaThirdPartyAuthorizationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaThirdPartyAuthorizationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_third_party_authorization_activity, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaThirdPartyAuthorizationActivityBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected explicitly with a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the web view; a root of another type throws ClassCastException.
    SafeWebView wvKeycloak = (SafeWebView) rootView;

    return new EgaThirdPartyAuthorizationActivityBinding((SafeWebView) rootView, wvKeycloak);
  }
}
