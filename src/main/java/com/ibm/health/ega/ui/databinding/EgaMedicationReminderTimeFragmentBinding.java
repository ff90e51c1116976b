/*
 * Binds a ScrollView-rooted layout holding one HuiFsTimeInput. inflate inflates detached, adds the
 * root to the parent when asked, then calls bind. bind looks up the time input by id and either
 * wraps it with the root or throws a NullPointerException naming the missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsTimeInput;

public final class EgaMedicationReminderTimeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HuiFsTimeInput egaMedicationReminderTimeEdit;

  private EgaMedicationReminderTimeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull HuiFsTimeInput egaMedicationReminderTimeEdit) {
    this.rootView = rootView;
    this.egaMedicationReminderTimeEdit = egaMedicationReminderTimeEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationReminderTimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationReminderTimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachToParent is honoured by the addView
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.ega_medication_reminder_time_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationReminderTimeFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ega_medication_reminder_time_edit;
      HuiFsTimeInput egaMedicationReminderTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationReminderTimeEdit == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView and throws ClassCastException otherwise, for
      // example when bind is called on some other view that holds the same child id.
      return new EgaMedicationReminderTimeFragmentBinding((ScrollView) rootView,
          egaMedicationReminderTimeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
