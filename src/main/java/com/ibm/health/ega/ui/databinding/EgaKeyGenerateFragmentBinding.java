/*
 * Binds the ega_key_generate_fragment layout: a HuiActionHeaderViewFrame root, exposed again as
 * egaRegistrationKeyGenerateRoot, holding content and title TextViews. inflate creates the view
 * detached, optionally attaches it, and passes it to bind. bind resolves the two text views by id
 * and fails with the resource name of the first missing id.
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

public final class EgaKeyGenerateFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final TextView egaRegistrationKeyGenerateContent;

  /**
   * Same instance as rootView; the layout root is itself this frame.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaRegistrationKeyGenerateRoot;

  @NonNull
  public final TextView egaRegistrationKeyGenerateTitle;

  private EgaKeyGenerateFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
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
  public static EgaKeyGenerateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaKeyGenerateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent set to true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.ega_key_generate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaKeyGenerateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported by name.
    int id;
    // Lookups run content first, then title, so if both are absent only
    // ega_registration_key_generate_content is named in the exception.
    missingId: {
      id = R.id.ega_registration_key_generate_content;
      TextView egaRegistrationKeyGenerateContent = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyGenerateContent == null) {
        break missingId;
      }

      // The root cast needs no lookup and does not change id; a root of another type throws
      // ClassCastException, not the missing-view error.
      HuiActionHeaderViewFrame egaRegistrationKeyGenerateRoot = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_registration_key_generate_title;
      TextView egaRegistrationKeyGenerateTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyGenerateTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as the public frame field.
      return new EgaKeyGenerateFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaRegistrationKeyGenerateContent, egaRegistrationKeyGenerateRoot,
          egaRegistrationKeyGenerateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
