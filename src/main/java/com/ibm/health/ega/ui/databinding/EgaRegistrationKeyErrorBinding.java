/*
 * Binds the registration key error screen, whose root is a HuiActionHeaderViewFrame holding a
 * floating action button, an icon and two text views. bind casts the root first, then looks up the
 * four children in order, breaking out at the first absent one. The root is exposed twice, as the
 * same object, through getRoot and through egaKeyErrorFrameView.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.fab.EgaFloatingActionButton;

public final class EgaRegistrationKeyErrorBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * The same instance as rootView; changes made through either field affect the one view.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaKeyErrorFrameView;

  @NonNull
  public final EgaFloatingActionButton egaRegistrationKeyErrorButton;

  @NonNull
  public final ImageView egaRegistrationKeyErrorIcon;

  @NonNull
  public final TextView egaRegistrationKeyErrorSubtitle;

  @NonNull
  public final TextView egaRegistrationKeyErrorText;

  private EgaRegistrationKeyErrorBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaKeyErrorFrameView,
      @NonNull EgaFloatingActionButton egaRegistrationKeyErrorButton,
      @NonNull ImageView egaRegistrationKeyErrorIcon,
      @NonNull TextView egaRegistrationKeyErrorSubtitle,
      @NonNull TextView egaRegistrationKeyErrorText) {
    this.rootView = rootView;
    this.egaKeyErrorFrameView = egaKeyErrorFrameView;
    this.egaRegistrationKeyErrorButton = egaRegistrationKeyErrorButton;
    this.egaRegistrationKeyErrorIcon = egaRegistrationKeyErrorIcon;
    this.egaRegistrationKeyErrorSubtitle = egaRegistrationKeyErrorSubtitle;
    this.egaRegistrationKeyErrorText = egaRegistrationKeyErrorText;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaRegistrationKeyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaRegistrationKeyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the frame itself; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.ega_registration_key_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaRegistrationKeyErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast rather than searched for because findChildViewById looks only among its
      // children. A root of another type throws ClassCastException here, before any id is checked.
      HuiActionHeaderViewFrame egaKeyErrorFrameView = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_registration_key_error_button;
      // The view under this id must be an EgaFloatingActionButton or a subclass; any other view
      // class fails the assignment cast.
      EgaFloatingActionButton egaRegistrationKeyErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyErrorButton == null) {
        break missingId;
      }

      id = R.id.ega_registration_key_error_icon;
      ImageView egaRegistrationKeyErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyErrorIcon == null) {
        break missingId;
      }

      id = R.id.ega_registration_key_error_subtitle;
      TextView egaRegistrationKeyErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_registration_key_error_text;
      TextView egaRegistrationKeyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyErrorText == null) {
        break missingId;
      }

      // Casting the root again yields the same reference already held in egaKeyErrorFrameView.
      return new EgaRegistrationKeyErrorBinding((HuiActionHeaderViewFrame) rootView,
          egaKeyErrorFrameView, egaRegistrationKeyErrorButton, egaRegistrationKeyErrorIcon,
          egaRegistrationKeyErrorSubtitle, egaRegistrationKeyErrorText);
    }
    // id is always set here, since every break follows an assignment; for example, a missing icon
    // with the button present names ega_registration_key_error_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers must catch that type to handle a layout lacking
    // one of the four children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
