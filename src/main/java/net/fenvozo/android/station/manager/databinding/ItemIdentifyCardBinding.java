/*
 * Holds ready-found references to the image view and two text views of the item_identify_card
 * layout. Instances come only from inflate or from bind. inflate builds the view tree and passes
 * its root to bind, and bind can also be called directly on a root inflated elsewhere. bind looks
 * up every child by ID and throws at once if one is absent.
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

public final class ItemIdentifyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lbl2;

  private ItemIdentifyCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIdCard,
      @NonNull TextView lbl1, @NonNull TextView lbl2) {
    this.rootView = rootView;
    this.ivIdCard = ivIdCard;
    this.lbl1 = lbl1;
    this.lbl2 = lbl2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, while attaching is left to
    // the step below.
    View root = inflater.inflate(R.layout.item_identify_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyCardBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so breaking out names the first missing child in lookup order.
    missingId: {
      id = R.id.iv_id_card;
      ImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.lbl_1;
      TextView lbl1 = ViewBindings.findChildViewById(rootView, id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.lbl_2;
      TextView lbl2 = ViewBindings.findChildViewById(rootView, id);
      if (lbl2 == null) {
        break missingId;
      }

      return new ItemIdentifyCardBinding((ConstraintLayout) rootView, ivIdCard, lbl1, lbl2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
