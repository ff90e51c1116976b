package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;

/**
 * View binding for the `ega_anamnesis_add_item_fragment` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisAddItemFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout egaAnamnesisAddItemInput;

  @NonNull
  public final TextInputEditText egaAnamnesisAddItemInputEdit;

  private EgaAnamnesisAddItemFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout egaAnamnesisAddItemInput,
      @NonNull TextInputEditText egaAnamnesisAddItemInputEdit) {
    this.rootView = rootView;
    this.egaAnamnesisAddItemInput = egaAnamnesisAddItemInput;
    this.egaAnamnesisAddItemInputEdit = egaAnamnesisAddItemInputEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisAddItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisAddItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens below, so the returned root is
    // always the ScrollView.
    View root = inflater.inflate(R.layout.ega_anamnesis_add_item_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children are required. The first one not found under rootView is reported by resource
   * name in a NullPointerException.
   */
  @NonNull
  public static EgaAnamnesisAddItemFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, which is the ID
    // the code after the block reports.
    missingId: {
      // Lookups run in this order, so if both views are missing, only the input layout's ID is
      // reported.
      id = R.id.ega_anamnesis_add_item_input;
      TextInputLayout egaAnamnesisAddItemInput = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisAddItemInput == null) {
        break missingId;
      }

      id = R.id.ega_anamnesis_add_item_input_edit;
      TextInputEditText egaAnamnesisAddItemInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisAddItemInputEdit == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new EgaAnamnesisAddItemFragmentBinding((ScrollView) rootView, egaAnamnesisAddItemInput,
          egaAnamnesisAddItemInputEdit);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
