/*
 * Holds typed references to a LinearLayout root, two AppTextField inputs, four ConstraintLayout
 * rows and four TextView labels. The constructor stores each argument as given, and getRoot
 * returns the LinearLayout.
 */
package app.binding.secondary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppTextField;

public final class FormBinding implements ViewBinding {
public final LinearLayout rootView;

public final AppTextField fieldOne;

public final AppTextField fieldTwo;

public final TextView labelFour;

public final TextView labelOne;

public final TextView labelThree;

public final TextView labelTwo;

public final ConstraintLayout rowFour;

public final ConstraintLayout rowOne;

public final ConstraintLayout rowThree;

public final ConstraintLayout rowTwo;

/**
 * Parameters are grouped by type: fields, then rows, then labels. Each group is in alphabetical
 * order (four, one, three, two), and same-typed arguments swapped by mistake still compile.
 */
public FormBinding(
    LinearLayout rootView, 
    AppTextField fieldOne,
    AppTextField fieldTwo,
    ConstraintLayout rowFour,
    ConstraintLayout rowOne,
    ConstraintLayout rowThree,
    ConstraintLayout rowTwo,
    TextView labelFour,
    TextView labelOne,
    TextView labelThree,
    TextView labelTwo) {
  this.rootView = rootView;
  this.fieldOne = fieldOne;
  this.fieldTwo = fieldTwo;
  this.labelFour = labelFour;
  this.labelOne = labelOne;
  this.labelThree = labelThree;
  this.labelTwo = labelTwo;
  this.rowFour = rowFour;
  this.rowOne = rowOne;
  this.rowThree = rowThree;
  this.rowTwo = rowTwo;
}

@Override
public View getRoot() {
  return rootView;
}

}
