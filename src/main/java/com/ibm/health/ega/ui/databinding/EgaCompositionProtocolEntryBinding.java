/*
 * Binds the layout of one protocol entry: a date TextView and a nested HuiRecyclerView under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves both
 * children by id in order and throws if either is absent, so callers get either a full binding or
 * an exception.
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

public final class EgaCompositionProtocolEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView egaDateLabel;

  @NonNull
  public final HuiRecyclerView egaProtocolEntryRv;

  private EgaCompositionProtocolEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView egaDateLabel, @NonNull HuiRecyclerView egaProtocolEntryRv) {
    this.rootView = rootView;
    this.egaDateLabel = egaDateLabel;
    this.egaProtocolEntryRv = egaProtocolEntryRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCompositionProtocolEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCompositionProtocolEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is added at most once, below. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.ega_composition_protocol_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCompositionProtocolEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and falls through to the error path, with id
    // set to the child that was missing.
    missingId: {
      id = R.id.ega_date_label;
      TextView egaDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaDateLabel == null) {
        break missingId;
      }

      id = R.id.ega_protocol_entry_rv;
      HuiRecyclerView egaProtocolEntryRv = ViewBindings.findChildViewById(rootView, id);
      if (egaProtocolEntryRv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Otherwise ClassCastException is
      // thrown after both lookups have succeeded.
      return new EgaCompositionProtocolEntryBinding((ConstraintLayout) rootView, egaDateLabel,
          egaProtocolEntryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
