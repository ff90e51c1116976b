/*
 * Holds the views of the ega_checkup_group_imported_item_card layout as typed fields: four text
 * views for date, doctor, source and title, plus the SwipeLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind, which looks up each child id in turn and builds
 * the instance. bind throws a NullPointerException naming the first id it cannot find, so a caller
 * never receives a binding with a missing view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.swipelayout.SwipeLayout;

public final class EgaCheckupGroupImportedItemCardBinding implements ViewBinding {
  /**
   * The same object as swipeViewCheckup. It is kept separately so that getRoot can return it typed
   * as SwipeLayout.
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
   * bind does not look this up by id. It fills it with the cast root view, so it is the very
   * object getRoot returns.
   */
  @NonNull
  public final SwipeLayout swipeViewCheckup;

  private EgaCheckupGroupImportedItemCardBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView egaCheckupGroupItemDate, @NonNull TextView egaCheckupGroupItemDoctor,
      @NonNull TextView egaCheckupGroupItemSource, @NonNull TextView egaCheckupGroupItemTitle,
      @NonNull SwipeLayout swipeViewCheckup) {
    this.rootView = rootView;
    this.egaCheckupGroupItemDate = egaCheckupGroupItemDate;
    this.egaCheckupGroupItemDoctor = egaCheckupGroupItemDoctor;
    this.egaCheckupGroupItemSource = egaCheckupGroupItemSource;
    this.egaCheckupGroupItemTitle = egaCheckupGroupItemTitle;
    this.swipeViewCheckup = swipeViewCheckup;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupGroupImportedItemCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupGroupImportedItemCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added by hand below. Passing parent
    // still lets the inflater build layout params from it. If attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.ega_checkup_group_imported_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupGroupImportedItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves the
    // first missing view's id for the error message.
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

      // The root must be a SwipeLayout; any other view type fails here with a ClassCastException.
      SwipeLayout swipeViewCheckup = (SwipeLayout) rootView;

      return new EgaCheckupGroupImportedItemCardBinding((SwipeLayout) rootView,
          egaCheckupGroupItemDate, egaCheckupGroupItemDoctor, egaCheckupGroupItemSource,
          egaCheckupGroupItemTitle, swipeViewCheckup);
    }
    // This is reached only through a break. It turns the numeric id into its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
