/*
 * Gives typed access to the detail layout's views. bind looks up ten ids under the root in field
 * order, turning the two included identity cards into ItemIdentifyCardBinding objects and the rest
 * into plain views. Both inflate overloads end in bind, and the private constructor is reached
 * only from there, so every instance has all its fields set. The first id not found stops the
 * lookup and is reported by resource name in a NullPointerException.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.manager.R;

/**
 * Binding for activity_dispatcher_detail. lyIdCardBg and lyIdCardFor are two includes of
 * item_identify_card, each bound through ItemIdentifyCardBinding; action holds reject and pass.
 */
public final class ActivityDispatcherDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout and returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout action;

  @NonNull
  public final TextView card;

  @NonNull
  public final ImageView header;

  /**
   * Holds the binding made from the view at ly_id_card_bg rather than that view itself; callers
   * reach the card's inner views through its fields.
   */
  @NonNull
  public final ItemIdentifyCardBinding lyIdCardBg;

  @NonNull
  public final ItemIdentifyCardBinding lyIdCardFor;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button pass;

  @NonNull
  public final TextView phone;

  @NonNull
  public final Button reject;

  @NonNull
  public final TextView status;

  /**
   * Stores references only; there are no null checks here, so correctness rests on bind having
   * found every view first.
   */
  private ActivityDispatcherDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout action, @NonNull TextView card, @NonNull ImageView header,
      @NonNull ItemIdentifyCardBinding lyIdCardBg, @NonNull ItemIdentifyCardBinding lyIdCardFor,
      @NonNull TextView name, @NonNull Button pass, @NonNull TextView phone,
      @NonNull Button reject, @NonNull TextView status) {
    this.rootView = rootView;
    this.action = action;
    this.card = card;
    this.header = header;
    this.lyIdCardBg = lyIdCardBg;
    this.lyIdCardFor = lyIdCardFor;
    this.name = name;
    this.pass = pass;
    this.phone = phone;
    this.reject = reject;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatcherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatcherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent; the add happens below when requested.
    View root = inflater.inflate(R.layout.activity_dispatcher_detail, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatcherDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id; lookups run in field order.
    int id;
    missingId: {
      // findChildViewById finds views regardless of their visibility, so action is bound even when
      // the screen hides it.
      id = R.id.action;
      LinearLayout action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card;
      TextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ly_id_card_bg;
      // Each include is found as a plain View and bound next; that bind can throw for its own
      // missing children before the later ids are looked up.
      View lyIdCardBg = ViewBindings.findChildViewById(rootView, id);
      if (lyIdCardBg == null) {
        break missingId;
      }
      ItemIdentifyCardBinding binding_lyIdCardBg = ItemIdentifyCardBinding.bind(lyIdCardBg);

      // Resolved by its own id, so the two card bindings wrap different subtrees even though both
      // come from one included layout.
      id = R.id.ly_id_card_for;
      View lyIdCardFor = ViewBindings.findChildViewById(rootView, id);
      if (lyIdCardFor == null) {
        break missingId;
      }
      ItemIdentifyCardBinding binding_lyIdCardFor = ItemIdentifyCardBinding.bind(lyIdCardFor);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pass;
      Button pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.reject;
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ActivityDispatcherDetailBinding((LinearLayout) rootView, action, card, header,
          binding_lyIdCardBg, binding_lyIdCardFor, name, pass, phone, reject, status);
    }
    // id holds the id that failed: if phone were absent after action through pass were found, the
    // message would carry the phone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
