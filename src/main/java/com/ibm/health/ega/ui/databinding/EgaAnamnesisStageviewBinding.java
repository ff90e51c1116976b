/*
 * Binds the anamnesis stage layout to typed references. inflate builds the view tree from
 * R.layout.ega_anamnesis_stageview and hands it to bind. bind resolves the header text, header
 * title and progress stage children by id and wraps them with the LinearLayout root. Callers may
 * also call bind directly on a view inflated elsewhere. Either way, a missing child ends in a
 * NullPointerException naming its resource, so a returned binding always holds every reference.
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
import com.ibm.health.ui.HuiProgressStage;

public final class EgaAnamnesisStageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView egaAnamnesisHeaderText;

  @NonNull
  public final TextView egaAnamnesisHeaderTitle;

  @NonNull
  public final HuiProgressStage egaProgressStage;

  private EgaAnamnesisStageviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView egaAnamnesisHeaderText, @NonNull TextView egaAnamnesisHeaderTitle,
      @NonNull HuiProgressStage egaProgressStage) {
    this.rootView = rootView;
    this.egaAnamnesisHeaderText = egaAnamnesisHeaderText;
    this.egaAnamnesisHeaderTitle = egaAnamnesisHeaderTitle;
    this.egaProgressStage = egaProgressStage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisStageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisStageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the explicit addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ega_anamnesis_stageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisStageviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_header_text;
      TextView egaAnamnesisHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisHeaderText == null) {
        break missingId;
      }

      id = R.id.ega_anamnesis_header_title;
      TextView egaAnamnesisHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ega_progress_stage;
      HuiProgressStage egaProgressStage = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view has another type fails here
      // with ClassCastException rather than with the missing-view error.
      return new EgaAnamnesisStageviewBinding((LinearLayout) rootView, egaAnamnesisHeaderText,
          egaAnamnesisHeaderTitle, egaProgressStage);
    }
    // For example, if the header text exists but the title does not, id still holds
    // R.id.ega_anamnesis_header_title at the break, so that resource's full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
