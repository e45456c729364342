/*
 * Binds the workbench_statistics_item layout, a LinearLayout root with two TextViews, lbl1 and
 * tv1. inflate produces the view tree and forwards it to bind. bind looks up lbl_1 and then tv_1,
 * and it builds the binding only when both exist.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

public final class WorkbenchStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView tv1;

  private WorkbenchStatisticsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView lbl1,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.lbl1 = lbl1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent, before
    // bind runs on it.
    View root = inflater.inflate(R.layout.workbench_statistics_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchStatisticsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lbl_1 is checked first, so if both views are missing the exception names lbl_1.
      id = R.id.lbl_1;
      TextView lbl1 = ViewBindings.findChildViewById(rootView, id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WorkbenchStatisticsItemBinding((LinearLayout) rootView, lbl1, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
