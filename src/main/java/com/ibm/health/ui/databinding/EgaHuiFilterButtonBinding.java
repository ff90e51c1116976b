/*
 * Binds the badge and text views of the filter button layout, which is inflated directly into a
 * parent supplied by the caller. inflate attaches the layout to that parent and then binds against
 * it, so the parent becomes the binding's root. bind finds the badge first and then the text; if
 * either is missing, it throws a NullPointerException whose message names the resource of the
 * first id not found.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/** Binding for layout/ega_hui_filter_button.xml.*/
public final class EgaHuiFilterButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView egaHuiFilterButtonBadge;

  @NonNull
  public final TextView egaHuiFilterButtonText;

  private EgaHuiFilterButtonBinding(@NonNull View rootView,
      @NonNull TextView egaHuiFilterButtonBadge, @NonNull TextView egaHuiFilterButtonText) {
    this.rootView = rootView;
    this.egaHuiFilterButtonBadge = egaHuiFilterButtonBadge;
    this.egaHuiFilterButtonText = egaHuiFilterButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the layout has nowhere to
    // attach without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ega_hui_filter_button, parent);
    // The badge and text are looked up beneath parent, so other children of parent with the same
    // ids could be matched.
    return bind(parent);
  }

  @NonNull
  public static EgaHuiFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the badge is missing, the text is never searched for, and only the badge's id is
      // reported.
      id = R.id.ega_hui_filter_button_badge;
      TextView egaHuiFilterButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiFilterButtonBadge == null) {
        break missingId;
      }

      id = R.id.ega_hui_filter_button_text;
      TextView egaHuiFilterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiFilterButtonText == null) {
        break missingId;
      }

      return new EgaHuiFilterButtonBinding(rootView, egaHuiFilterButtonBadge,
          egaHuiFilterButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Either absent view ends here with id naming it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
