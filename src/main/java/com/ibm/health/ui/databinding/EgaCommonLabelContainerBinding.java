/*
 * Binds the label-container layout, whose views are added into a caller-supplied parent rather
 * than forming their own root. inflate attaches the layout to parent and then binds parent, so
 * getRoot returns that parent while the LinearLayout found by ID is a separate child. bind looks
 * up the container, icon, title and value in that order and throws a NullPointerException naming
 * the first absent view, so a returned binding has all four fields set.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonLabelContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A child found by ID, distinct from rootView, which is the parent passed to inflate or bind.
   */
  @NonNull
  public final LinearLayout egaLabelContainer;

  @NonNull
  public final ImageView egaLabelContainerIcon;

  @NonNull
  public final TextView egaLabelContainerTitle;

  @NonNull
  public final TextView egaLabelContainerValue;

  private EgaCommonLabelContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout egaLabelContainer, @NonNull ImageView egaLabelContainerIcon,
      @NonNull TextView egaLabelContainerTitle, @NonNull TextView egaLabelContainerValue) {
    this.rootView = rootView;
    this.egaLabelContainer = egaLabelContainer;
    this.egaLabelContainerIcon = egaLabelContainerIcon;
    this.egaLabelContainerTitle = egaLabelContainerTitle;
    this.egaLabelContainerValue = egaLabelContainerValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonLabelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes the binding's root, so a null parent is rejected here with a short message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, which is why parent itself
    // is then passed to bind.
    inflater.inflate(R.layout.ega_common_label_container, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonLabelContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the ID of the missing
    // view.
    missingId: {
      id = R.id.ega_label_container;
      LinearLayout egaLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaLabelContainer == null) {
        break missingId;
      }

      id = R.id.ega_label_container_icon;
      ImageView egaLabelContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaLabelContainerIcon == null) {
        break missingId;
      }

      id = R.id.ega_label_container_title;
      TextView egaLabelContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaLabelContainerTitle == null) {
        break missingId;
      }

      id = R.id.ega_label_container_value;
      TextView egaLabelContainerValue = ViewBindings.findChildViewById(rootView, id);
      if (egaLabelContainerValue == null) {
        break missingId;
      }

      // rootView is kept as a plain View and not cast, so any view holding these four children can
      // be bound.
      return new EgaCommonLabelContainerBinding(rootView, egaLabelContainer, egaLabelContainerIcon,
          egaLabelContainerTitle, egaLabelContainerValue);
    }
    // Reached only through a break; the resource name tells which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
