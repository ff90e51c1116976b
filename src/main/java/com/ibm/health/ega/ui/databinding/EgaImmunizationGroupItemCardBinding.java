/*
 * Binds one immunization group item card, rooted in a SwipeLayout, to a holder with four text
 * views and two image views. Either inflate overload builds the tree from the card layout and
 * passes it to bind, which looks up each of the six children by ID in a fixed order. bind can also
 * wrap a card tree that is already inflated, without inflating again. All fields are final and set
 * once, so each holder stays tied to its own card tree. A missing child ends in an exception
 * naming the first absent ID.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.swipelayout.SwipeLayout;

/**
 * Each holder owns references into exactly one card tree. Binding another tree yields a new holder
 * instead of changing this one.
 */
public final class EgaImmunizationGroupItemCardBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView egaImmunizationGroupItemDate;

  @NonNull
  public final TextView egaImmunizationGroupItemDoctor;

  @NonNull
  public final TextView egaImmunizationGroupItemSource;

  @NonNull
  public final TextView egaImmunizationGroupItemTitle;

  @NonNull
  public final AppCompatImageView imageViewImmunizationDelete;

  @NonNull
  public final AppCompatImageView imageViewImmunizationEdit;

  /**
   * Reached only from bind once all six children are found, so every field is non-null for the
   * holder's lifetime.
   */
  private EgaImmunizationGroupItemCardBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView egaImmunizationGroupItemDate,
      @NonNull TextView egaImmunizationGroupItemDoctor,
      @NonNull TextView egaImmunizationGroupItemSource,
      @NonNull TextView egaImmunizationGroupItemTitle,
      @NonNull AppCompatImageView imageViewImmunizationDelete,
      @NonNull AppCompatImageView imageViewImmunizationEdit) {
    this.rootView = rootView;
    this.egaImmunizationGroupItemDate = egaImmunizationGroupItemDate;
    this.egaImmunizationGroupItemDoctor = egaImmunizationGroupItemDoctor;
    this.egaImmunizationGroupItemSource = egaImmunizationGroupItemSource;
    this.egaImmunizationGroupItemTitle = egaImmunizationGroupItemTitle;
    this.imageViewImmunizationDelete = imageViewImmunizationDelete;
    this.imageViewImmunizationEdit = imageViewImmunizationEdit;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationGroupItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card has no container layout params and is not attached; the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationGroupItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater produce matching layout params without attaching. Attachment is
    // handled below, and it requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.ega_immunization_group_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationGroupItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error path, leaving id set to the view that
    // was just searched for.
    missingId: {
      id = R.id.ega_immunization_group_item_date;
      TextView egaImmunizationGroupItemDate = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationGroupItemDate == null) {
        break missingId;
      }

      id = R.id.ega_immunization_group_item_doctor;
      TextView egaImmunizationGroupItemDoctor = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationGroupItemDoctor == null) {
        break missingId;
      }

      id = R.id.ega_immunization_group_item_source;
      TextView egaImmunizationGroupItemSource = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationGroupItemSource == null) {
        break missingId;
      }

      id = R.id.ega_immunization_group_item_title;
      TextView egaImmunizationGroupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationGroupItemTitle == null) {
        break missingId;
      }

      id = R.id.image_view_immunization_delete;
      // The generic lookup is cast to the declared type at this assignment, so a view with this ID
      // that is not an AppCompatImageView throws ClassCastException here rather than taking the
      // missing-view path.
      AppCompatImageView imageViewImmunizationDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImmunizationDelete == null) {
        break missingId;
      }

      id = R.id.image_view_immunization_edit;
      AppCompatImageView imageViewImmunizationEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImmunizationEdit == null) {
        break missingId;
      }

      // The root is cast to SwipeLayout, so the card layout's root element must be that type or a
      // subclass of it.
      return new EgaImmunizationGroupItemCardBinding((SwipeLayout) rootView,
          egaImmunizationGroupItemDate, egaImmunizationGroupItemDoctor,
          egaImmunizationGroupItemSource, egaImmunizationGroupItemTitle,
          imageViewImmunizationDelete, imageViewImmunizationEdit);
    }
    // With several children missing, the one reported is the first in the order date, doctor,
    // source, title, delete, edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
