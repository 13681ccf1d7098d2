/*
 * Holds typed references to a details layout's root and six TextViews. It neither inflates nor
 * looks up views, so the caller must pass the views it found, and getRoot returns the
 * ConstraintLayout given as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a borrowed book's details (fragment_library_card_book_details): the six value texts.
 * All fields are set once in the constructor.
 */
public final class BookDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textActualDate;

    @NonNull
    public final TextView textCode;

    @NonNull
    public final TextView textDateOfIssue;

    @NonNull
    public final TextView textExpectedDate;

    @NonNull
    public final TextView textRenewalDate;

    @NonNull
    public final TextView textShortDescription;

    /**
     * All six text parameters share one type, so passing two of them in swapped order compiles and
     * silently binds the wrong view.
     */
    public BookDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textActualDate,
            @NonNull TextView textCode, @NonNull TextView textDateOfIssue,
            @NonNull TextView textExpectedDate, @NonNull TextView textRenewalDate,
            @NonNull TextView textShortDescription) {
        this.root = rootView;
        this.textActualDate = textActualDate;
        this.textCode = textCode;
        this.textDateOfIssue = textDateOfIssue;
        this.textExpectedDate = textExpectedDate;
        this.textRenewalDate = textRenewalDate;
        this.textShortDescription = textShortDescription;
    }

    @NonNull
    @Override
    public View getRoot() {
        // This is returned as View to satisfy ViewBinding; callers that need the ConstraintLayout
        // read the root field.
        return root;
    }
}
