/*
 * Binds the ega_datarequest_datasource_selection layout, a ConstraintLayout root with one required
 * FrameLayout child, to typed fields. With only one lookup, bind checks it directly and throws at
 * once, without the labeled block used by the larger bindings. inflate builds the layout and hands
 * its root to bind.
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

public final class EgaDatarequestDatasourceSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout egaDatasourceSelectionContainer;

  private EgaDatarequestDatasourceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout egaDatasourceSelectionContainer) {
    this.rootView = rootView;
    this.egaDatasourceSelectionContainer = egaDatasourceSelectionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDatarequestDatasourceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDatarequestDatasourceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout parameters, then attaches by hand; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ega_datarequest_datasource_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDatarequestDatasourceSelectionBinding bind(@NonNull View rootView) {
    int id = R.id.ega_datasource_selection_container;
    FrameLayout egaDatasourceSelectionContainer = ViewBindings.findChildViewById(rootView, id);
    if (egaDatasourceSelectionContainer == null) {
      // The id is resolved to its resource name so the exception names the missing container.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new EgaDatarequestDatasourceSelectionBinding((ConstraintLayout) rootView, egaDatasourceSelectionContainer);
  }
}
