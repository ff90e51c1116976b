/*
 * Binds the save-key registration fragment's layout, a ConstraintLayout root holding a header and
 * a FrameLayout, to typed fields. Inflate creates the tree and hands its root to bind, which looks
 * up both views in order and throws naming the first missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsHeader;

/**
 * @noinspection ClassCanBeRecord
 */
public final class EgaAuthenticationRegistrationSaveKeyFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiFsHeader egaHeader;

  /**
   * Kept as a FrameLayout, so callers can add child views or fragments into it.
   */
  @NonNull
  public final FrameLayout egaTypeList;

  private EgaAuthenticationRegistrationSaveKeyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiFsHeader egaHeader, @NonNull FrameLayout egaTypeList) {
    this.rootView = rootView;
    this.egaHeader = egaHeader;
    this.egaTypeList = egaTypeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationRegistrationSaveKeyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAuthenticationRegistrationSaveKeyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes the root's layout parameters until the
    // check below adds it.
    View root = inflater.inflate(R.layout.ega_authentication_registration_save_key_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAuthenticationRegistrationSaveKeyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // Lookup order is header first, then list, which decides which id the exception names if both
    // are absent.
    missingId: {
      id = R.id.ega_header;
      HuiFsHeader egaHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaHeader == null) {
        break missingId;
      }

      id = R.id.ega_type_list;
      FrameLayout egaTypeList = ViewBindings.findChildViewById(rootView, id);
      if (egaTypeList == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new EgaAuthenticationRegistrationSaveKeyFragmentBinding((ConstraintLayout) rootView,
          egaHeader, egaTypeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
