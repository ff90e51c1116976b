/*
 * Binds the ega_datarequest_datapool_selection layout, a LinearLayout root with a description
 * paragraph and a HuiRecyclerView, to typed fields. inflate builds the layout and passes the root
 * to bind, which can also be used on an inflated root. bind looks up the description first and
 * then the recycler. It throws naming the first that is missing, so a returned binding has both
 * set.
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
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaDatarequestDatapoolSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiFsParagraph egaDatapoolChoiceDescription;

  @NonNull
  public final HuiRecyclerView egaDatapoolSelectionRecycler;

  private EgaDatarequestDatapoolSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull HuiFsParagraph egaDatapoolChoiceDescription,
      @NonNull HuiRecyclerView egaDatapoolSelectionRecycler) {
    this.rootView = rootView;
    this.egaDatapoolChoiceDescription = egaDatapoolChoiceDescription;
    this.egaDatapoolSelectionRecycler = egaDatapoolSelectionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDatarequestDatapoolSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDatarequestDatapoolSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout parameters, then attaches manually;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_datarequest_datapool_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDatarequestDatapoolSelectionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // A failed lookup leaves this block with id naming the missing view; for example, if only the
    // recycler is absent, id holds ega_datapool_selection_recycler at the break.
    missingId: {
      id = R.id.ega_datapool_choice_description;
      HuiFsParagraph egaDatapoolChoiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaDatapoolChoiceDescription == null) {
        break missingId;
      }

      id = R.id.ega_datapool_selection_recycler;
      HuiRecyclerView egaDatapoolSelectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaDatapoolSelectionRecycler == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new EgaDatarequestDatapoolSelectionBinding((LinearLayout) rootView,
          egaDatapoolChoiceDescription, egaDatapoolSelectionRecycler);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
