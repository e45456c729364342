/*
 * Binds the fragment_identify_role layout: a ConstraintLayout root holding paired courier and
 * master images, their select images, a title and a next text view. Both inflate overloads create
 * the tree and pass its root to bind. bind looks up all six ids in order and either builds the
 * immutable binding or throws naming the first missing one. The fields are public and final, so
 * callers read views directly and never change which views a binding holds.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

public final class FragmentIdentifyRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourier;

  @NonNull
  public final ImageView ivCourierSelect;

  @NonNull
  public final ImageView ivMaster;

  @NonNull
  public final ImageView ivMasterSelect;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView tvNext;

  private FragmentIdentifyRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourier, @NonNull ImageView ivCourierSelect,
      @NonNull ImageView ivMaster, @NonNull ImageView ivMasterSelect, @NonNull TextView lblTitle,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivCourier = ivCourier;
    this.ivCourierSelect = ivCourierSelect;
    this.ivMaster = ivMaster;
    this.ivMasterSelect = ivMasterSelect;
    this.lblTitle = lblTitle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, while a non-null parent still
    // supplies layout params. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_identify_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run courier, courier select, master, master select, title, next. If two views are
      // missing, only the earlier one in this order is reported.
      id = R.id.iv_courier;
      ImageView ivCourier = ViewBindings.findChildViewById(rootView, id);
      if (ivCourier == null) {
        break missingId;
      }

      id = R.id.iv_courier_select;
      ImageView ivCourierSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCourierSelect == null) {
        break missingId;
      }

      id = R.id.iv_master;
      ImageView ivMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.iv_master_select;
      ImageView ivMasterSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterSelect == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new FragmentIdentifyRoleBinding((ConstraintLayout) rootView, ivCourier, ivCourierSelect,
          ivMaster, ivMasterSelect, lblTitle, tvNext);
    }
    // Example: with tv_next absent, the message ends in package:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
