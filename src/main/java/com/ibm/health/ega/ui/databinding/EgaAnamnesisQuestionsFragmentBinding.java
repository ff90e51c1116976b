/*
 * Binds the anamnesis questions screen, a LinearLayout root holding one HuiRecyclerView. inflate
 * loads the layout and defers to bind. bind looks up the recycler view by id and either returns a
 * binding exposing it or throws a NullPointerException naming the missing id. getRoot returns the
 * root for the caller to place.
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
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaAnamnesisQuestionsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiRecyclerView egaAnamnesisQuestionsRecyclerview;

  private EgaAnamnesisQuestionsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiRecyclerView egaAnamnesisQuestionsRecyclerview) {
    this.rootView = rootView;
    this.egaAnamnesisQuestionsRecyclerview = egaAnamnesisQuestionsRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching afterwards by addView keeps
    // the returned view the root that bind wraps, and requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_anamnesis_questions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisQuestionsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_questions_recyclerview;
      HuiRecyclerView egaAnamnesisQuestionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisQuestionsRecyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other type throws
      // ClassCastException instead of the missing-view error.
      return new EgaAnamnesisQuestionsFragmentBinding((LinearLayout) rootView,
          egaAnamnesisQuestionsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
