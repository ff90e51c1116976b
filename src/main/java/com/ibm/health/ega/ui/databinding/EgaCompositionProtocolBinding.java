/*
 * Binds a ConstraintLayout layout that holds a label and a HuiRecyclerView, and checks that both
 * exist. inflate builds the tree from the layout resource and hands it to bind. bind looks each
 * child up by id and only then creates the binding, so a constructed instance never holds a null
 * view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaCompositionProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView egaNoProtocolEntriesLabel;

  @NonNull
  public final HuiRecyclerView egaProtocolEntryRv;

  private EgaCompositionProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView egaNoProtocolEntriesLabel,
      @NonNull HuiRecyclerView egaProtocolEntryRv) {
    this.rootView = rootView;
    this.egaNoProtocolEntriesLabel = egaNoProtocolEntriesLabel;
    this.egaProtocolEntryRv = egaProtocolEntryRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCompositionProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCompositionProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_composition_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCompositionProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.ega_no_protocol_entries_label;
      // findChildViewById searches the children of rootView and returns null when none matches the
      // id.
      TextView egaNoProtocolEntriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaNoProtocolEntriesLabel == null) {
        break missingId;
      }

      id = R.id.ega_protocol_entry_rv;
      HuiRecyclerView egaProtocolEntryRv = ViewBindings.findChildViewById(rootView, id);
      if (egaProtocolEntryRv == null) {
        break missingId;
      }

      return new EgaCompositionProtocolBinding((ConstraintLayout) rootView, egaNoProtocolEntriesLabel,
          egaProtocolEntryRv);
    }
    // Turns the numeric id into its resource name. For example, a missing RecyclerView gives a
    // message ending in id/ega_protocol_entry_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
