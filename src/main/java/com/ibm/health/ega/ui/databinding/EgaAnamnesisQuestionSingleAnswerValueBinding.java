/*
 * Binds the layout for a question with a single answer value. It has a ConstraintLayout root
 * holding a LinearLayout for the value, a HuiAttachmentAddButton for editing it, and an included
 * empty-state group. Inflation defers to bind, which finds the three views by id, wraps the
 * include in EgaAnamnesisQuestionGroupEmptyBinding, and returns a binding only when all are
 * present. It follows the multiple-answer container binding but has no warning block.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiAttachmentAddButton;

public final class EgaAnamnesisQuestionSingleAnswerValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included empty-state layout. Its add button and root come from this nested binding,
   * which was checked when this one was built.
   */
  @NonNull
  public final EgaAnamnesisQuestionGroupEmptyBinding egaAnamnesisQuestionGroupEmpty;

  @NonNull
  public final LinearLayout egaAnamnesisQuestionSingleAnswerValueContainer;

  @NonNull
  public final HuiAttachmentAddButton egaAnamnesisQuestionSingleAnswerValueEdit;

  private EgaAnamnesisQuestionSingleAnswerValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull EgaAnamnesisQuestionGroupEmptyBinding egaAnamnesisQuestionGroupEmpty,
      @NonNull LinearLayout egaAnamnesisQuestionSingleAnswerValueContainer,
      @NonNull HuiAttachmentAddButton egaAnamnesisQuestionSingleAnswerValueEdit) {
    this.rootView = rootView;
    this.egaAnamnesisQuestionGroupEmpty = egaAnamnesisQuestionGroupEmpty;
    this.egaAnamnesisQuestionSingleAnswerValueContainer = egaAnamnesisQuestionSingleAnswerValueContainer;
    this.egaAnamnesisQuestionSingleAnswerValueEdit = egaAnamnesisQuestionSingleAnswerValueEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisQuestionSingleAnswerValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisQuestionSingleAnswerValueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. bind needs the inflated root, which attaching
    // during inflation would replace with the parent as the return value.
    View root = inflater.inflate(R.layout.ega_anamnesis_question_single_answer_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisQuestionSingleAnswerValueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_question_group_empty;
      View egaAnamnesisQuestionGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionGroupEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the container and edit-button lookups, so a missing view
      // inside the include is reported with the include's inner id first.
      EgaAnamnesisQuestionGroupEmptyBinding binding_egaAnamnesisQuestionGroupEmpty = EgaAnamnesisQuestionGroupEmptyBinding.bind(egaAnamnesisQuestionGroupEmpty);

      id = R.id.ega_anamnesis_question_single_answer_value_container;
      LinearLayout egaAnamnesisQuestionSingleAnswerValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionSingleAnswerValueContainer == null) {
        break missingId;
      }

      id = R.id.ega_anamnesis_question_single_answer_value_edit;
      HuiAttachmentAddButton egaAnamnesisQuestionSingleAnswerValueEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionSingleAnswerValueEdit == null) {
        break missingId;
      }

      // All three lookups have succeeded here, so every field is non-null. The root cast fails
      // with ClassCastException if the layout root is not a ConstraintLayout.
      return new EgaAnamnesisQuestionSingleAnswerValueBinding((ConstraintLayout) rootView,
          binding_egaAnamnesisQuestionGroupEmpty, egaAnamnesisQuestionSingleAnswerValueContainer,
          egaAnamnesisQuestionSingleAnswerValueEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
