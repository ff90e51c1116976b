/*
 * Holds typed references to the views of the base bottom sheet layout: background, header with
 * title texts, close button, bottom bar with floating action button and side actions, and the
 * rounded sheet with its content frame. inflate creates the tree and passes it to bind. bind finds
 * each child under the root in a fixed order. It builds the binding only when every required view
 * is present, and otherwise throws a NullPointerException naming the first id that was not found.
 * The root must be a BottomSheetLayout and is exposed both as rootView and as
 * egaBottomsheetContainer. The background view is the one reference that can be null, so code that
 * uses it must check it first.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;
import com.ibm.health.ui.bottomsheet.BottomSheetLayout;
import com.ibm.health.ui.fab.EgaFloatingActionButton;

public final class EgaCommonBaseBottomsheetBinding implements ViewBinding {
  /**
   * Typed as BottomSheetLayout, so getRoot returns that type without a cast. bind throws
   * ClassCastException if the inflated root is anything else.
   */
  @NonNull
  private final BottomSheetLayout rootView;

  /**
   * The only nullable field. bind stores whatever its lookup returns, so this is null whenever the
   * layout has no view with that id.
   */
  @Nullable
  public final FrameLayout egaBottomsheetBg;

  @NonNull
  public final FrameLayout egaBottomsheetBottombar;

  @NonNull
  public final ImageButton egaBottomsheetClose;

  /**
   * Same object as rootView. bind derives it from the root rather than from a child lookup.
   */
  @NonNull
  public final BottomSheetLayout egaBottomsheetContainer;

  @NonNull
  public final EgaFloatingActionButton egaBottomsheetFab;

  @NonNull
  public final ConstraintLayout egaBottomsheetHeader;

  @NonNull
  public final TextView egaBottomsheetHeaderSubtitle;

  @NonNull
  public final TextView egaBottomsheetHeaderTitle;

  @NonNull
  public final TextView egaBottomsheetHeaderTopRightText;

  @NonNull
  public final ImageButton egaBottomsheetLeftAction;

  @NonNull
  public final ImageButton egaBottomsheetRightAction;

  @NonNull
  public final LinearLayout egaRoundedsheet;

  @NonNull
  public final FrameLayout egaRoundedsheetContent;

  @NonNull
  public final FrameLayout sideButtonContainer;

  private EgaCommonBaseBottomsheetBinding(@NonNull BottomSheetLayout rootView,
      @Nullable FrameLayout egaBottomsheetBg, @NonNull FrameLayout egaBottomsheetBottombar,
      @NonNull ImageButton egaBottomsheetClose,
      @NonNull BottomSheetLayout egaBottomsheetContainer,
      @NonNull EgaFloatingActionButton egaBottomsheetFab,
      @NonNull ConstraintLayout egaBottomsheetHeader,
      @NonNull TextView egaBottomsheetHeaderSubtitle,
      @NonNull TextView egaBottomsheetHeaderTitle,
      @NonNull TextView egaBottomsheetHeaderTopRightText,
      @NonNull ImageButton egaBottomsheetLeftAction,
      @NonNull ImageButton egaBottomsheetRightAction, @NonNull LinearLayout egaRoundedsheet,
      @NonNull FrameLayout egaRoundedsheetContent, @NonNull FrameLayout sideButtonContainer) {
    this.rootView = rootView;
    this.egaBottomsheetBg = egaBottomsheetBg;
    this.egaBottomsheetBottombar = egaBottomsheetBottombar;
    this.egaBottomsheetClose = egaBottomsheetClose;
    this.egaBottomsheetContainer = egaBottomsheetContainer;
    this.egaBottomsheetFab = egaBottomsheetFab;
    this.egaBottomsheetHeader = egaBottomsheetHeader;
    this.egaBottomsheetHeaderSubtitle = egaBottomsheetHeaderSubtitle;
    this.egaBottomsheetHeaderTitle = egaBottomsheetHeaderTitle;
    this.egaBottomsheetHeaderTopRightText = egaBottomsheetHeaderTopRightText;
    this.egaBottomsheetLeftAction = egaBottomsheetLeftAction;
    this.egaBottomsheetRightAction = egaBottomsheetRightAction;
    this.egaRoundedsheet = egaRoundedsheet;
    this.egaRoundedsheetContent = egaRoundedsheetContent;
    this.sideButtonContainer = sideButtonContainer;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonBaseBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root's layout params then come from the
    // layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonBaseBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, while parent still shapes the layout params.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ega_common_base_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonBaseBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label lets every required lookup jump to the shared error path below with one break.
    missingId: {
      // The background view is optional and may be null.
      FrameLayout egaBottomsheetBg = ViewBindings.findChildViewById(rootView, R.id.ega_bottomsheet_bg);

      // id is first assigned here, after the optional lookup. A missing background can therefore
      // never reach the error path.
      id = R.id.ega_bottomsheet_bottombar;
      FrameLayout egaBottomsheetBottombar = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetBottombar == null) {
        break missingId;
      }

      id = R.id.ega_bottomsheet_close;
      ImageButton egaBottomsheetClose = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetClose == null) {
        break missingId;
      }

      // The root cast runs after the first three lookups. A missing bottom bar or close button is
      // reported by name before a wrong root type could cause ClassCastException.
      BottomSheetLayout egaBottomsheetContainer = (BottomSheetLayout) rootView;

      id = R.id.ega_bottomsheet_fab;
      EgaFloatingActionButton egaBottomsheetFab = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetFab == null) {
        break missingId;
      }

      id = R.id.ega_bottomsheet_header;
      ConstraintLayout egaBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.ega_bottomsheet_header_subtitle;
      TextView egaBottomsheetHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_bottomsheet_header_title;
      TextView egaBottomsheetHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ega_bottomsheet_header_top_right_text;
      TextView egaBottomsheetHeaderTopRightText = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetHeaderTopRightText == null) {
        break missingId;
      }

      id = R.id.ega_bottomsheet_left_action;
      ImageButton egaBottomsheetLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetLeftAction == null) {
        break missingId;
      }

      id = R.id.ega_bottomsheet_right_action;
      ImageButton egaBottomsheetRightAction = ViewBindings.findChildViewById(rootView, id);
      if (egaBottomsheetRightAction == null) {
        break missingId;
      }

      id = R.id.ega_roundedsheet;
      LinearLayout egaRoundedsheet = ViewBindings.findChildViewById(rootView, id);
      if (egaRoundedsheet == null) {
        break missingId;
      }

      id = R.id.ega_roundedsheet_content;
      FrameLayout egaRoundedsheetContent = ViewBindings.findChildViewById(rootView, id);
      if (egaRoundedsheetContent == null) {
        break missingId;
      }

      // Final required lookup. After it, all thirteen required views are non-null and only the
      // background may be null.
      id = R.id.sideButtonContainer;
      FrameLayout sideButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideButtonContainer == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through egaBottomsheetContainer, as a named
      // field, so both references point to the same view.
      return new EgaCommonBaseBottomsheetBinding((BottomSheetLayout) rootView, egaBottomsheetBg,
          egaBottomsheetBottombar, egaBottomsheetClose, egaBottomsheetContainer, egaBottomsheetFab,
          egaBottomsheetHeader, egaBottomsheetHeaderSubtitle, egaBottomsheetHeaderTitle,
          egaBottomsheetHeaderTopRightText, egaBottomsheetLeftAction, egaBottomsheetRightAction,
          egaRoundedsheet, egaRoundedsheetContent, sideButtonContainer);
    }
    // Reached only by a break, so id names the first required view that was not found in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
