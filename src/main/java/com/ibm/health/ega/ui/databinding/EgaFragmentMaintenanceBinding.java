/*
 * Binds the maintenance screen layout, whose root is a LinearLayout. inflate loads the layout and
 * passes its root to bind. bind takes that root as egaKeycloakMaintenance, resolves a header text,
 * a header title and an image by id, and builds the binding. If any child is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaFragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout object as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout egaKeycloakMaintenance;

  @NonNull
  public final TextView egaKeycloakMaintenanceHeaderText;

  @NonNull
  public final TextView egaKeycloakMaintenanceHeaderTitle;

  /**
   * Found last in bind, so it is only checked once both header views exist.
   */
  @NonNull
  public final ImageView sourceImageView;

  private EgaFragmentMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaKeycloakMaintenance,
      @NonNull TextView egaKeycloakMaintenanceHeaderText,
      @NonNull TextView egaKeycloakMaintenanceHeaderTitle, @NonNull ImageView sourceImageView) {
    this.rootView = rootView;
    this.egaKeycloakMaintenance = egaKeycloakMaintenance;
    this.egaKeycloakMaintenanceHeaderText = egaKeycloakMaintenanceHeaderText;
    this.egaKeycloakMaintenanceHeaderTitle = egaKeycloakMaintenanceHeaderTitle;
    this.sourceImageView = sourceImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaFragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaFragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params and the returned view is the
    // layout root; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ega_fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaFragmentMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException before any missing child is reported.
      LinearLayout egaKeycloakMaintenance = (LinearLayout) rootView;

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

      // sourceImageView is named in the error only when both header views were found and this one
      // was not.
      id = R.id.sourceImageView;
      ImageView sourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (sourceImageView == null) {
        break missingId;
      }

      return new EgaFragmentMaintenanceBinding((LinearLayout) rootView, egaKeycloakMaintenance,
          egaKeycloakMaintenanceHeaderText, egaKeycloakMaintenanceHeaderTitle, sourceImageView);
    }
    // id holds the id set just before the failing check; with only the header title missing, the
    // message names ega_keycloak_maintenance_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
