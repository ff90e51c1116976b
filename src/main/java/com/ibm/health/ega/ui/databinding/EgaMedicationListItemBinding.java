/*
 * Binds the medication list item layout, whose root is a SwipeLayout holding two reminder image
 * views, a content container and nine text views. Either inflate method inflates the layout and
 * hands the root to bind. bind finds the twelve required children by id in a fixed order, then
 * casts the root and builds the binding through the private constructor. Because the root is cast
 * only when constructing, a root of the wrong type is noticed after every child lookup has
 * succeeded. A missing child ends in a NullPointerException naming its id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.swipelayout.SwipeLayout;

public final class EgaMedicationListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as SwipeLayout; no other field refers to the root.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Both reminder images are required; a layout with only one of them fails in bind.
   */
  @NonNull
  public final AppCompatImageView imageViewAddReminder;

  @NonNull
  public final AppCompatImageView imageViewRemoveReminder;

  @NonNull
  public final ConstraintLayout layoutContentContainer;

  @NonNull
  public final TextView tvMedicationItemDosage;

  @NonNull
  public final TextView tvMedicationItemForm;

  @NonNull
  public final TextView tvMedicationItemHint;

  @NonNull
  public final TextView tvMedicationItemInterval;

  @NonNull
  public final TextView tvMedicationItemPznHint;

  @NonNull
  public final TextView tvMedicationItemSubstance;

  @NonNull
  public final TextView tvMedicationItemTinyTitle;

  @NonNull
  public final TextView tvMedicationItemTitle;

  @NonNull
  public final TextView tvMedicationItemTitleAlt;

  /**
   * Private; instances come only from bind, with every argument already checked for null.
   */
  private EgaMedicationListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView imageViewAddReminder,
      @NonNull AppCompatImageView imageViewRemoveReminder,
      @NonNull ConstraintLayout layoutContentContainer, @NonNull TextView tvMedicationItemDosage,
      @NonNull TextView tvMedicationItemForm, @NonNull TextView tvMedicationItemHint,
      @NonNull TextView tvMedicationItemInterval, @NonNull TextView tvMedicationItemPznHint,
      @NonNull TextView tvMedicationItemSubstance, @NonNull TextView tvMedicationItemTinyTitle,
      @NonNull TextView tvMedicationItemTitle, @NonNull TextView tvMedicationItemTitleAlt) {
    this.rootView = rootView;
    this.imageViewAddReminder = imageViewAddReminder;
    this.imageViewRemoveReminder = imageViewRemoveReminder;
    this.layoutContentContainer = layoutContentContainer;
    this.tvMedicationItemDosage = tvMedicationItemDosage;
    this.tvMedicationItemForm = tvMedicationItemForm;
    this.tvMedicationItemHint = tvMedicationItemHint;
    this.tvMedicationItemInterval = tvMedicationItemInterval;
    this.tvMedicationItemPznHint = tvMedicationItemPznHint;
    this.tvMedicationItemSubstance = tvMedicationItemSubstance;
    this.tvMedicationItemTinyTitle = tvMedicationItemTinyTitle;
    this.tvMedicationItemTitle = tvMedicationItemTitle;
    this.tvMedicationItemTitleAlt = tvMedicationItemTitleAlt;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout parameters.
   */
  @NonNull
  public static EgaMedicationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the item root itself. A requested attach is
    // done by addView, which throws when parent is null.
    View root = inflater.inflate(R.layout.ega_medication_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, whether inflated here or elsewhere; it
   * returns a full binding or throws.
   */
  @NonNull
  public static EgaMedicationListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several are
      // missing.
      id = R.id.image_view_add_reminder;
      AppCompatImageView imageViewAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddReminder == null) {
        break missingId;
      }

      id = R.id.image_view_remove_reminder;
      AppCompatImageView imageViewRemoveReminder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemoveReminder == null) {
        break missingId;
      }

      // Unlike the other ids in this layout, this one is camelCase; the R constant must match the
      // layout's id exactly.
      id = R.id.layoutContentContainer;
      ConstraintLayout layoutContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_dosage;
      TextView tvMedicationItemDosage = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemDosage == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_form;
      TextView tvMedicationItemForm = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemForm == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_hint;
      TextView tvMedicationItemHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemHint == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_interval;
      TextView tvMedicationItemInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemInterval == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_pzn_hint;
      TextView tvMedicationItemPznHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemPznHint == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_substance;
      TextView tvMedicationItemSubstance = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemSubstance == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_tiny_title;
      TextView tvMedicationItemTinyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemTinyTitle == null) {
        break missingId;
      }

      id = R.id.tv_medication_item_title;
      TextView tvMedicationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemTitle == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twelve children exist.
      id = R.id.tv_medication_item_title_alt;
      TextView tvMedicationItemTitleAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationItemTitleAlt == null) {
        break missingId;
      }

      // The SwipeLayout cast happens only here, after all twelve lookups pass, so a root of
      // another type throws ClassCastException at this point rather than earlier.
      return new EgaMedicationListItemBinding((SwipeLayout) rootView, imageViewAddReminder,
          imageViewRemoveReminder, layoutContentContainer, tvMedicationItemDosage,
          tvMedicationItemForm, tvMedicationItemHint, tvMedicationItemInterval,
          tvMedicationItemPznHint, tvMedicationItemSubstance, tvMedicationItemTinyTitle,
          tvMedicationItemTitle, tvMedicationItemTitleAlt);
    }
    // For example, with tv_medication_item_hint absent, the five lookups before it pass and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
