/*
 * Holds typed references to the views of the bottom_sheet_kastle_settings layout under a
 * CoordinatorLayout root: buttons, day checkboxes, switches, a seek bar with a marker and stepper
 * views, info labels and text labels. inflate creates the view tree and calls bind, which resolves
 * the 35 child ids one by one. bind calls the private constructor only when every id is found. The
 * first absent id ends the search and goes into the exception message, so a returned binding never
 * holds a null view field.
 */
package com.dalteza.fusionapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalteza.fusionapplication.R;
import com.dalteza.fusionapplication.customview.CustomMaterialButton;
import com.dalteza.fusionapplication.customview.CustomSwitchView;
import com.dalteza.fusionapplication.customview.CustomTextView;
import com.dalteza.fusionapplication.customview.InfoLabelView;

public final class BottomSheetKastleSettingsBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to CoordinatorLayout and returned by getRoot; every field
   * below is a descendant of it, found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * activityDisabled and phoneDisabled share the InfoLabelView type; the binding only stores them,
   * so their behavior lives in that class.
   */
  @NonNull
  public final InfoLabelView activityDisabled;

  /**
   * The three buttons are CustomMaterialButton instances; this class sets no listeners on them.
   */
  @NonNull
  public final CustomMaterialButton btnDone;

  @NonNull
  public final CustomMaterialButton btnFeedback;

  @NonNull
  public final CustomMaterialButton btnResetPin;

  /**
   * The seven day checkboxes are separate fields declared alphabetically (Fri, Mon, Sat, Sun, Thu,
   * Tue, Wed), not in week order. The constructor and bind keep that same order, so code that
   * walks the days must list them itself.
   */
  @NonNull
  public final CheckBox chkWorkDaysFri;

  @NonNull
  public final CheckBox chkWorkDaysMon;

  @NonNull
  public final CheckBox chkWorkDaysSat;

  @NonNull
  public final CheckBox chkWorkDaysSun;

  @NonNull
  public final CheckBox chkWorkDaysThu;

  @NonNull
  public final CheckBox chkWorkDaysTue;

  @NonNull
  public final CheckBox chkWorkDaysWed;

  /**
   * Despite the edit prefix, editFinishTime and editStartTime are CustomTextView, not EditText.
   * They are distinct from txtFinishtime and txtStartTime, which have their own ids.
   */
  @NonNull
  public final CustomTextView editFinishTime;

  @NonNull
  public final CustomTextView editStartTime;

  @NonNull
  public final InfoLabelView phoneDisabled;

  /**
   * seekBarMidPoint has its own ImageView id and is not part of seekBarRange.
   */
  @NonNull
  public final ImageView seekBarMidPoint;

  /**
   * The only seek bar here; seekDoorRange below is a FrameLayout, so progress calls go through
   * this field.
   */
  @NonNull
  public final AppCompatSeekBar seekBarRange;

  /**
   * The six stepper fields are typed as plain View, so bind accepts any view class under these
   * ids, and callers get only View methods without a cast.
   */
  @NonNull
  public final View seekBarStepper1;

  @NonNull
  public final View seekBarStepper2;

  @NonNull
  public final View seekBarStepper3;

  @NonNull
  public final View seekBarStepper4;

  @NonNull
  public final View seekBarStepper5;

  @NonNull
  public final View seekBarStepper6;

  /**
   * A FrameLayout despite its name, so only ViewGroup methods are available through this field.
   */
  @NonNull
  public final FrameLayout seekDoorRange;

  /**
   * switchSound and switchVibrate are CustomSwitchView; the binding neither reads nor keeps their
   * checked state.
   */
  @NonNull
  public final CustomSwitchView switchSound;

  @NonNull
  public final CustomSwitchView switchVibrate;

  @NonNull
  public final CustomTextView txtFar;

  @NonNull
  public final CustomTextView txtFinishtime;

  @NonNull
  public final CustomTextView txtNear;

  @NonNull
  public final CustomTextView txtNormal;

  @NonNull
  public final CustomTextView txtSound;

  @NonNull
  public final CustomTextView txtStartTime;

  @NonNull
  public final CustomTextView txtUnlockDoorRange;

  @NonNull
  public final CustomTextView txtVibrate;

  @NonNull
  public final CustomTextView txtWorkDays;

  @NonNull
  public final CustomTextView txtWorkHours;

  /**
   * Private, so bind is its only caller. Many parameters share a type (seven CheckBox, twelve
   * CustomTextView, six View), so swapping two arguments in bind's call still compiles but wires
   * fields to the wrong views. Keep the argument order identical to this parameter order.
   */
  private BottomSheetKastleSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InfoLabelView activityDisabled, @NonNull CustomMaterialButton btnDone,
      @NonNull CustomMaterialButton btnFeedback, @NonNull CustomMaterialButton btnResetPin,
      @NonNull CheckBox chkWorkDaysFri, @NonNull CheckBox chkWorkDaysMon,
      @NonNull CheckBox chkWorkDaysSat, @NonNull CheckBox chkWorkDaysSun,
      @NonNull CheckBox chkWorkDaysThu, @NonNull CheckBox chkWorkDaysTue,
      @NonNull CheckBox chkWorkDaysWed, @NonNull CustomTextView editFinishTime,
      @NonNull CustomTextView editStartTime, @NonNull InfoLabelView phoneDisabled,
      @NonNull ImageView seekBarMidPoint, @NonNull AppCompatSeekBar seekBarRange,
      @NonNull View seekBarStepper1, @NonNull View seekBarStepper2, @NonNull View seekBarStepper3,
      @NonNull View seekBarStepper4, @NonNull View seekBarStepper5, @NonNull View seekBarStepper6,
      @NonNull FrameLayout seekDoorRange, @NonNull CustomSwitchView switchSound,
      @NonNull CustomSwitchView switchVibrate, @NonNull CustomTextView txtFar,
      @NonNull CustomTextView txtFinishtime, @NonNull CustomTextView txtNear,
      @NonNull CustomTextView txtNormal, @NonNull CustomTextView txtSound,
      @NonNull CustomTextView txtStartTime, @NonNull CustomTextView txtUnlockDoorRange,
      @NonNull CustomTextView txtVibrate, @NonNull CustomTextView txtWorkDays,
      @NonNull CustomTextView txtWorkHours) {
    this.rootView = rootView;
    this.activityDisabled = activityDisabled;
    this.btnDone = btnDone;
    this.btnFeedback = btnFeedback;
    this.btnResetPin = btnResetPin;
    this.chkWorkDaysFri = chkWorkDaysFri;
    this.chkWorkDaysMon = chkWorkDaysMon;
    this.chkWorkDaysSat = chkWorkDaysSat;
    this.chkWorkDaysSun = chkWorkDaysSun;
    this.chkWorkDaysThu = chkWorkDaysThu;
    this.chkWorkDaysTue = chkWorkDaysTue;
    this.chkWorkDaysWed = chkWorkDaysWed;
    this.editFinishTime = editFinishTime;
    this.editStartTime = editStartTime;
    this.phoneDisabled = phoneDisabled;
    this.seekBarMidPoint = seekBarMidPoint;
    this.seekBarRange = seekBarRange;
    this.seekBarStepper1 = seekBarStepper1;
    this.seekBarStepper2 = seekBarStepper2;
    this.seekBarStepper3 = seekBarStepper3;
    this.seekBarStepper4 = seekBarStepper4;
    this.seekBarStepper5 = seekBarStepper5;
    this.seekBarStepper6 = seekBarStepper6;
    this.seekDoorRange = seekDoorRange;
    this.switchSound = switchSound;
    this.switchVibrate = switchVibrate;
    this.txtFar = txtFar;
    this.txtFinishtime = txtFinishtime;
    this.txtNear = txtNear;
    this.txtNormal = txtNormal;
    this.txtSound = txtSound;
    this.txtStartTime = txtStartTime;
    this.txtUnlockDoorRange = txtUnlockDoorRange;
    this.txtVibrate = txtVibrate;
    this.txtWorkDays = txtWorkDays;
    this.txtWorkHours = txtWorkHours;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetKastleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetKastleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns this sheet's root. Attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_kastle_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetKastleSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Thirty-five lookups run inside this labeled block. Each one stores its id in id before
    // searching, so a break always leaves the id of the view that failed.
    missingId: {
      // Lookup order sets which name the exception reports: if activityDisabled and btnDone were
      // both missing, the message would name activityDisabled.
      id = R.id.activityDisabled;
      InfoLabelView activityDisabled = ViewBindings.findChildViewById(rootView, id);
      if (activityDisabled == null) {
        break missingId;
      }

      id = R.id.btnDone;
      CustomMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      CustomMaterialButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnResetPin;
      CustomMaterialButton btnResetPin = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPin == null) {
        break missingId;
      }

      // Day checkboxes are resolved in the same alphabetical order as the fields, Fri first.
      id = R.id.chkWorkDaysFri;
      CheckBox chkWorkDaysFri = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkDaysFri == null) {
        break missingId;
      }

      id = R.id.chkWorkDaysMon;
      CheckBox chkWorkDaysMon = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkDaysMon == null) {
        break missingId;
      }

      id = R.id.chkWorkDaysSat;
      CheckBox chkWorkDaysSat = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkDaysSat == null) {
        break missingId;
      }

      id = R.id.chkWorkDaysSun;
      CheckBox chkWorkDaysSun = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkDaysSun == null) {
        break missingId;
      }

      id = R.id.chkWorkDaysThu;
      CheckBox chkWorkDaysThu = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkDaysThu == null) {
        break missingId;
      }

      id = R.id.chkWorkDaysTue;
      CheckBox chkWorkDaysTue = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkDaysTue == null) {
        break missingId;
      }

      id = R.id.chkWorkDaysWed;
      CheckBox chkWorkDaysWed = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkDaysWed == null) {
        break missingId;
      }

      id = R.id.editFinishTime;
      CustomTextView editFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (editFinishTime == null) {
        break missingId;
      }

      id = R.id.editStartTime;
      CustomTextView editStartTime = ViewBindings.findChildViewById(rootView, id);
      if (editStartTime == null) {
        break missingId;
      }

      id = R.id.phoneDisabled;
      InfoLabelView phoneDisabled = ViewBindings.findChildViewById(rootView, id);
      if (phoneDisabled == null) {
        break missingId;
      }

      id = R.id.seekBarMidPoint;
      ImageView seekBarMidPoint = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMidPoint == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment to AppCompatSeekBar casts the result. A
      // view of another class under this id throws ClassCastException here rather than the
      // missing-view exception.
      id = R.id.seekBarRange;
      AppCompatSeekBar seekBarRange = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRange == null) {
        break missingId;
      }

      // Declared as View, so any view class under this id is accepted; only a missing id breaks.
      id = R.id.seekBarStepper1;
      View seekBarStepper1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStepper1 == null) {
        break missingId;
      }

      id = R.id.seekBarStepper2;
      View seekBarStepper2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStepper2 == null) {
        break missingId;
      }

      id = R.id.seekBarStepper3;
      View seekBarStepper3 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStepper3 == null) {
        break missingId;
      }

      id = R.id.seekBarStepper4;
      View seekBarStepper4 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStepper4 == null) {
        break missingId;
      }

      id = R.id.seekBarStepper5;
      View seekBarStepper5 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStepper5 == null) {
        break missingId;
      }

      id = R.id.seekBarStepper6;
      View seekBarStepper6 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStepper6 == null) {
        break missingId;
      }

      // Expected to be a FrameLayout; a view of another class under this id fails the assignment's
      // cast.
      id = R.id.seekDoorRange;
      FrameLayout seekDoorRange = ViewBindings.findChildViewById(rootView, id);
      if (seekDoorRange == null) {
        break missingId;
      }

      id = R.id.switchSound;
      CustomSwitchView switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      CustomSwitchView switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.txtFar;
      CustomTextView txtFar = ViewBindings.findChildViewById(rootView, id);
      if (txtFar == null) {
        break missingId;
      }

      id = R.id.txtFinishtime;
      CustomTextView txtFinishtime = ViewBindings.findChildViewById(rootView, id);
      if (txtFinishtime == null) {
        break missingId;
      }

      id = R.id.txtNear;
      CustomTextView txtNear = ViewBindings.findChildViewById(rootView, id);
      if (txtNear == null) {
        break missingId;
      }

      id = R.id.txtNormal;
      CustomTextView txtNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtNormal == null) {
        break missingId;
      }

      id = R.id.txtSound;
      CustomTextView txtSound = ViewBindings.findChildViewById(rootView, id);
      if (txtSound == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      CustomTextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txtUnlockDoorRange;
      CustomTextView txtUnlockDoorRange = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockDoorRange == null) {
        break missingId;
      }

      id = R.id.txtVibrate;
      CustomTextView txtVibrate = ViewBindings.findChildViewById(rootView, id);
      if (txtVibrate == null) {
        break missingId;
      }

      id = R.id.txtWorkDays;
      CustomTextView txtWorkDays = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkDays == null) {
        break missingId;
      }

      // The last lookup; every earlier one must succeed to get here, and reaching the return below
      // means all 35 views were found.
      id = R.id.txtWorkHours;
      CustomTextView txtWorkHours = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkHours == null) {
        break missingId;
      }

      // The root cast needs a CoordinatorLayout, and the arguments follow the constructor's
      // parameter order exactly.
      return new BottomSheetKastleSettingsBinding((CoordinatorLayout) rootView, activityDisabled,
          btnDone, btnFeedback, btnResetPin, chkWorkDaysFri, chkWorkDaysMon, chkWorkDaysSat,
          chkWorkDaysSun, chkWorkDaysThu, chkWorkDaysTue, chkWorkDaysWed, editFinishTime,
          editStartTime, phoneDisabled, seekBarMidPoint, seekBarRange, seekBarStepper1,
          seekBarStepper2, seekBarStepper3, seekBarStepper4, seekBarStepper5, seekBarStepper6,
          seekDoorRange, switchSound, switchVibrate, txtFar, txtFinishtime, txtNear, txtNormal,
          txtSound, txtStartTime, txtUnlockDoorRange, txtVibrate, txtWorkDays, txtWorkHours);
    }
    // Reached only through a break; getResourceName gives a form like package:id/btnDone. The
    // failure is thrown as NullPointerException, so callers that catch other exception types won't
    // see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
