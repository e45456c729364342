/*
 * Binds the item_identify_input layout to typed fields: a NoEmojiEditText, an ImageView and an
 * AppCompatTextView. The one-argument inflate delegates to the three-argument form with no parent,
 * which inflates the layout and calls bind. bind resolves each child by ID in a fixed order and
 * either returns a fully populated instance or throws.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.app.component.NoEmojiEditText;
import net.fenvozo.android.station.manager.R;

public final class ItemIdentifyInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoEmojiEditText etValue;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView lblTitle;

  /**
   * Private, so that every instance reaches callers with all three views found and non-null.
   */
  private ItemIdentifyInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoEmojiEditText etValue, @NonNull ImageView ivArrow,
      @NonNull AppCompatTextView lblTitle) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivArrow = ivArrow;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentifyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not derived from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_identify_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_value;
      NoEmojiEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      AppCompatTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is raised.
      return new ItemIdentifyInputBinding((ConstraintLayout) rootView, etValue, ivArrow, lblTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
