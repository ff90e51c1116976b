/*
 * Binds the ega_checkup_group_item_card layout: the same four text views and SwipeLayout root as
 * the imported card, plus two AppCompatImageView fields for delete and edit. inflate builds the
 * layout and delegates to bind. bind checks six child ids in a fixed order and stops at the first
 * missing one, then throws a NullPointerException carrying that id's resource name. The returned
 * binding exposes the same SwipeLayout both as getRoot() and as swipeViewCheckup.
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

public final class EgaCheckupGroupItemCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance stored in swipeViewCheckup.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView egaCheckupGroupItemDate;

  @NonNull
  public final TextView egaCheckupGroupItemDoctor;

  @NonNull
  public final TextView egaCheckupGroupItemSource;

  @NonNull
  public final TextView egaCheckupGroupItemTitle;

  /**
   * Required like every other field. A layout without image_view_checkup_delete makes bind throw
   * rather than leave this null.
   */
  @NonNull
  public final AppCompatImageView imageViewCheckupDelete;

  @NonNull
  public final AppCompatImageView imageViewCheckupEdit;

  /**
   * Filled from the root itself, not from a child lookup.
   */
  @NonNull
  public final SwipeLayout swipeViewCheckup;

  private EgaCheckupGroupItemCardBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView egaCheckupGroupItemDate, @NonNull TextView egaCheckupGroupItemDoctor,
      @NonNull TextView egaCheckupGroupItemSource, @NonNull TextView egaCheckupGroupItemTitle,
      @NonNull AppCompatImageView imageViewCheckupDelete,
      @NonNull AppCompatImageView imageViewCheckupEdit, @NonNull SwipeLayout swipeViewCheckup) {
    this.rootView = rootView;
    this.egaCheckupGroupItemDate = egaCheckupGroupItemDate;
    this.egaCheckupGroupItemDoctor = egaCheckupGroupItemDoctor;
    this.egaCheckupGroupItemSource = egaCheckupGroupItemSource;
    this.egaCheckupGroupItemTitle = egaCheckupGroupItemTitle;
    this.imageViewCheckupDelete = imageViewCheckupDelete;
    this.imageViewCheckupEdit = imageViewCheckupEdit;
    this.swipeViewCheckup = swipeViewCheckup;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupGroupItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's layout params from the
    // XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupGroupItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the view is added by addView
    // below instead. If attachToParent is true with a null parent, this throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ega_checkup_group_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupGroupItemCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. For example, if both image views are absent, only
    // image_view_checkup_delete is reported, because the block breaks before the edit lookup.
    missingId: {
      id = R.id.ega_checkup_group_item_date;
      TextView egaCheckupGroupItemDate = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupGroupItemDate == null) {
        break missingId;
      }

      id = R.id.ega_checkup_group_item_doctor;
      TextView egaCheckupGroupItemDoctor = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupGroupItemDoctor == null) {
        break missingId;
      }

      id = R.id.ega_checkup_group_item_source;
      TextView egaCheckupGroupItemSource = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupGroupItemSource == null) {
        break missingId;
      }

      id = R.id.ega_checkup_group_item_title;
      TextView egaCheckupGroupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupGroupItemTitle == null) {
        break missingId;
      }

      id = R.id.image_view_checkup_delete;
      AppCompatImageView imageViewCheckupDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckupDelete == null) {
        break missingId;
      }

      id = R.id.image_view_checkup_edit;
      AppCompatImageView imageViewCheckupEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckupEdit == null) {
        break missingId;
      }

      // The cast has no guard. A root that is not a SwipeLayout throws a ClassCastException
      // instead of the missing-view error.
      SwipeLayout swipeViewCheckup = (SwipeLayout) rootView;

      return new EgaCheckupGroupItemCardBinding((SwipeLayout) rootView, egaCheckupGroupItemDate,
          egaCheckupGroupItemDoctor, egaCheckupGroupItemSource, egaCheckupGroupItemTitle,
          imageViewCheckupDelete, imageViewCheckupEdit, swipeViewCheckup);
    }
    // This uses the id left by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
