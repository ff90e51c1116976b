/*
 * Binds the security-key scan fragment's layout, a LinearLayout root holding a barcode view, to
 * typed fields. Inflate builds the tree and passes its root to bind. Bind needs to look up only
 * the scanner, because the root itself is also exposed as the scan root view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ega.ui.common.scanning.EgaBarcodeView;

/**
 * @noinspection ClassCanBeRecord
 */
public final class EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, since bind passes the cast root for both, so it and
   * getRoot() return one view.
   */
  @NonNull
  public final LinearLayout egaSecurityKeyScanRootView;

  @NonNull
  public final EgaBarcodeView egaSecurityKeyScanner;

  private EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout egaSecurityKeyScanRootView,
      @NonNull EgaBarcodeView egaSecurityKeyScanner) {
    this.rootView = rootView;
    this.egaSecurityKeyScanRootView = egaSecurityKeyScanRootView;
    this.egaSecurityKeyScanner = egaSecurityKeyScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.ega_authentication_registration_security_key_scan_fragment, parent, false);
    // The parent is used directly here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings there is only one lookup, so the check throws directly without a
   * labeled block.
   */
  @NonNull
  public static EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding bind(
      @NonNull View rootView) {
    // The root layout doubles as the scan root view.
    LinearLayout rootView_ = (LinearLayout) rootView;
    // The scanner is the only view searched for; the root needs no lookup because it is the view
    // passed in.
    int id = R.id.ega_security_key_scanner;
    EgaBarcodeView egaSecurityKeyScanner = ViewBindings.findChildViewById(rootView, id);
    if (egaSecurityKeyScanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same cast root fills both the private root field and egaSecurityKeyScanRootView.
    return new EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding(rootView_,
        rootView_, egaSecurityKeyScanner);
  }
}
