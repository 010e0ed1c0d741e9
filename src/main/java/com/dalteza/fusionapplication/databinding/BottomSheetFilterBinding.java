/*
 * Wraps the filter bottom sheet layout, exposing a done button and a filter list under a
 * CoordinatorLayout root. inflate builds the view tree and defers to bind, which resolves both
 * children by id in a fixed order. It constructs the binding only when every lookup succeeds, and
 * otherwise throws with the missing view's name.
 */
package com.dalteza.fusionapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalteza.fusionapplication.R;
import com.dalteza.fusionapplication.customview.CustomMaterialButton;
import com.dalteza.fusionapplication.customview.CustomRecyclerView;

public final class BottomSheetFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomMaterialButton doneBtn;

  @NonNull
  public final CustomRecyclerView filterListView;

  private BottomSheetFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomMaterialButton doneBtn, @NonNull CustomRecyclerView filterListView) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.filterListView = filterListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater take layout params from it, while
    // returning the sheet root itself.
    View root = inflater.inflate(R.layout.bottom_sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if doneBtn and filterListView are both missing, id still
      // holds doneBtn at the break and the message names only doneBtn.
      id = R.id.doneBtn;
      CustomMaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.filterListView;
      CustomRecyclerView filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new BottomSheetFilterBinding((CoordinatorLayout) rootView, doneBtn, filterListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
