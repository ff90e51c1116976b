/*
 * Binds the anamnesis selection list screen, whose ScrollView root contains a
 * HuiAttachmentAddButton and a HuiSingleSelectableList. inflate loads the layout and passes its
 * root to bind, which looks up the button first and then the list by id. The binding is created
 * only when both are present. Otherwise the resource name of the first missing one is thrown in a
 * NullPointerException.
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
import com.ibm.health.ui.HuiAttachmentAddButton;
import com.ibm.health.ui.HuiSingleSelectableList;

public final class EgaAnamnesisSelectionListFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HuiAttachmentAddButton egaAnamnesisListAddButton;

  @NonNull
  public final HuiSingleSelectableList egaAnamnesisSelectRecyclerview;

  private EgaAnamnesisSelectionListFragmentBinding(@NonNull ScrollView rootView,
      @NonNull HuiAttachmentAddButton egaAnamnesisListAddButton,
      @NonNull HuiSingleSelectableList egaAnamnesisSelectRecyclerview) {
    this.rootView = rootView;
    this.egaAnamnesisListAddButton = egaAnamnesisListAddButton;
    this.egaAnamnesisSelectRecyclerview = egaAnamnesisSelectRecyclerview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisSelectionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisSelectionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the returned view stays the ScrollView root that
    // bind needs. Attaching is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_anamnesis_selection_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisSelectionListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_list_add_button;
      HuiAttachmentAddButton egaAnamnesisListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisListAddButton == null) {
        break missingId;
      }

      // Reached only after the button was found, so if both views are missing the error names the
      // add button, not the list.
      id = R.id.ega_anamnesis_select_recyclerview;
      HuiSingleSelectableList egaAnamnesisSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisSelectRecyclerview == null) {
        break missingId;
      }

      // The root is cast to ScrollView, matching getRoot's return type. A different root type
      // throws ClassCastException.
      return new EgaAnamnesisSelectionListFragmentBinding((ScrollView) rootView,
          egaAnamnesisListAddButton, egaAnamnesisSelectRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
