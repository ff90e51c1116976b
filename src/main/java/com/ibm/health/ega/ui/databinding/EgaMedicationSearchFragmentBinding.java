/*
 * Binds a search layout exposing a HuiSearchField, a FrameLayout container and a TextView, with
 * the root kept as a plain View. inflate inflates detached, adds the root to the parent when
 * asked, and calls bind. bind looks up the three views in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiSearchField;

public final class EgaMedicationSearchFragmentBinding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class, so bind accepts any root and getRoot
   * returns it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HuiSearchField egaMedicationSearchField;

  @NonNull
  public final FrameLayout egaMedicationSearchListContainer;

  @NonNull
  public final TextView egaMedicationSearchNoResults;

  private EgaMedicationSearchFragmentBinding(@NonNull View rootView,
      @NonNull HuiSearchField egaMedicationSearchField,
      @NonNull FrameLayout egaMedicationSearchListContainer,
      @NonNull TextView egaMedicationSearchNoResults) {
    this.rootView = rootView;
    this.egaMedicationSearchField = egaMedicationSearchField;
    this.egaMedicationSearchListContainer = egaMedicationSearchListContainer;
    this.egaMedicationSearchNoResults = egaMedicationSearchNoResults;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the addView below does the attaching, and it
    // throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.ega_medication_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationSearchFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    // With the search field present but both the list container and the no-results text missing,
    // bind stops at the container lookup and the message names
    // ega_medication_search_list_container.
    missingId: {
      id = R.id.ega_medication_search_field;
      HuiSearchField egaMedicationSearchField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationSearchField == null) {
        break missingId;
      }

      id = R.id.ega_medication_search_list_container;
      FrameLayout egaMedicationSearchListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationSearchListContainer == null) {
        break missingId;
      }

      id = R.id.ega_medication_search_no_results;
      TextView egaMedicationSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationSearchNoResults == null) {
        break missingId;
      }

      // rootView is passed as is, so a root of any View type yields a binding as long as all three
      // children were found.
      return new EgaMedicationSearchFragmentBinding(rootView, egaMedicationSearchField,
          egaMedicationSearchListContainer, egaMedicationSearchNoResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
