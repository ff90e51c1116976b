/*
 * Binds the manual security-key entry fragment's layout, a ConstraintLayout root with a header and
 * a Material text input, to typed fields. Inflate builds the view tree and passes its root to
 * bind. Bind looks up the header, then the TextInputLayout, then its inner TextInputEditText. It
 * either returns a binding with all three set or throws naming the first id it could not find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsHeader;

/**
 * @noinspection ClassCanBeRecord
 */
public final class EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiFsHeader egaSecurityKeyHeader;

  /**
   * The outer TextInputLayout, which carries the field's hint and error display.
   */
  @NonNull
  public final TextInputLayout egaSecurityKeyManualInput;

  /**
   * The editable field inside the input layout; callers read the entered text from this view, not
   * from the outer layout.
   */
  @NonNull
  public final TextInputEditText egaSecurityKeyManualInputEdit;

  private EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull HuiFsHeader egaSecurityKeyHeader,
      @NonNull TextInputLayout egaSecurityKeyManualInput,
      @NonNull TextInputEditText egaSecurityKeyManualInputEdit) {
    this.rootView = rootView;
    this.egaSecurityKeyHeader = egaSecurityKeyHeader;
    this.egaSecurityKeyManualInput = egaSecurityKeyManualInput;
    this.egaSecurityKeyManualInputEdit = egaSecurityKeyManualInputEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root matching layout parameters while
   * leaving attaching to the caller, such as a fragment manager.
   */
  @NonNull
  public static EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_authentication_registration_security_key_manual_fragment, parent, false);
    // The parent is used directly here, so one must be given whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding bind(
      @NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // Each failed null check breaks out of this block to the throw, with id still set to the id
    // that was not found.
    missingId: {
      id = R.id.ega_security_key_header;
      HuiFsHeader egaSecurityKeyHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityKeyHeader == null) {
        break missingId;
      }

      id = R.id.ega_security_key_manual_input;
      TextInputLayout egaSecurityKeyManualInput = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityKeyManualInput == null) {
        break missingId;
      }

      // Looked up from rootView like the others, so the edit field only needs to sit somewhere
      // below the root.
      id = R.id.ega_security_key_manual_input_edit;
      TextInputEditText egaSecurityKeyManualInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityKeyManualInputEdit == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException.
      return new EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding(
          (ConstraintLayout) rootView, egaSecurityKeyHeader, egaSecurityKeyManualInput,
          egaSecurityKeyManualInputEdit);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
