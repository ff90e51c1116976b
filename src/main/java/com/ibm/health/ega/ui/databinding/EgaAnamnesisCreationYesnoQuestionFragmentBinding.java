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
import com.ibm.health.ui.HuiFsHeader;
import com.ibm.health.ui.HuiFsOptionPicker;

/**
 * View binding for the `ega_anamnesis_creation_yesno_question_fragment` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisCreationYesnoQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiFsHeader egaAnamnesisYesnoQuestionHeader;

  @NonNull
  public final HuiFsOptionPicker egaYesnoPicker;

  private EgaAnamnesisCreationYesnoQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiFsHeader egaAnamnesisYesnoQuestionHeader,
      @NonNull HuiFsOptionPicker egaYesnoPicker) {
    this.rootView = rootView;
    this.egaAnamnesisYesnoQuestionHeader = egaAnamnesisYesnoQuestionHeader;
    this.egaYesnoPicker = egaYesnoPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisCreationYesnoQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisCreationYesnoQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The inflater does not attach, so the returned view
    // is the LinearLayout root.
    View root = inflater.inflate(R.layout.ega_anamnesis_creation_yesno_question_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both the header and the picker are required. A missing one ends in a NullPointerException
   * naming its resource.
   */
  @NonNull
  public static EgaAnamnesisCreationYesnoQuestionFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    // A break exits with id set to the view that was not found. The throw after the block relies
    // on that.
    missingId: {
      // The header is checked first, so it is the ID reported when neither view exists.
      id = R.id.ega_anamnesis_yesno_question_header;
      HuiFsHeader egaAnamnesisYesnoQuestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisYesnoQuestionHeader == null) {
        break missingId;
      }

      id = R.id.ega_yesno_picker;
      HuiFsOptionPicker egaYesnoPicker = ViewBindings.findChildViewById(rootView, id);
      if (egaYesnoPicker == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast fails.
      return new EgaAnamnesisCreationYesnoQuestionFragmentBinding((LinearLayout) rootView,
          egaAnamnesisYesnoQuestionHeader, egaYesnoPicker);
    }
    // Only reachable by breaking out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
