/*
 * Binds the authentication activity layout, whose root is a ConstraintLayout, to typed references
 * for its fragment container, maintenance notice views, loading animation and image view. Callers
 * either use inflate, which inflates the layout and passes the root to bind, or call bind on a
 * view that already exists. bind resolves every required child once, so later code reads the
 * public fields instead of searching the view tree again. The loading animation comes from an
 * included layout, so it is exposed as its own EgaLoginProgressBinding rather than as a plain
 * view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.databinding.EgaLoginProgressBinding;

public final class EgaAuthenticationActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout egaFragmentContainer;

  @NonNull
  public final LinearLayout egaKeycloakMaintenance;

  @NonNull
  public final TextView egaKeycloakMaintenanceHeaderText;

  @NonNull
  public final TextView egaKeycloakMaintenanceHeaderTitle;

  /**
   * Built in bind by passing the child found under ega_loading_animation to
   * EgaLoginProgressBinding.bind; the views inside that included layout are reached through this
   * object.
   */
  @NonNull
  public final EgaLoginProgressBinding egaLoadingAnimation;

  @NonNull
  public final ImageView sourceImageView;

  private EgaAuthenticationActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout egaFragmentContainer, @NonNull LinearLayout egaKeycloakMaintenance,
      @NonNull TextView egaKeycloakMaintenanceHeaderText,
      @NonNull TextView egaKeycloakMaintenanceHeaderTitle,
      @NonNull EgaLoginProgressBinding egaLoadingAnimation, @NonNull ImageView sourceImageView) {
    this.rootView = rootView;
    this.egaFragmentContainer = egaFragmentContainer;
    this.egaKeycloakMaintenance = egaKeycloakMaintenance;
    this.egaKeycloakMaintenanceHeaderText = egaKeycloakMaintenanceHeaderText;
    this.egaKeycloakMaintenanceHeaderTitle = egaKeycloakMaintenanceHeaderTitle;
    this.egaLoadingAnimation = egaLoadingAnimation;
    this.sourceImageView = sourceImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationActivityAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAuthenticationActivityAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout
    // parameters; the addView call below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ega_authentication_activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAuthenticationActivityAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the id of the view
    // that was not found; views are checked in this fixed order, so only the first absent one is
    // reported even if several are missing.
    missingId: {
      id = R.id.ega_fragment_container;
      FrameLayout egaFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ega_keycloak_maintenance;
      LinearLayout egaKeycloakMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (egaKeycloakMaintenance == null) {
        break missingId;
      }

      id = R.id.ega_keycloak_maintenance_header_text;
      TextView egaKeycloakMaintenanceHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (egaKeycloakMaintenanceHeaderText == null) {
        break missingId;
      }

      id = R.id.ega_keycloak_maintenance_header_title;
      TextView egaKeycloakMaintenanceHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaKeycloakMaintenanceHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ega_loading_animation;
      View egaLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingAnimation == null) {
        break missingId;
      }
      // Only the included layout's root is checked here; its inner views are resolved by the
      // nested binding.
      EgaLoginProgressBinding binding_egaLoadingAnimation = EgaLoginProgressBinding.bind(egaLoadingAnimation);

      id = R.id.sourceImageView;
      ImageView sourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (sourceImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // a ClassCastException instead of the missing-view error.
      return new EgaAuthenticationActivityAuthenticationBinding((ConstraintLayout) rootView,
          egaFragmentContainer, egaKeycloakMaintenance, egaKeycloakMaintenanceHeaderText,
          egaKeycloakMaintenanceHeaderTitle, binding_egaLoadingAnimation, sourceImageView);
    }
    // Reached only through a break. getResourceName turns the stored id into a name of the form
    // package:id/entry, so a missing image view is reported with a name ending in
    // id/sourceImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
