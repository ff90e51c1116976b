/*
 * Binds the ega_settings_fragment_cancellation_confirmation layout, whose root is a LinearLayout,
 * to final fields for a button, two text views, a guideline and a header view. Either inflate
 * overload produces the tree and passes it to bind, which looks up each child by id in a fixed
 * order. bind builds the instance only when all five lookups succeed; the first one that fails
 * ends bind with a NullPointerException naming that resource.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader;

public final class EgaSettingsFragmentCancellationConfirmationBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton egaCancellationConfirmationCancelBtn;

  @NonNull
  public final TextView egaCancellationConfirmationDescription;

  /**
   * Bound like any other view even though a guideline draws nothing, so removing it from the
   * layout makes bind fail.
   */
  @NonNull
  public final Guideline egaCancellationConfirmationGuideline;

  @NonNull
  public final EgaDetailViewHeader egaCancellationConfirmationHeader;

  @NonNull
  public final TextView egaCancellationConfirmationTitle;

  private EgaSettingsFragmentCancellationConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton egaCancellationConfirmationCancelBtn,
      @NonNull TextView egaCancellationConfirmationDescription,
      @NonNull Guideline egaCancellationConfirmationGuideline,
      @NonNull EgaDetailViewHeader egaCancellationConfirmationHeader,
      @NonNull TextView egaCancellationConfirmationTitle) {
    this.rootView = rootView;
    this.egaCancellationConfirmationCancelBtn = egaCancellationConfirmationCancelBtn;
    this.egaCancellationConfirmationDescription = egaCancellationConfirmationDescription;
    this.egaCancellationConfirmationGuideline = egaCancellationConfirmationGuideline;
    this.egaCancellationConfirmationHeader = egaCancellationConfirmationHeader;
    this.egaCancellationConfirmationTitle = egaCancellationConfirmationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaSettingsFragmentCancellationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not generated from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSettingsFragmentCancellationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps root pointing at the layout root, which bind needs; with
    // attachToParent true the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_settings_fragment_cancellation_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaSettingsFragmentCancellationConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ega_cancellation_confirmation_cancel_btn;
      AppCompatButton egaCancellationConfirmationCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationConfirmationCancelBtn == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_confirmation_description;
      TextView egaCancellationConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationConfirmationDescription == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_confirmation_guideline;
      // The search covers only the root's descendants, so the guideline has to sit somewhere below
      // the root for this lookup to find it.
      Guideline egaCancellationConfirmationGuideline = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationConfirmationGuideline == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_confirmation_header;
      EgaDetailViewHeader egaCancellationConfirmationHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationConfirmationHeader == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_confirmation_title;
      TextView egaCancellationConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationConfirmationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though all five
      // children were found.
      return new EgaSettingsFragmentCancellationConfirmationBinding((LinearLayout) rootView,
          egaCancellationConfirmationCancelBtn, egaCancellationConfirmationDescription,
          egaCancellationConfirmationGuideline, egaCancellationConfirmationHeader,
          egaCancellationConfirmationTitle);
    }
    // The name is the full package:id/entry form. For example, if the button and description are
    // found but the guideline is not, it ends in id/ega_cancellation_confirmation_guideline, and
    // the header and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
