/*
 * Binds a list item layout whose views are inflated straight into a parent supplied by the caller,
 * exposing two ImageViews and two TextViews. Unlike a detached inflate, the only inflate here adds
 * the layout to the parent at once and then binds the parent itself. As a result, getRoot returns
 * that parent rather than a view belonging to the layout.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaMedicationReminderListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMedicationReminderArrow;

  @NonNull
  public final ImageView ivMedicationReminderIcon;

  @NonNull
  public final TextView tvMedicationReminderTime;

  @NonNull
  public final TextView tvMedicationReminderTitle;

  private EgaMedicationReminderListItemBinding(@NonNull View rootView,
      @NonNull ImageView ivMedicationReminderArrow, @NonNull ImageView ivMedicationReminderIcon,
      @NonNull TextView tvMedicationReminderTime, @NonNull TextView tvMedicationReminderTitle) {
    this.rootView = rootView;
    this.ivMedicationReminderArrow = ivMedicationReminderArrow;
    this.ivMedicationReminderIcon = ivMedicationReminderIcon;
    this.tvMedicationReminderTime = tvMedicationReminderTime;
    this.tvMedicationReminderTitle = tvMedicationReminderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationReminderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, with the parameter name as the message, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, which is why bind is given parent and not the returned view.
    inflater.inflate(R.layout.ega_medication_reminder_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaMedicationReminderListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    // Lookups search the children of rootView in order, so if parent already holds views with the
    // same ids, the first matching child wins.
    missingId: {
      id = R.id.iv_medication_reminder_arrow;
      ImageView ivMedicationReminderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicationReminderArrow == null) {
        break missingId;
      }

      id = R.id.iv_medication_reminder_icon;
      ImageView ivMedicationReminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicationReminderIcon == null) {
        break missingId;
      }

      id = R.id.tv_medication_reminder_time;
      TextView tvMedicationReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_medication_reminder_title;
      TextView tvMedicationReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicationReminderTitle == null) {
        break missingId;
      }

      // No cast is needed because the root is typed as a plain View, so any parent type is
      // accepted.
      return new EgaMedicationReminderListItemBinding(rootView, ivMedicationReminderArrow,
          ivMedicationReminderIcon, tvMedicationReminderTime, tvMedicationReminderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
