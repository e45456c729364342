/*
 * Gives typed access to the image view and two text views of the tab_bean_item layout, which has a
 * LinearLayout root. Control runs from inflate to bind, or straight into bind for a root inflated
 * elsewhere, and bind only returns once every child is found.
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

public final class TabBeanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabBean;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView tvTabBean;

  private TabBeanItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabBean,
      @NonNull TextView orderNumber, @NonNull TextView tvTabBean) {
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
  public static TabBeanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBeanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment, when requested, happens through addView so
    // bind still receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.tab_bean_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBeanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_tab_bean, order_number, tv_tab_bean, and each failure jumps
      // past the constructor to the error path.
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

      id = R.id.tv_tab_bean;
      TextView tvTabBean = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBean == null) {
        break missingId;
      }

      return new TabBeanItemBinding((LinearLayout) rootView, ivTabBean, orderNumber, tvTabBean);
    }
    // Only reached via break, so id is the ID whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
