/*
 * Binds the fragment_identify_input form layout, whose root is a LinearLayout, to typed fields.
 * Plain views become view fields, and each included layout becomes a nested binding built by that
 * include's own bind. bind checks every required id in a fixed order and binds each include right
 * after finding it. The first absent view stops the whole binding, either here with its id or
 * inside the nested bind. The two inflate overloads only create the view tree and hand its root to
 * bind.
 */
package net.fenvozo.android.station.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.app.component.NoEmojiEditText;
import net.fenvozo.android.station.manager.R;

public final class FragmentIdentifyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView lblTitle;

  @NonNull
  public final AppCompatTextView lblTitle1;

  /**
   * Included layouts are held as binding objects, not views; eight fields share
   * ItemIdentifyInputBinding and two share ItemIdentifyCardBinding, each over its own separate
   * included root.
   */
  @NonNull
  public final ItemIdentifyInputBinding lyAddress;

  @NonNull
  public final ItemAgreeBinding lyAgree;

  @NonNull
  public final ItemIdentifyInputBinding lyCity;

  @NonNull
  public final ItemIdentifyCardBinding lyIdCardBg;

  @NonNull
  public final ItemIdentifyCardBinding lyIdCardFor;

  @NonNull
  public final ItemIdentifyInputBinding lyIdCardNo;

  @NonNull
  public final ItemIdentifyInputBinding lyPhone;

  @NonNull
  public final ItemIdentifyInputBinding lyPort;

  @NonNull
  public final ItemIdentifyInputBinding lyStationDesc;

  @NonNull
  public final ItemIdentifyInputBinding lyStationName;

  @NonNull
  public final ItemIdentifyInputBinding lyUserName;

  @NonNull
  public final LinearLayout master;

  @NonNull
  public final RecyclerView ryCamera;

  @NonNull
  public final ConstraintLayout station;

  @NonNull
  public final AppCompatTextView stationName;

  @NonNull
  public final NoEmojiEditText stationSelect;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentIdentifyInputBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull ImageView ivArrow, @NonNull AppCompatTextView lblTitle,
      @NonNull AppCompatTextView lblTitle1, @NonNull ItemIdentifyInputBinding lyAddress,
      @NonNull ItemAgreeBinding lyAgree, @NonNull ItemIdentifyInputBinding lyCity,
      @NonNull ItemIdentifyCardBinding lyIdCardBg, @NonNull ItemIdentifyCardBinding lyIdCardFor,
      @NonNull ItemIdentifyInputBinding lyIdCardNo, @NonNull ItemIdentifyInputBinding lyPhone,
      @NonNull ItemIdentifyInputBinding lyPort, @NonNull ItemIdentifyInputBinding lyStationDesc,
      @NonNull ItemIdentifyInputBinding lyStationName, @NonNull ItemIdentifyInputBinding lyUserName,
      @NonNull LinearLayout master, @NonNull RecyclerView ryCamera,
      @NonNull ConstraintLayout station, @NonNull AppCompatTextView stationName,
      @NonNull NoEmojiEditText stationSelect) {
    this.rootView = rootView;
    this.commit = commit;
    this.ivArrow = ivArrow;
    this.lblTitle = lblTitle;
    this.lblTitle1 = lblTitle1;
    this.lyAddress = lyAddress;
    this.lyAgree = lyAgree;
    this.lyCity = lyCity;
    this.lyIdCardBg = lyIdCardBg;
    this.lyIdCardFor = lyIdCardFor;
    this.lyIdCardNo = lyIdCardNo;
    this.lyPhone = lyPhone;
    this.lyPort = lyPort;
    this.lyStationDesc = lyStationDesc;
    this.lyStationName = lyStationName;
    this.lyUserName = lyUserName;
    this.master = master;
    this.ryCamera = ryCamera;
    this.station = station;
    this.stationName = stationName;
    this.stationSelect = stationSelect;
  }

  /**
   * Narrows the interface's View return to the LinearLayout root, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentifyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, and returns the layout's
    // own root; addView then attaches it by hand. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_identify_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Ids are checked top to bottom; the first one not found decides the reported id, and no
      // later id is looked up.
      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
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

      id = R.id.lbl_title1;
      AppCompatTextView lblTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle1 == null) {
        break missingId;
      }

      id = R.id.ly_address;
      // ly_address is an include: the lookup returns its root as a plain View, and
      // ItemIdentifyInputBinding.bind then binds the views inside it. Any exception from that
      // nested bind passes straight out of this method, before later ids are checked.
      View lyAddress = ViewBindings.findChildViewById(rootView, id);
      if (lyAddress == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyAddress = ItemIdentifyInputBinding.bind(lyAddress);

      id = R.id.ly_agree;
      // For ly_agree, ItemAgreeBinding.bind casts the included root to LinearLayoutCompat and
      // requires iV_agree and tv_agree under it. A child missing there is reported with that
      // child's id, not ly_agree.
      View lyAgree = ViewBindings.findChildViewById(rootView, id);
      if (lyAgree == null) {
        break missingId;
      }
      ItemAgreeBinding binding_lyAgree = ItemAgreeBinding.bind(lyAgree);

      id = R.id.ly_city;
      View lyCity = ViewBindings.findChildViewById(rootView, id);
      if (lyCity == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyCity = ItemIdentifyInputBinding.bind(lyCity);

      id = R.id.ly_id_card_bg;
      // The two card includes are bound to the same binding type, but each gets its own instance
      // over its own root view.
      View lyIdCardBg = ViewBindings.findChildViewById(rootView, id);
      if (lyIdCardBg == null) {
        break missingId;
      }
      ItemIdentifyCardBinding binding_lyIdCardBg = ItemIdentifyCardBinding.bind(lyIdCardBg);

      id = R.id.ly_id_card_for;
      View lyIdCardFor = ViewBindings.findChildViewById(rootView, id);
      if (lyIdCardFor == null) {
        break missingId;
      }
      ItemIdentifyCardBinding binding_lyIdCardFor = ItemIdentifyCardBinding.bind(lyIdCardFor);

      id = R.id.ly_id_card_no;
      View lyIdCardNo = ViewBindings.findChildViewById(rootView, id);
      if (lyIdCardNo == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyIdCardNo = ItemIdentifyInputBinding.bind(lyIdCardNo);

      id = R.id.ly_phone;
      View lyPhone = ViewBindings.findChildViewById(rootView, id);
      if (lyPhone == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyPhone = ItemIdentifyInputBinding.bind(lyPhone);

      id = R.id.ly_port;
      View lyPort = ViewBindings.findChildViewById(rootView, id);
      if (lyPort == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyPort = ItemIdentifyInputBinding.bind(lyPort);

      id = R.id.ly_station_desc;
      View lyStationDesc = ViewBindings.findChildViewById(rootView, id);
      if (lyStationDesc == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyStationDesc = ItemIdentifyInputBinding.bind(lyStationDesc);

      id = R.id.ly_station_name;
      View lyStationName = ViewBindings.findChildViewById(rootView, id);
      if (lyStationName == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyStationName = ItemIdentifyInputBinding.bind(lyStationName);

      id = R.id.ly_user_name;
      View lyUserName = ViewBindings.findChildViewById(rootView, id);
      if (lyUserName == null) {
        break missingId;
      }
      ItemIdentifyInputBinding binding_lyUserName = ItemIdentifyInputBinding.bind(lyUserName);

      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under this id throws ClassCastException instead of returning null.
      id = R.id.master;
      LinearLayout master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      id = R.id.ry_camera;
      RecyclerView ryCamera = ViewBindings.findChildViewById(rootView, id);
      if (ryCamera == null) {
        break missingId;
      }

      id = R.id.station;
      ConstraintLayout station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      id = R.id.station_name;
      AppCompatTextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.station_select;
      // Found by id like the other plain views; a mismatch with the NoEmojiEditText type fails at
      // assignment as described above.
      NoEmojiEditText stationSelect = ViewBindings.findChildViewById(rootView, id);
      if (stationSelect == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot. Includes are passed in as their binding
      // objects, so the fields expose those bindings rather than raw views.
      return new FragmentIdentifyInputBinding((LinearLayout) rootView, commit, ivArrow, lblTitle,
          lblTitle1, binding_lyAddress, binding_lyAgree, binding_lyCity, binding_lyIdCardBg,
          binding_lyIdCardFor, binding_lyIdCardNo, binding_lyPhone, binding_lyPort,
          binding_lyStationDesc, binding_lyStationName, binding_lyUserName, master, ryCamera, station,
          stationName, stationSelect);
    }
    // Example: if ly_port's root is absent, id holds R.id.ly_port and the message names
    // package:id/ly_port.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
