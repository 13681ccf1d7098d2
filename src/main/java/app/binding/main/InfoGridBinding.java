/*
 * Keeps typed references to a ConstraintLayout root and eight AppInfoView children, so callers use
 * fields instead of ID lookups. The constructor stores each argument as given, and getRoot returns
 * the layout root.
 */
package app.binding.main;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

public final class InfoGridBinding implements ViewBinding {
public final ConstraintLayout rootView;

public final AppInfoView infoEight;

public final AppInfoView infoFive;

public final AppInfoView infoFour;

public final AppInfoView infoOne;

public final AppInfoView infoSeven;

public final AppInfoView infoSix;

public final AppInfoView infoThree;

public final AppInfoView infoTwo;

/**
 * Parameters follow alphabetical name order, not numeric order. All eight share one type, so a
 * swapped argument still compiles.
 */
public InfoGridBinding(
    ConstraintLayout rootView, 
    AppInfoView infoEight,
    AppInfoView infoFive,
    AppInfoView infoFour,
    AppInfoView infoOne,
    AppInfoView infoSeven,
    AppInfoView infoSix,
    AppInfoView infoThree,
    AppInfoView infoTwo) {
  this.rootView = rootView;
  this.infoEight = infoEight;
  this.infoFive = infoFive;
  this.infoFour = infoFour;
  this.infoOne = infoOne;
  this.infoSeven = infoSeven;
  this.infoSix = infoSix;
  this.infoThree = infoThree;
  this.infoTwo = infoTwo;
}

@Override
public View getRoot() {
  return rootView;
}

}
