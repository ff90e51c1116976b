/*
 * Binds the container layout for questions that take several answers. It has a ConstraintLayout
 * root holding a LinearLayout for answer rows, an add button, a HuiInfoBlock warning and an
 * included empty-state group. bind resolves these by id in order and wraps the included view in
 * its own EgaAnamnesisQuestionGroupEmptyBinding, so the empty-state button is reached through that
 * nested binding. Lookups stop at the first absent view and throw with its resource name.
 * Otherwise every field is set and the root is cast to ConstraintLayout.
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
import com.ibm.health.ui.HuiInfoBlock;

public final class EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included empty-state layout. Its own root and add button are reached
   * through it rather than as fields of this class.
   */
  @NonNull
  public final EgaAnamnesisQuestionGroupEmptyBinding egaAnamnesisQuestionGroupEmpty;

  @NonNull
  public final LinearLayout egaAnamnesisQuestionMultipleAnswerValuesContainer;

  @NonNull
  public final HuiAttachmentAddButton egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton;

  @NonNull
  public final HuiInfoBlock egaSectionWarningText;

  private EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull EgaAnamnesisQuestionGroupEmptyBinding egaAnamnesisQuestionGroupEmpty,
      @NonNull LinearLayout egaAnamnesisQuestionMultipleAnswerValuesContainer,
      @NonNull HuiAttachmentAddButton egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton,
      @NonNull HuiInfoBlock egaSectionWarningText) {
    this.rootView = rootView;
    this.egaAnamnesisQuestionGroupEmpty = egaAnamnesisQuestionGroupEmpty;
    this.egaAnamnesisQuestionMultipleAnswerValuesContainer = egaAnamnesisQuestionMultipleAnswerValuesContainer;
    this.egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton = egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton;
    this.egaSectionWarningText = egaSectionWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is the layout root. addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_anamnesis_question_multiple_answer_values_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_question_group_empty;
      // The include is first found as a plain View because its binding, not the view, is what gets
      // stored.
      View egaAnamnesisQuestionGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionGroupEmpty == null) {
        break missingId;
      }
      // Binding the include here, before the remaining lookups, means a missing add button inside
      // it throws from the nested bind and names that button's id. This happens even if views
      // checked later are also missing.
      EgaAnamnesisQuestionGroupEmptyBinding binding_egaAnamnesisQuestionGroupEmpty = EgaAnamnesisQuestionGroupEmptyBinding.bind(egaAnamnesisQuestionGroupEmpty);

      id = R.id.ega_anamnesis_question_multiple_answer_values_container;
      LinearLayout egaAnamnesisQuestionMultipleAnswerValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionMultipleAnswerValuesContainer == null) {
        break missingId;
      }

      id = R.id.ega_anamnesis_question_multiple_answer_values_container_add_button;
      HuiAttachmentAddButton egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton == null) {
        break missingId;
      }

      id = R.id.ega_section_warning_text;
      HuiInfoBlock egaSectionWarningText = ViewBindings.findChildViewById(rootView, id);
      if (egaSectionWarningText == null) {
        break missingId;
      }

      return new EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding(
          (ConstraintLayout) rootView, binding_egaAnamnesisQuestionGroupEmpty,
          egaAnamnesisQuestionMultipleAnswerValuesContainer,
          egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton, egaSectionWarningText);
    }
    // id holds the last id assigned before the break. For example, when only the warning text is
    // absent it is ega_section_warning_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
