/*
 * Binds the empty-state layout for an anamnesis question group, whose LinearLayout root contains a
 * HuiAttachmentAddButton. bind checks only for the button by id. The root field needs no lookup
 * because it is the root view itself. The same bind is reused by the single- and multiple-answer
 * bindings in this package to wrap the included empty-state view they find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiAttachmentAddButton;

public final class EgaAnamnesisQuestionGroupEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiAttachmentAddButton egaAnamnesisQuestionGroupEmptyAddButton;

  @NonNull
  public final LinearLayout egaAnamnesisQuestionGroupEmptyRoot;

  private EgaAnamnesisQuestionGroupEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull HuiAttachmentAddButton egaAnamnesisQuestionGroupEmptyAddButton,
      @NonNull LinearLayout egaAnamnesisQuestionGroupEmptyRoot) {
    this.rootView = rootView;
    this.egaAnamnesisQuestionGroupEmptyAddButton = egaAnamnesisQuestionGroupEmptyAddButton;
    this.egaAnamnesisQuestionGroupEmptyRoot = egaAnamnesisQuestionGroupEmptyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisQuestionGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisQuestionGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view the layout
    // root, which bind expects. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.ega_anamnesis_question_group_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisQuestionGroupEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_question_group_empty_add_button;
      HuiAttachmentAddButton egaAnamnesisQuestionGroupEmptyAddButton = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionGroupEmptyAddButton == null) {
        break missingId;
      }

      // This field and rootView are the same object, so either name reaches the root. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout egaAnamnesisQuestionGroupEmptyRoot = (LinearLayout) rootView;

      return new EgaAnamnesisQuestionGroupEmptyBinding((LinearLayout) rootView,
          egaAnamnesisQuestionGroupEmptyAddButton, egaAnamnesisQuestionGroupEmptyRoot);
    }
    // Only reached when the add button is missing. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
