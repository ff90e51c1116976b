/*
 * Binds the ega_immunization_tab_item_with_subtitle layout, a LinearLayout root with title and
 * subtitle TextViews. inflate creates the view and passes it to bind, which looks up both children
 * and returns a binding only when both exist. Otherwise bind throws a NullPointerException that
 * names the missing id.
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

import com.ibm.health.ega.ui.R;

public final class EgaImmunizationTabItemWithSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView egaImmunizationStatusSubtitle;

  @NonNull
  public final TextView egaImmunizationStatusTitle;

  private EgaImmunizationTabItemWithSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView egaImmunizationStatusSubtitle,
      @NonNull TextView egaImmunizationStatusTitle) {
    this.rootView = rootView;
    this.egaImmunizationStatusSubtitle = egaImmunizationStatusSubtitle;
    this.egaImmunizationStatusTitle = egaImmunizationStatusTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationTabItemWithSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationTabItemWithSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since attaching is done with addView
    // after a detached inflate.
    View root = inflater.inflate(R.layout.ega_immunization_tab_item_with_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationTabItemWithSubtitleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported by name.
    int id;
    // The subtitle is checked before the title, so when both are missing the message names
    // ega_immunization_status_subtitle; the labeled break leaves id pointing at the failed lookup.
    missingId: {
      id = R.id.ega_immunization_status_subtitle;
      TextView egaImmunizationStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_immunization_status_title;
      TextView egaImmunizationStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationStatusTitle == null) {
        break missingId;
      }

      // Both children are known non-null here; the root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new EgaImmunizationTabItemWithSubtitleBinding((LinearLayout) rootView,
          egaImmunizationStatusSubtitle, egaImmunizationStatusTitle);
    }
    // getResourceName expands the id to its full resource name for the error text, so the message
    // stays readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
