/*
 * View binding for a filter list item whose root may be a LinearLayout or a ConstraintLayout;
 * layoutType records which one, and whichever constructor ran sets it. inflate builds the item
 * from item_record_filter_list, finds the image and name text by id and uses the ConstraintLayout
 * constructor, so its bindings get type 3 with the root as contentView. getRoot chooses the typed
 * root getter from layoutType.
 */
package app.ui.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.valvaro.android.yanao.R;

import androidx.viewbinding.ViewBindings;

public final class FilterItemBinding implements androidx.viewbinding.ViewBinding {
  // Tells which layout this binding holds: 0 and 2 have a LinearLayout root, 1 and 3 a ConstraintLayout root.
  public final int layoutType;

  public final android.view.ViewGroup rootView;

  public final android.widget.ImageView imageChild;

  public final android.widget.TextView textNameFilter;

  public final android.view.View contentView;

  /**
   * The caller's layoutType must match the real root class because the getters cast on it; here
   * contentView is given as a TextView.
   */
  public FilterItemBinding(android.view.ViewGroup rootView, android.widget.ImageView imageChild,
      android.widget.TextView textNameFilter, android.widget.TextView contentView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.imageChild = imageChild;
    this.textNameFilter = textNameFilter;
    this.contentView = contentView;
  }

  /**
   * Inflates without attaching and then adds the root itself when asked, so parent may be null
   * only when attachToParent is false.
   */
  public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  FilterItemBinding binding = inflate(inflater, parent);
  if (attachToParent) {
    parent.addView(binding.getRoot());
  }
  return binding;
}

public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_record_filter_list, parent, false);
    // The layout's root must be a ConstraintLayout, otherwise this cast throws ClassCastException
    // before any child lookup.
    ConstraintLayout layout = (ConstraintLayout) root;
    // id always holds the view currently sought, so breaking out of missingId leaves it on the
    // first one not found; a found image with an absent name text makes the exception name the
    // textNameFilter resource.
    int id;
    missingId: {
      id = R.id.imageChild;
      ImageView imageChild = (ImageView) ViewBindings.findChildViewById(root, R.id.imageChild);
      if (imageChild == null) {
        break missingId;
      }

      id = R.id.textNameFilter;
      TextView textNameFilter = (TextView) ViewBindings.findChildViewById(root, R.id.textNameFilter);
      if (textNameFilter == null) {
        break missingId;
      }

      // Passing layout twice selects the ConstraintLayout constructor, which sets layoutType to 3
      // with the root also serving as contentView.
      return new FilterItemBinding(layout, layout, imageChild, textNameFilter);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches cast rootView to LinearLayout, so this holds only for types 0 and 2; on a
   * ConstraintLayout root the cast throws ClassCastException.
   */
  public LinearLayout getLinearRoot() {
    switch (layoutType) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Both branches cast to ConstraintLayout, so this suits only types 1 and 3.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (layoutType) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  public android.view.View getRoot() {
    // Types 0 and 2 take the LinearLayout getter; 1 and every other value, including 3 from
    // inflate, take the ConstraintLayout getter.
    switch (layoutType) {
      case 0:
        return getLinearRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getLinearRoot();
      default:
        return getConstraintRoot();
    }
  }

  /**
   * Fixes layoutType at 2, the LinearLayout variant.
   */
  public FilterItemBinding(LinearLayout rootView, ImageView imageChild, LinearLayout contentView,
      TextView textNameFilter) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.imageChild = imageChild;
    this.contentView = contentView;
    this.textNameFilter = textNameFilter;
  }

  public FilterItemBinding(ConstraintLayout rootView, ConstraintLayout contentView, ImageView imageChild,
      TextView textNameFilter) {
    this.layoutType = 3;
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageChild = imageChild;
    this.textNameFilter = textNameFilter;
  }
}
