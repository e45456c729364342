/*
 * Gives typed access to the workbench_tab_bean_item layout: an ImageView and two TextViews inside
 * a LinearLayout root. inflate creates the views and calls bind. bind returns a binding only when
 * every child is found, and otherwise it throws, naming the missing ID.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

public final class WorkbenchTabBeanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabBean;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView tvTabBean;

  /**
   * Private; the public fields are set once here and never reassigned.
   */
  private WorkbenchTabBeanItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTabBean, @NonNull TextView orderNumber, @NonNull TextView tvTabBean) {
    this.rootView = rootView;
    this.ivTabBean = ivTabBean;
    this.orderNumber = orderNumber;
    this.tvTabBean = tvTabBean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchTabBeanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), meaning no parent for layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchTabBeanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead, so the flag is fixed at
    // false and attachment is done separately.
    View root = inflater.inflate(R.layout.workbench_tab_bean_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchTabBeanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_bean;
      ImageView ivTabBean = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBean == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      // This is the last lookup, and passing it means all three views exist and the constructor
      // can run.
      id = R.id.tv_tab_bean;
      TextView tvTabBean = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBean == null) {
        break missingId;
      }

      return new WorkbenchTabBeanItemBinding((LinearLayout) rootView, ivTabBean, orderNumber,
          tvTabBean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
