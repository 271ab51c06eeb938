/*
 * Binds the fragment_dmt_biomatric_bottomsheet layout to typed fields for its child views, with no
 * nested bindings. inflate builds the tree and passes its root to bind. bind looks up each child
 * by id in a fixed order and only then builds the object, so a caller gets either every field
 * filled or an exception. The root RelativeLayout is stored twice, as the private rootView behind
 * getRoot and as the public mainView. Many children come as a text view and a LinearLayout sharing
 * a prefix (one ending in Tv, one in View); the binding stores each of them separately and does
 * not link them.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * Instances do not change after construction: all fields are final and set once, so state such as
 * text, checked state or visibility lives in the views themselves, not here.
 */
public final class FragmentDmtBiomatricBottomsheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the cast root for both this and mainView, so the two always
   * refer to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView aadharLabel;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView clickText;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView deviceLabel;

  @NonNull
  public final AppCompatTextView errorTv;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final AppCompatEditText etAadharNo;

  @NonNull
  public final AppCompatEditText etOtp;

  @NonNull
  public final AppCompatTextView evoluteTv;

  @NonNull
  public final LinearLayout evoluteView;

  @NonNull
  public final LinearLayout faceView;

  @NonNull
  public final AppCompatImageView fingerprintIcon;

  @NonNull
  public final AppCompatImageView iconPhone;

  @NonNull
  public final AppCompatTextView loaderText;

  /**
   * Unlike the other public fields, this is not found by a lookup; bind takes it from the root
   * itself, so it is the layout's outermost container.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final AppCompatTextView mantraL1Tv;

  @NonNull
  public final LinearLayout mantraL1View;

  @NonNull
  public final AppCompatTextView mantraTv;

  @NonNull
  public final LinearLayout mantraView;

  @NonNull
  public final AppCompatTextView morphoL1Tv;

  @NonNull
  public final LinearLayout morphoL1View;

  @NonNull
  public final AppCompatTextView morphoTv;

  @NonNull
  public final LinearLayout morphoView;

  @NonNull
  public final AppCompatTextView nextBioTv;

  @NonNull
  public final AppCompatTextView otpLabel;

  @NonNull
  public final AppCompatTextView precisionTv;

  @NonNull
  public final LinearLayout precisionView;

  /**
   * The declared type is enforced when bind assigns the lookup result. If the layout puts a
   * different widget type at this id, bind throws a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView secugenTv;

  @NonNull
  public final LinearLayout secugenView;

  @NonNull
  public final AppCompatTextView senderNum;

  @NonNull
  public final AppCompatTextView senderNumLabel;

  @NonNull
  public final AppCompatTextView startekTv;

  @NonNull
  public final LinearLayout startekView;

  @NonNull
  public final AppCompatTextView tatvikTv;

  @NonNull
  public final LinearLayout tatvikView;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Parameters follow the field order, and bind is the only caller. Adding a view means updating
   * the field, this parameter list, the assignments and the call in bind together.
   */
  private FragmentDmtBiomatricBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView aadharLabel, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatTextView clickText, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView deviceLabel, @NonNull AppCompatTextView errorTv,
      @NonNull LinearLayout errorView, @NonNull AppCompatEditText etAadharNo,
      @NonNull AppCompatEditText etOtp, @NonNull AppCompatTextView evoluteTv,
      @NonNull LinearLayout evoluteView, @NonNull LinearLayout faceView,
      @NonNull AppCompatImageView fingerprintIcon, @NonNull AppCompatImageView iconPhone,
      @NonNull AppCompatTextView loaderText, @NonNull RelativeLayout mainView,
      @NonNull AppCompatTextView mantraL1Tv, @NonNull LinearLayout mantraL1View,
      @NonNull AppCompatTextView mantraTv, @NonNull LinearLayout mantraView,
      @NonNull AppCompatTextView morphoL1Tv, @NonNull LinearLayout morphoL1View,
      @NonNull AppCompatTextView morphoTv, @NonNull LinearLayout morphoView,
      @NonNull AppCompatTextView nextBioTv, @NonNull AppCompatTextView otpLabel,
      @NonNull AppCompatTextView precisionTv, @NonNull LinearLayout precisionView,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView secugenTv,
      @NonNull LinearLayout secugenView, @NonNull AppCompatTextView senderNum,
      @NonNull AppCompatTextView senderNumLabel, @NonNull AppCompatTextView startekTv,
      @NonNull LinearLayout startekView, @NonNull AppCompatTextView tatvikTv,
      @NonNull LinearLayout tatvikView, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.aadharLabel = aadharLabel;
    this.checkBox = checkBox;
    this.clickText = clickText;
    this.closeIv = closeIv;
    this.deviceLabel = deviceLabel;
    this.errorTv = errorTv;
    this.errorView = errorView;
    this.etAadharNo = etAadharNo;
    this.etOtp = etOtp;
    this.evoluteTv = evoluteTv;
    this.evoluteView = evoluteView;
    this.faceView = faceView;
    this.fingerprintIcon = fingerprintIcon;
    this.iconPhone = iconPhone;
    this.loaderText = loaderText;
    this.mainView = mainView;
    this.mantraL1Tv = mantraL1Tv;
    this.mantraL1View = mantraL1View;
    this.mantraTv = mantraTv;
    this.mantraView = mantraView;
    this.morphoL1Tv = morphoL1Tv;
    this.morphoL1View = morphoL1View;
    this.morphoTv = morphoTv;
    this.morphoView = morphoView;
    this.nextBioTv = nextBioTv;
    this.otpLabel = otpLabel;
    this.precisionTv = precisionTv;
    this.precisionView = precisionView;
    this.progress = progress;
    this.secugenTv = secugenTv;
    this.secugenView = secugenView;
    this.senderNum = senderNum;
    this.senderNumLabel = senderNumLabel;
    this.startekTv = startekTv;
    this.startekView = startekView;
    this.tatvikTv = tatvikTv;
    this.tatvikView = tatvikView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmtBiomatricBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmtBiomatricBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return parent instead of the layout
    // root that bind expects. parent still supplies layout params. When attachToParent is true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_dmt_biomatric_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmtBiomatricBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id, which names the missing view.
    int id;
    missingId: {
      // First lookup, so a tree missing several views reports this one. Each lookup searches the
      // root's children and their descendants and returns null on no match rather than throwing.
      id = R.id.aadharLabel;
      AppCompatTextView aadharLabel = ViewBindings.findChildViewById(rootView, id);
      if (aadharLabel == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clickText;
      AppCompatTextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.deviceLabel;
      AppCompatTextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.errorTv;
      AppCompatTextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // etAadharNo and etOtp are the two editable inputs. The binding only holds references to
      // them, so reading or checking their text is left to callers.
      id = R.id.etAadharNo;
      AppCompatEditText etAadharNo = ViewBindings.findChildViewById(rootView, id);
      if (etAadharNo == null) {
        break missingId;
      }

      id = R.id.etOtp;
      AppCompatEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.evoluteTv;
      AppCompatTextView evoluteTv = ViewBindings.findChildViewById(rootView, id);
      if (evoluteTv == null) {
        break missingId;
      }

      id = R.id.evoluteView;
      LinearLayout evoluteView = ViewBindings.findChildViewById(rootView, id);
      if (evoluteView == null) {
        break missingId;
      }

      id = R.id.faceView;
      LinearLayout faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      AppCompatImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      // The resource id is icon_phone while the field is iconPhone, so searching the layout for
      // the field name will not find this view.
      id = R.id.icon_phone;
      AppCompatImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.loaderText;
      AppCompatTextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      // The root is used directly instead of looked up. findChildViewById searches only the root's
      // children and their descendants, so an id on the root itself would never match. If the root
      // is not a RelativeLayout, this cast throws and id still holds the previous lookup's value,
      // which is not reported.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.mantraL1Tv;
      AppCompatTextView mantraL1Tv = ViewBindings.findChildViewById(rootView, id);
      if (mantraL1Tv == null) {
        break missingId;
      }

      id = R.id.mantraL1View;
      LinearLayout mantraL1View = ViewBindings.findChildViewById(rootView, id);
      if (mantraL1View == null) {
        break missingId;
      }

      id = R.id.mantraTv;
      AppCompatTextView mantraTv = ViewBindings.findChildViewById(rootView, id);
      if (mantraTv == null) {
        break missingId;
      }

      id = R.id.mantraView;
      LinearLayout mantraView = ViewBindings.findChildViewById(rootView, id);
      if (mantraView == null) {
        break missingId;
      }

      id = R.id.morphoL1Tv;
      AppCompatTextView morphoL1Tv = ViewBindings.findChildViewById(rootView, id);
      if (morphoL1Tv == null) {
        break missingId;
      }

      id = R.id.morphoL1View;
      LinearLayout morphoL1View = ViewBindings.findChildViewById(rootView, id);
      if (morphoL1View == null) {
        break missingId;
      }

      id = R.id.morphoTv;
      AppCompatTextView morphoTv = ViewBindings.findChildViewById(rootView, id);
      if (morphoTv == null) {
        break missingId;
      }

      id = R.id.morphoView;
      LinearLayout morphoView = ViewBindings.findChildViewById(rootView, id);
      if (morphoView == null) {
        break missingId;
      }

      id = R.id.nextBioTv;
      AppCompatTextView nextBioTv = ViewBindings.findChildViewById(rootView, id);
      if (nextBioTv == null) {
        break missingId;
      }

      id = R.id.otpLabel;
      AppCompatTextView otpLabel = ViewBindings.findChildViewById(rootView, id);
      if (otpLabel == null) {
        break missingId;
      }

      id = R.id.precisionTv;
      AppCompatTextView precisionTv = ViewBindings.findChildViewById(rootView, id);
      if (precisionTv == null) {
        break missingId;
      }

      id = R.id.precisionView;
      LinearLayout precisionView = ViewBindings.findChildViewById(rootView, id);
      if (precisionView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Each Tv and View pair, such as secugenTv and secugenView, is found by two separate
      // lookups, and either one missing ends the bind.
      id = R.id.secugenTv;
      AppCompatTextView secugenTv = ViewBindings.findChildViewById(rootView, id);
      if (secugenTv == null) {
        break missingId;
      }

      id = R.id.secugenView;
      LinearLayout secugenView = ViewBindings.findChildViewById(rootView, id);
      if (secugenView == null) {
        break missingId;
      }

      // Another place where the layout id (sender_num) differs from the field name (senderNum);
      // renaming either side must keep this lookup in step with the layout.
      id = R.id.sender_num;
      AppCompatTextView senderNum = ViewBindings.findChildViewById(rootView, id);
      if (senderNum == null) {
        break missingId;
      }

      id = R.id.senderNumLabel;
      AppCompatTextView senderNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (senderNumLabel == null) {
        break missingId;
      }

      id = R.id.startekTv;
      AppCompatTextView startekTv = ViewBindings.findChildViewById(rootView, id);
      if (startekTv == null) {
        break missingId;
      }

      id = R.id.startekView;
      LinearLayout startekView = ViewBindings.findChildViewById(rootView, id);
      if (startekView == null) {
        break missingId;
      }

      id = R.id.tatvikTv;
      AppCompatTextView tatvikTv = ViewBindings.findChildViewById(rootView, id);
      if (tatvikTv == null) {
        break missingId;
      }

      id = R.id.tatvikView;
      LinearLayout tatvikView = ViewBindings.findChildViewById(rootView, id);
      if (tatvikView == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every required view exists, so the constructor never
      // receives a null.
      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object already held in
      // mainView, so the two fields always match.
      return new FragmentDmtBiomatricBottomsheetBinding((RelativeLayout) rootView, aadharLabel,
          checkBox, clickText, closeIv, deviceLabel, errorTv, errorView, etAadharNo, etOtp,
          evoluteTv, evoluteView, faceView, fingerprintIcon, iconPhone, loaderText, mainView,
          mantraL1Tv, mantraL1View, mantraTv, mantraView, morphoL1Tv, morphoL1View, morphoTv,
          morphoView, nextBioTv, otpLabel, precisionTv, precisionView, progress, secugenTv,
          secugenView, senderNum, senderNumLabel, startekTv, startekView, tatvikTv, tatvikView,
          titleTv);
    }
    // Lookups run in field order, so only the first missing id is reported, for example
    // "com.melvevia.murpayapp:id/aadharLabel" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no catch; it means the inflated layout
    // does not have a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
