/*
 * Binds the medical case screen layout: an action header frame root holding an action card and a
 * recycler view. inflate builds it from the layout resource and passes it to bind. bind looks up
 * the card, casts the root for the header field, then looks up the recycler, and throws a
 * NullPointerException naming the id of any child it cannot find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaMedicalCaseFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiActionCard egaMedicalCaseActionCard;

  /**
   * Refers to the layout root itself, the same object that getRoot returns.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaMedicalCaseHeader;

  @NonNull
  public final HuiRecyclerView egaMedicalCaseRecycler;

  private EgaMedicalCaseFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionCard egaMedicalCaseActionCard,
      @NonNull HuiActionHeaderViewFrame egaMedicalCaseHeader,
      @NonNull HuiRecyclerView egaMedicalCaseRecycler) {
    this.rootView = rootView;
    this.egaMedicalCaseActionCard = egaMedicalCaseActionCard;
    this.egaMedicalCaseHeader = egaMedicalCaseHeader;
    this.egaMedicalCaseRecycler = egaMedicalCaseRecycler;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalCaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalCaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.ega_medical_case_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalCaseFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The action card is looked up first, so a missing card is reported even when the root has
      // the wrong type.
      id = R.id.ega_medical_case_action_card;
      HuiActionCard egaMedicalCaseActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseActionCard == null) {
        break missingId;
      }

      // The header is the root cast, not a lookup. Because the cast sits between the two lookups,
      // a root of the wrong type fails with ClassCastException before the recycler is searched.
      HuiActionHeaderViewFrame egaMedicalCaseHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_medical_case_recycler;
      HuiRecyclerView egaMedicalCaseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseRecycler == null) {
        break missingId;
      }

      return new EgaMedicalCaseFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaMedicalCaseActionCard, egaMedicalCaseHeader, egaMedicalCaseRecycler);
    }
    // id holds whichever of the two lookups returned null, because the header never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
