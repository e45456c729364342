/*
 * Binds the item_agree layout, whose LinearLayoutCompat root also serves as the lyAgree field,
 * along with an image and a QMUISpanTouchFixTextView. FragmentIdentifyInputBinding reuses it for
 * its ly_agree include. bind finds the two children by id and throws naming the first one missing.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import net.fenvozo.android.station.manager.R;

public final class ItemAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView iVAgree;

  @NonNull
  public final LinearLayoutCompat lyAgree;

  @NonNull
  public final QMUISpanTouchFixTextView tvAgree;

  private ItemAgreeBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iVAgree,
      @NonNull LinearLayoutCompat lyAgree, @NonNull QMUISpanTouchFixTextView tvAgree) {
    this.rootView = rootView;
    this.iVAgree = iVAgree;
    this.lyAgree = lyAgree;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout params; attaching is separate and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.iV_agree;
      ImageView iVAgree = ViewBindings.findChildViewById(rootView, id);
      if (iVAgree == null) {
        break missingId;
      }

      // lyAgree is the root view itself, so it comes from a cast rather than a child lookup.
      // rootView and lyAgree end up referring to the same object.
      LinearLayoutCompat lyAgree = (LinearLayoutCompat) rootView;

      id = R.id.tv_agree;
      QMUISpanTouchFixTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // The same root is cast again for the rootView field; a root that is not a
      // LinearLayoutCompat would already have failed at the earlier cast.
      return new ItemAgreeBinding((LinearLayoutCompat) rootView, iVAgree, lyAgree, tvAgree);
    }
    // Example: with tv_agree missing, the message names package:id/tv_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
