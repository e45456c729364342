/*
 * Maps the workbench_order_goods layout to typed fields: one ImageView and three TextViews inside
 * a ConstraintLayout root. inflate inflates the layout and forwards the root to bind. bind fetches
 * the four children in a set order and constructs the binding only when all of them exist;
 * otherwise it throws, naming the first one absent.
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

public final class WorkbenchOrderGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTitle;

  /**
   * Private, because callers obtain instances from the static factories, which means no field is
   * ever null.
   */
  private WorkbenchOrderGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoodsPic,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.ivGoodsPic = ivGoodsPic;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.workbench_order_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchOrderGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit, and id records which lookup was
    // under way.
    missingId: {
      id = R.id.iv_goods_pic;
      ImageView ivGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      // Argument order here matches the constructor: picture, number, price, title. The root cast
      // expects a ConstraintLayout.
      return new WorkbenchOrderGoodsBinding((ConstraintLayout) rootView, ivGoodsPic, tvGoodsNum,
          tvGoodsPrice, tvGoodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for instance the name of
    // tv_goods_price if only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
