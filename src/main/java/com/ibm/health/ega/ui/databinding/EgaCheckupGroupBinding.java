/*
 * Binds a checkup group screen, a HuiActionHeaderViewFrame root that holds an empty-list view, an
 * action card, a success block, a warning and a recycler. inflate creates the tree and hands it to
 * bind. bind resolves the five children in order, reuses the root as a sixth field, and throws
 * NullPointerException naming the first missing id. All five state views must be present in the
 * layout for binding to succeed, because the lookup finds views by id whatever their visibility.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiEmptyList;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.HuiSuccessBlock;
import com.ibm.health.ui.HuiWarning;

public final class EgaCheckupGroupBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiEmptyList egaCheckoutGroupEmpty;

  @NonNull
  public final HuiActionCard egaCheckoutGroupIncompleteCard;

  @NonNull
  public final HuiSuccessBlock egaCheckoutGroupSuccessBlock;

  @NonNull
  public final HuiWarning egaCheckoutGroupWarning;

  @NonNull
  public final HuiRecyclerView egaCheckupList;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaGroupViewFrame;

  /**
   * The parameters are all different types, so a swapped argument in bind fails to compile; the
   * order still matches the lookup order.
   */
  private EgaCheckupGroupBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiEmptyList egaCheckoutGroupEmpty,
      @NonNull HuiActionCard egaCheckoutGroupIncompleteCard,
      @NonNull HuiSuccessBlock egaCheckoutGroupSuccessBlock,
      @NonNull HuiWarning egaCheckoutGroupWarning, @NonNull HuiRecyclerView egaCheckupList,
      @NonNull HuiActionHeaderViewFrame egaGroupViewFrame) {
    this.rootView = rootView;
    this.egaCheckoutGroupEmpty = egaCheckoutGroupEmpty;
    this.egaCheckoutGroupIncompleteCard = egaCheckoutGroupIncompleteCard;
    this.egaCheckoutGroupSuccessBlock = egaCheckoutGroupSuccessBlock;
    this.egaCheckoutGroupWarning = egaCheckoutGroupWarning;
    this.egaCheckupList = egaCheckupList;
    this.egaGroupViewFrame = egaGroupViewFrame;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's frame root, which bind casts.
    View root = inflater.inflate(R.layout.ega_checkup_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every search so that after a break it names the missing view. For
    // example, if the empty list, card and success block are found but the warning is not, the
    // message names ega_checkout_group_warning and the recycler is never searched.
    missingId: {
      id = R.id.ega_checkout_group_empty;
      HuiEmptyList egaCheckoutGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckoutGroupEmpty == null) {
        break missingId;
      }

      id = R.id.ega_checkout_group_incomplete_card;
      HuiActionCard egaCheckoutGroupIncompleteCard = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckoutGroupIncompleteCard == null) {
        break missingId;
      }

      id = R.id.ega_checkout_group_success_block;
      HuiSuccessBlock egaCheckoutGroupSuccessBlock = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckoutGroupSuccessBlock == null) {
        break missingId;
      }

      id = R.id.ega_checkout_group_warning;
      HuiWarning egaCheckoutGroupWarning = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckoutGroupWarning == null) {
        break missingId;
      }

      id = R.id.ega_checkup_list;
      HuiRecyclerView egaCheckupList = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupList == null) {
        break missingId;
      }

      // Taken from the root by cast because the search only covers views below the root.
      HuiActionHeaderViewFrame egaGroupViewFrame = (HuiActionHeaderViewFrame) rootView;

      // The root cast here assumes a HuiActionHeaderViewFrame layout; any other root throws
      // ClassCastException at the cast above first.
      return new EgaCheckupGroupBinding((HuiActionHeaderViewFrame) rootView,
          egaCheckoutGroupEmpty, egaCheckoutGroupIncompleteCard, egaCheckoutGroupSuccessBlock,
          egaCheckoutGroupWarning, egaCheckupList, egaGroupViewFrame);
    }
    // Resolves the failed int id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
