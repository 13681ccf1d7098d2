/*
 * Holds typed references to a ScrollView root, seven AppInfoView rows and three TextView labels.
 * The constructor stores each argument as given, and getRoot returns the ScrollView, which scrolls
 * everything inside it.
 */
package app.binding.secondary;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

public final class DetailScrollBinding implements ViewBinding {
public final ScrollView rootView;

public final AppInfoView infoFive;

public final AppInfoView infoFour;

public final AppInfoView infoOne;

public final AppInfoView infoSeven;

public final AppInfoView infoSix;

public final AppInfoView infoThree;

public final AppInfoView infoTwo;

public final TextView labelOne;

public final TextView labelThree;

public final TextView labelTwo;

/**
 * infoTwo is the last parameter, after the three labels, not in its alphabetical slot among the
 * AppInfoView arguments, so callers must pass it at the end.
 */
public DetailScrollBinding(
    ScrollView rootView, 
    AppInfoView infoFive,
    AppInfoView infoFour,
    AppInfoView infoOne,
    AppInfoView infoSeven,
    AppInfoView infoSix,
    AppInfoView infoThree,
    TextView labelOne,
    TextView labelThree,
    TextView labelTwo,
    AppInfoView infoTwo) {
  this.rootView = rootView;
  this.infoFive = infoFive;
  this.infoFour = infoFour;
  this.infoOne = infoOne;
  this.infoSeven = infoSeven;
  this.infoSix = infoSix;
  this.infoThree = infoThree;
  this.infoTwo = infoTwo;
  this.labelOne = labelOne;
  this.labelThree = labelThree;
  this.labelTwo = labelTwo;
}

@Override
public View getRoot() {
  return rootView;
}

}
