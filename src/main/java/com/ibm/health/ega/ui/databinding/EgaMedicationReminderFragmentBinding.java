/*
 * Binds a NestedScrollView-rooted layout to seven child views (two LinearLayouts, a divider, an
 * info block, a switch and two TextViews), each kept in a final field. inflate inflates the layout
 * detached, optionally adds it to a parent, and hands the root to bind. bind resolves the children
 * one by one in a fixed order and builds the instance only when every lookup succeeded. A failed
 * lookup ends the labelled block early and becomes a NullPointerException naming the resource id,
 * so callers get either a complete binding or an exception, never a partial one.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsSwitch;
import com.ibm.health.ui.HuiInfoBlock;
import com.ibm.health.ui.separator.EgaDivider;

public final class EgaMedicationReminderFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout egaMedicationReminderContainer;

  @NonNull
  public final EgaDivider egaMedicationReminderDivider;

  @NonNull
  public final HuiInfoBlock egaMedicationReminderInfo;

  @NonNull
  public final HuiFsSwitch egaMedicationReminderSwitch;

  @NonNull
  public final TextView egaMedicationReminderText;

  @NonNull
  public final TextView egaMedicationReminderTimingTitle;

  @NonNull
  public final LinearLayout egaMedicationReminderTimingsList;

  /**
   * Private, so instances come only from bind, which passes only views whose lookups returned
   * non-null.
   */
  private EgaMedicationReminderFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout egaMedicationReminderContainer,
      @NonNull EgaDivider egaMedicationReminderDivider,
      @NonNull HuiInfoBlock egaMedicationReminderInfo,
      @NonNull HuiFsSwitch egaMedicationReminderSwitch, @NonNull TextView egaMedicationReminderText,
      @NonNull TextView egaMedicationReminderTimingTitle,
      @NonNull LinearLayout egaMedicationReminderTimingsList) {
    this.rootView = rootView;
    this.egaMedicationReminderContainer = egaMedicationReminderContainer;
    this.egaMedicationReminderDivider = egaMedicationReminderDivider;
    this.egaMedicationReminderInfo = egaMedicationReminderInfo;
    this.egaMedicationReminderSwitch = egaMedicationReminderSwitch;
    this.egaMedicationReminderText = egaMedicationReminderText;
    this.egaMedicationReminderTimingTitle = egaMedicationReminderTimingTitle;
    this.egaMedicationReminderTimingsList = egaMedicationReminderTimingsList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is not attached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is added once, by
    // addView below; a true attachToParent with a null parent fails in that addView call.
    View root = inflater.inflate(R.layout.ega_medication_reminder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationReminderFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    // Lookups run in field order, and the first missing view decides the message: if both the
    // divider and the switch are absent, bind stops at the divider and the exception names only
    // ega_medication_reminder_divider.
    missingId: {
      id = R.id.ega_medication_reminder_container;
      LinearLayout egaMedicationReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderContainer == null) {
        break missingId;
      }

      id = R.id.ega_medication_reminder_divider;
      EgaDivider egaMedicationReminderDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderDivider == null) {
        break missingId;
      }

      id = R.id.ega_medication_reminder_info;
      HuiInfoBlock egaMedicationReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderInfo == null) {
        break missingId;
      }

      id = R.id.ega_medication_reminder_switch;
      HuiFsSwitch egaMedicationReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderSwitch == null) {
        break missingId;
      }

      id = R.id.ega_medication_reminder_text;
      TextView egaMedicationReminderText = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderText == null) {
        break missingId;
      }

      id = R.id.ega_medication_reminder_timing_title;
      TextView egaMedicationReminderTimingTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderTimingTitle == null) {
        break missingId;
      }

      id = R.id.ega_medication_reminder_timings_list;
      LinearLayout egaMedicationReminderTimingsList = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderTimingsList == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a NestedScrollView.
      return new EgaMedicationReminderFragmentBinding((NestedScrollView) rootView,
          egaMedicationReminderContainer, egaMedicationReminderDivider, egaMedicationReminderInfo,
          egaMedicationReminderSwitch, egaMedicationReminderText,
          egaMedicationReminderTimingTitle, egaMedicationReminderTimingsList);
    }
    // getResourceName turns the numeric id still held in id into its package:type/name form for
    // the message, and it throws Resources.NotFoundException if these resources do not know that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
