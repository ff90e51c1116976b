/*
 * Binds the checkups screen, a LinearLayout holding a header frame, a recycler, an action card and
 * an included error section. inflate creates the tree and hands its root to bind. bind resolves
 * the four children in a fixed order and wraps the error section in its own nested binding. It
 * then returns the binding, or throws NullPointerException naming the first id that was not found.
 * Callers reach the error section's inner views through that nested binding, not through a plain
 * View field.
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
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding;

public final class EgaCheckupCheckupsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiActionHeaderViewFrame checkupsStageViewContainer;

  @NonNull
  public final HuiRecyclerView egaCheckupsFragmentRecycler;

  @NonNull
  public final HuiActionCard egaShowHintBtn;

  /**
   * Holds the nested binding for the included section, whose root is the view found under
   * ega_timeline_error, instead of that raw view.
   */
  @NonNull
  public final EgaTimelineErrorBinding egaTimelineError;

  private EgaCheckupCheckupsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiActionHeaderViewFrame checkupsStageViewContainer,
      @NonNull HuiRecyclerView egaCheckupsFragmentRecycler,
      @NonNull HuiActionCard egaShowHintBtn, @NonNull EgaTimelineErrorBinding egaTimelineError) {
    this.rootView = rootView;
    this.checkupsStageViewContainer = checkupsStageViewContainer;
    this.egaCheckupsFragmentRecycler = egaCheckupsFragmentRecycler;
    this.egaShowHintBtn = egaShowHintBtn;
    this.egaTimelineError = egaTimelineError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupCheckupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupCheckupsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is this layout's root, not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.ega_checkup_checkups_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupCheckupsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break jumps out it still names the lookup that
    // failed. For example, with the header and recycler present but the card missing, the error
    // names ega_show_hint_btn.
    missingId: {
      id = R.id.checkups_stage_view_container;
      HuiActionHeaderViewFrame checkupsStageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkupsStageViewContainer == null) {
        break missingId;
      }

      id = R.id.ega_checkups_fragment_recycler;
      HuiRecyclerView egaCheckupsFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupsFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.ega_show_hint_btn;
      HuiActionCard egaShowHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaShowHintBtn == null) {
        break missingId;
      }

      id = R.id.ega_timeline_error;
      // Looked up as a plain View because it is only passed to the nested binding below.
      View egaTimelineError = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineError == null) {
        break missingId;
      }
      // Runs only after the included view was found, so the nested bind is never given null from
      // this path.
      EgaTimelineErrorBinding binding_egaTimelineError = EgaTimelineErrorBinding.bind(egaTimelineError);

      return new EgaCheckupCheckupsFragmentBinding((LinearLayout) rootView,
          checkupsStageViewContainer, egaCheckupsFragmentRecycler, egaShowHintBtn,
          binding_egaTimelineError);
    }
    // Converts the failed integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
