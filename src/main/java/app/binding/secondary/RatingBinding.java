/*
 * Holds typed references to a ConstraintLayout root, two RateScoreView widgets, two buttons and an
 * AppLoader. The constructor stores each argument as given, and getRoot returns the root.
 */
package app.binding.secondary;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.feature_service_history.utils.RateScoreView;

public final class RatingBinding implements ViewBinding {
public final ConstraintLayout rootView;

public final Button firstButton;

public final AppLoader loader;

public final Button secondButton;

public final RateScoreView ratingOne;

public final RateScoreView ratingTwo;

/**
 * The two buttons and the two rating views each share a type, so swapping firstButton with
 * secondButton or ratingOne with ratingTwo still compiles.
 */
public RatingBinding(
    ConstraintLayout rootView, 
    Button firstButton,
    Button secondButton,
    AppLoader loader,
    RateScoreView ratingOne,
    RateScoreView ratingTwo) {
  this.rootView = rootView;
  this.firstButton = firstButton;
  this.secondButton = secondButton;
  this.loader = loader;
  this.ratingOne = ratingOne;
  this.ratingTwo = ratingTwo;
}

@Override
public View getRoot() {
  return rootView;
}

}
