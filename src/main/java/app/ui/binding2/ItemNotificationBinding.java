/*
 * Binds the views of a notification row. inflate builds the row from R.layout.item_notifications,
 * finds four children by id and hands them to the first constructor. The second constructor builds
 * a variant whose read control is an ImageButton and whose timeView is a RecyclerView. Both
 * variants fill the same fields, and getRoot returns the ConstraintLayout for either one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import ru.valvaro.android.yanao.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationBinding implements ViewBinding {
  // Which of the two layouts this binding holds: 0 for the notification item, 1 for the list variant.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView readIcon;

  /**
   * Typed as View so it can hold a TextView in variant 0 and a RecyclerView in variant 1.
   */
  @NonNull
  public final View timeView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  public ItemNotificationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView readIcon, @NonNull TextView contentText, @NonNull TextView dateText,
      @NonNull TextView timeView) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.readIcon = readIcon;
    this.contentText = contentText;
    this.dateText = dateText;
    this.timeView = timeView;
  }

  /**
   * The argument order differs from the first constructor, with timeView third, and Java picks
   * between the two constructors by the ImageButton and RecyclerView parameter types.
   */
  public ItemNotificationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton readIcon, @NonNull RecyclerView timeView,
      @NonNull TextView contentText, @NonNull TextView dateText) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.readIcon = readIcon;
    this.timeView = timeView;
    this.contentText = contentText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both variants fall through to default, so the variant never changes which root is returned.
    switch (variant) {
      default:
        return rootLayout;
    }
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @SuppressWarnings("")@NonNull android.view.ViewGroup parent) {
    // Passing false leaves the row unattached, so parent only supplies its layout params.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    int id;
    // Each lookup writes its id into id before the null check, so breaking out of this block
    // leaves id naming the first missing view.
    missingId: {
      id = R.id.imageRead;
      ImageView readIcon = ViewBindings.findChildViewById(root, id);
      if (readIcon == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView dateText = ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView timeView = ViewBindings.findChildViewById(root, id);
      if (timeView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemNotificationBinding((ConstraintLayout) root, readIcon, contentText, dateText,
          timeView);
    }
    // Turns the id into its full resource name for the error message, and only the first missing
    // view is reported.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
