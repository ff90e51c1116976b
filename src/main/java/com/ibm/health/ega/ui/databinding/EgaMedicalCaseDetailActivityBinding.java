/*
 * Binds the medical case detail layout, whose root is an action header frame, and exposes that
 * root plus five views found under it as final fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent and passes the root to bind. bind casts the
 * root, looks up each required child by id in a fixed order, and either builds the binding or
 * throws an exception naming the first id it could not find. Callers keep the binding and reach
 * views through its fields; getRoot returns the view to install as content.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiEmptyList;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaMedicalCaseDetailActivityBinding implements ViewBinding {
  /**
   * Same object as detailViewFrame, because bind passes the cast root view in both constructor
   * positions.
   */
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * This is the layout root itself, not a child. bind casts the root instead of searching for it,
   * so this field and getRoot return the same view.
   */
  @NonNull
  public final HuiActionHeaderViewFrame detailViewFrame;

  @NonNull
  public final HuiEmptyList egaMedicalCaseDetailEmptyState;

  @NonNull
  public final TextView egaMedicalCaseDetailNote;

  @NonNull
  public final LinearLayout egaMedicalCaseDetailNoteContainer;

  @NonNull
  public final HuiRecyclerView egaMedicalCaseEntries;

  @NonNull
  public final LinearLayout egaMedicalCaseEntriesContainer;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind checks every
   * child for null before calling it.
   */
  private EgaMedicalCaseDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame detailViewFrame,
      @NonNull HuiEmptyList egaMedicalCaseDetailEmptyState,
      @NonNull TextView egaMedicalCaseDetailNote,
      @NonNull LinearLayout egaMedicalCaseDetailNoteContainer,
      @NonNull HuiRecyclerView egaMedicalCaseEntries,
      @NonNull LinearLayout egaMedicalCaseEntriesContainer) {
    this.rootView = rootView;
    this.detailViewFrame = detailViewFrame;
    this.egaMedicalCaseDetailEmptyState = egaMedicalCaseDetailEmptyState;
    this.egaMedicalCaseDetailNote = egaMedicalCaseDetailNote;
    this.egaMedicalCaseDetailNoteContainer = egaMedicalCaseDetailNoteContainer;
    this.egaMedicalCaseEntries = egaMedicalCaseEntries;
    this.egaMedicalCaseEntriesContainer = egaMedicalCaseEntriesContainer;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalCaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalCaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params that match it. Attaching is
    // false in this call and done by hand below, so the same root view reaches bind whether or not
    // it is attached.
    View root = inflater.inflate(R.layout.ega_medical_case_detail_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalCaseDetailActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any child is searched.
      HuiActionHeaderViewFrame detailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // Children are checked in this fixed order and the first null stops the search. If both the
      // empty state and the note were missing, the message would name only the empty state id.
      id = R.id.ega_medical_case_detail_empty_state;
      HuiEmptyList egaMedicalCaseDetailEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseDetailEmptyState == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_detail_note;
      TextView egaMedicalCaseDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseDetailNote == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_detail_note_container;
      LinearLayout egaMedicalCaseDetailNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseDetailNoteContainer == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_entries;
      HuiRecyclerView egaMedicalCaseEntries = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseEntries == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_entries_container;
      LinearLayout egaMedicalCaseEntriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseEntriesContainer == null) {
        break missingId;
      }

      // The root is cast again here to fill the private root field; it is the same instance
      // already held as detailViewFrame.
      return new EgaMedicalCaseDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          detailViewFrame, egaMedicalCaseDetailEmptyState, egaMedicalCaseDetailNote,
          egaMedicalCaseDetailNoteContainer, egaMedicalCaseEntries,
          egaMedicalCaseEntriesContainer);
    }
    // This line is reached only through a break, so id holds the lookup that returned null.
    // getResourceName turns that id into a full "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
