/*
 * Binds one item row of a service-type list, with a floating action button as the icon and a text
 * view for the name. inflate loads the layout and passes its root to bind. bind resolves both
 * children by id, casts the root to LinearLayout and builds the binding, or throws a
 * NullPointerException naming the missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ibm.health.ega.ui.R;

public final class EgaHomeItemServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton egaFbServiceIcon;

  @NonNull
  public final TextView egaTvServiceName;

  private EgaHomeItemServiceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton egaFbServiceIcon, @NonNull TextView egaTvServiceName) {
    this.rootView = rootView;
    this.egaFbServiceIcon = egaFbServiceIcon;
    this.egaTvServiceName = egaTvServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHomeItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHomeItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the row root and the parent only supplies
    // layout params; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.ega_home_item_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHomeItemServiceTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is checked before the name, so a row missing both reports ega_fbServiceIcon.
      id = R.id.ega_fbServiceIcon;
      FloatingActionButton egaFbServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaFbServiceIcon == null) {
        break missingId;
      }

      id = R.id.ega_tvServiceName;
      TextView egaTvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (egaTvServiceName == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a non-LinearLayout root then fails with a
      // ClassCastException instead of the missing-view error.
      return new EgaHomeItemServiceTypeBinding((LinearLayout) rootView, egaFbServiceIcon,
          egaTvServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
