/*
 * Binds the ega_key_regenerate_fragment layout with the same shape as the key-generate binding: a
 * HuiActionHeaderViewFrame root, also exposed as egaRegistrationKeyGenerateRoot, and content and
 * title TextViews looked up under ega_registration_key_generate ids. bind returns the binding only
 * when both text views are found, and otherwise throws an exception naming the first missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;

public final class EgaKeyRegenerateFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final TextView egaRegistrationKeyGenerateContent;

  /**
   * Refers to the same frame as rootView, since the root of the layout fills this role.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaRegistrationKeyGenerateRoot;

  @NonNull
  public final TextView egaRegistrationKeyGenerateTitle;

  private EgaKeyRegenerateFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull TextView egaRegistrationKeyGenerateContent,
      @NonNull HuiActionHeaderViewFrame egaRegistrationKeyGenerateRoot,
      @NonNull TextView egaRegistrationKeyGenerateTitle) {
    this.rootView = rootView;
    this.egaRegistrationKeyGenerateContent = egaRegistrationKeyGenerateContent;
    this.egaRegistrationKeyGenerateRoot = egaRegistrationKeyGenerateRoot;
    this.egaRegistrationKeyGenerateTitle = egaRegistrationKeyGenerateTitle;
  }

  @NonNull
  @Override
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaKeyRegenerateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaKeyRegenerateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when attachToParent is true, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.ega_key_regenerate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaKeyRegenerateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported by name.
    int id;
    // A break leaves id at the failed lookup; with the content view missing, the message names
    // ega_registration_key_generate_content even if the title is also missing.
    missingId: {
      id = R.id.ega_registration_key_generate_content;
      TextView egaRegistrationKeyGenerateContent = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyGenerateContent == null) {
        break missingId;
      }

      // Cast between the two lookups; it leaves id untouched and throws ClassCastException if the
      // root type differs.
      HuiActionHeaderViewFrame egaRegistrationKeyGenerateRoot = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_registration_key_generate_title;
      TextView egaRegistrationKeyGenerateTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyGenerateTitle == null) {
        break missingId;
      }

      return new EgaKeyRegenerateFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaRegistrationKeyGenerateContent, egaRegistrationKeyGenerateRoot,
          egaRegistrationKeyGenerateTitle);
    }
    // Builds the exception text from the full resource name of whichever id was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
