/*
 * Binds a layout whose root is a single FrameLayout container with no required children, so bind
 * only checks for null and casts the root. inflate builds
 * R.layout.ega_hui_authentication_registration_security_key_options_list and passes the root to
 * bind.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;

public final class EgaHuiAuthenticationRegistrationSecurityKeyOptionsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; the layout's root itself serves as the container.
   */
  @NonNull
  public final FrameLayout egaSecurityKeyOptionsListContainer;

  private EgaHuiAuthenticationRegistrationSecurityKeyOptionsListBinding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout egaSecurityKeyOptionsListContainer) {
    this.rootView = rootView;
    this.egaSecurityKeyOptionsListContainer = egaSecurityKeyOptionsListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiAuthenticationRegistrationSecurityKeyOptionsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiAuthenticationRegistrationSecurityKeyOptionsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, reaches bind. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_hui_authentication_registration_security_key_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiAuthenticationRegistrationSecurityKeyOptionsListBinding bind(
      @NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard. Without
    // it, casting null would succeed and produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    FrameLayout egaSecurityKeyOptionsListContainer = (FrameLayout) rootView;

    return new EgaHuiAuthenticationRegistrationSecurityKeyOptionsListBinding((FrameLayout) rootView,
        egaSecurityKeyOptionsListContainer);
  }
}
