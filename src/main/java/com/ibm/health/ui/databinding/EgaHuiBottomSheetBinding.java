/*
 * Binds a bottom-sheet layout whose root is a CoordinatorLayout: a header with title, subtitle and
 * close icon, a content frame, and a nested binding for its buttons row. inflate creates the
 * layout, optionally attaches it, and passes the new root to bind. bind requires most views and
 * throws a NullPointerException naming the first absent id. Three of them (the back icon, the
 * content container and the nested scroll) are optional and stay null when the layout lacks them.
 * The buttons row is bound by EgaHuiBottomSheetButtonsBinding.bind, so an incomplete row fails
 * from that class.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiRecyclerAwareNestedScrollView;
import com.ibm.health.ui.R;

public final class EgaHuiBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  /**
   * Null when the inflated layout has no view with this id; callers must check before use.
   */
  @Nullable
  public final ImageView egaHuiBottomSheetBack;

  /**
   * Wraps the included buttons row; its own fields give access to the action button and the other
   * bottom controls.
   */
  @NonNull
  public final EgaHuiBottomSheetButtonsBinding egaHuiBottomSheetButtons;

  @NonNull
  public final ImageView egaHuiBottomSheetClose;

  /**
   * Same object as rootView, exposed under the layout's own id.
   */
  @NonNull
  public final CoordinatorLayout egaHuiBottomSheetContainer;

  @NonNull
  public final FrameLayout egaHuiBottomSheetContent;

  @Nullable
  public final ConstraintLayout egaHuiBottomSheetContentContainer;

  @NonNull
  public final LinearLayout egaHuiBottomSheetHeader;

  /**
   * Nullable like the back icon and the content container, because bind does not require it.
   */
  @Nullable
  public final HuiRecyclerAwareNestedScrollView egaHuiBottomSheetNestedScroll;

  @NonNull
  public final TextView egaHuiBottomSheetSubtitle;

  @NonNull
  public final TextView egaHuiBottomSheetTitle;

  private EgaHuiBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout egaHuiBottomSheet, @Nullable ImageView egaHuiBottomSheetBack,
      @NonNull EgaHuiBottomSheetButtonsBinding egaHuiBottomSheetButtons,
      @NonNull ImageView egaHuiBottomSheetClose,
      @NonNull CoordinatorLayout egaHuiBottomSheetContainer,
      @NonNull FrameLayout egaHuiBottomSheetContent,
      @Nullable ConstraintLayout egaHuiBottomSheetContentContainer,
      @NonNull LinearLayout egaHuiBottomSheetHeader,
      @Nullable HuiRecyclerAwareNestedScrollView egaHuiBottomSheetNestedScroll,
      @NonNull TextView egaHuiBottomSheetSubtitle, @NonNull TextView egaHuiBottomSheetTitle) {
    this.rootView = rootView;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
    this.egaHuiBottomSheetBack = egaHuiBottomSheetBack;
    this.egaHuiBottomSheetButtons = egaHuiBottomSheetButtons;
    this.egaHuiBottomSheetClose = egaHuiBottomSheetClose;
    this.egaHuiBottomSheetContainer = egaHuiBottomSheetContainer;
    this.egaHuiBottomSheetContent = egaHuiBottomSheetContent;
    this.egaHuiBottomSheetContentContainer = egaHuiBottomSheetContentContainer;
    this.egaHuiBottomSheetHeader = egaHuiBottomSheetHeader;
    this.egaHuiBottomSheetNestedScroll = egaHuiBottomSheetNestedScroll;
    this.egaHuiBottomSheetSubtitle = egaHuiBottomSheetSubtitle;
    this.egaHuiBottomSheetTitle = egaHuiBottomSheetTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached sheet; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static EgaHuiBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and it
    // returns the inflated root rather than the parent. When attachToParent is true, parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.ega_hui_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ega_hui_bottom_sheet;
      ConstraintLayout egaHuiBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheet == null) {
        break missingId;
      }

      // No null check here: the back icon is optional, and a missing one is passed on as null.
      // Reassigning id is harmless because id is only read after a break.
      id = R.id.ega_hui_bottom_sheet_back;
      ImageView egaHuiBottomSheetBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ega_hui_bottom_sheet_buttons;
      // The row is found as a plain View and then bound through its own binding, whose bind throws
      // with its own missing id if the row is incomplete.
      View egaHuiBottomSheetButtons = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetButtons == null) {
        break missingId;
      }
      EgaHuiBottomSheetButtonsBinding binding_egaHuiBottomSheetButtons = EgaHuiBottomSheetButtonsBinding.bind(egaHuiBottomSheetButtons);

      id = R.id.ega_hui_bottom_sheet_close;
      ImageView egaHuiBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetClose == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it is cast instead of looked up; a root
      // of any other type throws a ClassCastException.
      CoordinatorLayout egaHuiBottomSheetContainer = (CoordinatorLayout) rootView;

      id = R.id.ega_hui_bottom_sheet_content;
      FrameLayout egaHuiBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.ega_hui_bottom_sheet_content_container;
      ConstraintLayout egaHuiBottomSheetContentContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ega_hui_bottom_sheet_header;
      LinearLayout egaHuiBottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.ega_hui_bottom_sheet_nested_scroll;
      HuiRecyclerAwareNestedScrollView egaHuiBottomSheetNestedScroll = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ega_hui_bottom_sheet_subtitle;
      TextView egaHuiBottomSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_hui_bottom_sheet_title;
      TextView egaHuiBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetTitle == null) {
        break missingId;
      }

      return new EgaHuiBottomSheetBinding((CoordinatorLayout) rootView, egaHuiBottomSheet,
          egaHuiBottomSheetBack, binding_egaHuiBottomSheetButtons, egaHuiBottomSheetClose,
          egaHuiBottomSheetContainer, egaHuiBottomSheetContent, egaHuiBottomSheetContentContainer,
          egaHuiBottomSheetHeader, egaHuiBottomSheetNestedScroll, egaHuiBottomSheetSubtitle,
          egaHuiBottomSheetTitle);
    }
    // Reached only after a break, so id names the first required view that was absent; optional
    // views never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
