/*
 * Binds the layout that shows the Keycloak web view, with a ConstraintLayout root, to typed
 * references for the maintenance notice views, an image view and a SafeWebView. inflate inflates
 * the layout and then calls bind on the root. bind looks up each required child by id and builds
 * the binding only when all of them exist, so every public field is non-null once construction
 * succeeds. If any child is missing, bind throws a NullPointerException that names the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.ega.ui.R;

public final class EgaAuthenticationActivityKeycloakWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout egaKeycloakMaintenance;

  @NonNull
  public final TextView egaKeycloakMaintenanceHeaderText;

  @NonNull
  public final TextView egaKeycloakMaintenanceHeaderTitle;

  @NonNull
  public final ImageView sourceImageView;

  /**
   * Looked up under the id wv_keycloak and typed as SafeWebView, so the layout must declare that
   * exact view class at that id.
   */
  @NonNull
  public final SafeWebView wvKeycloak;

  private EgaAuthenticationActivityKeycloakWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout egaKeycloakMaintenance,
      @NonNull TextView egaKeycloakMaintenanceHeaderText,
      @NonNull TextView egaKeycloakMaintenanceHeaderTitle, @NonNull ImageView sourceImageView,
      @NonNull SafeWebView wvKeycloak) {
    this.rootView = rootView;
    this.egaKeycloakMaintenance = egaKeycloakMaintenance;
    this.egaKeycloakMaintenanceHeaderText = egaKeycloakMaintenanceHeaderText;
    this.egaKeycloakMaintenanceHeaderTitle = egaKeycloakMaintenanceHeaderTitle;
    this.sourceImageView = sourceImageView;
    this.wvKeycloak = wvKeycloak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationActivityKeycloakWebviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAuthenticationActivityKeycloakWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is used only for layout parameters;
    // when attachToParent is true, addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.ega_authentication_activity_keycloak_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAuthenticationActivityKeycloakWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable is set before each lookup, so a break leaves it naming the view that was
    // absent; the checks run in this order, and only the first missing view is reported.
    missingId: {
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

      id = R.id.sourceImageView;
      ImageView sourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (sourceImageView == null) {
        break missingId;
      }

      id = R.id.wv_keycloak;
      SafeWebView wvKeycloak = ViewBindings.findChildViewById(rootView, id);
      if (wvKeycloak == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws a
      // ClassCastException here.
      return new EgaAuthenticationActivityKeycloakWebviewBinding((ConstraintLayout) rootView,
          egaKeycloakMaintenance, egaKeycloakMaintenanceHeaderText,
          egaKeycloakMaintenanceHeaderTitle, sourceImageView, wvKeycloak);
    }
    // Reached only through a break; the numeric id becomes a package:id/entry name, so a missing
    // web view is reported with a name ending in id/wv_keycloak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
