/*
 * Inflates the book details layout and builds a BookDetailsBinding once six dividers and twelve
 * text views are confirmed present. Lookups run in a fixed order, each nested inside the success
 * of the previous one, and the first absent id ends the chain with an exception that names it.
 * Only the root and the six value text views, which LibraryCardBookDetailsFragment fills from the
 * book, go into the binding. The dividers and the title text views are checked but not kept.
 */
package ru.valvaro.android.feature_library_card.presentation.debt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.BookDetailsBinding
import ru.valvaro.android.yanao.R

/**
 * Has the same Function3 shape as AcceptToConnectBindingInflater and is passed to BaseFragment by
 * LibraryCardBookDetailsFragment.
 */
object BookDetailsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, BookDetailsBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): BookDetailsBinding {
        // Passing false means inflate returns the layout root rather than the parent; the lookups
        // and the ConstraintLayout cast below rely on that.
        val view = inflater.inflate(
            R.layout.fragment_library_card_book_details,
            parent,
            false
        )

        if (attachToParent) {
            // Attaching is done by hand; requesting it with a null parent throws
            // NullPointerException from the !! before any lookup.
            parent!!.addView(view)
        }

        // id of the first required child view that could not be found
        var missingId = R.id.dividerActualDate
        // The six dividers are checked first and fetched as plain View, so a view of any type with
        // the right id satisfies them. A missing divider stops the chain before any text view is
        // looked up.
        if (ViewBindings.findChildViewById<View>(view, R.id.dividerActualDate) != null) {
            missingId = R.id.dividerBarcode
            if (ViewBindings.findChildViewById<View>(view, R.id.dividerBarcode) != null) {
                missingId = R.id.dividerDateOfIssue
                if (ViewBindings.findChildViewById<View>(view, R.id.dividerDateOfIssue) != null) {
                    missingId = R.id.dividerExpectedDate
                    if (ViewBindings.findChildViewById<View>(view, R.id.dividerExpectedDate) != null) {
                        missingId = R.id.dividerRenewalDate
                        if (ViewBindings.findChildViewById<View>(view, R.id.dividerRenewalDate) != null) {
                            missingId = R.id.dividerShortDescription
                            if (ViewBindings.findChildViewById<View>(view, R.id.dividerShortDescription) != null) {
                                // From here on, value and title text views alternate. Value views
                                // are kept in locals for the binding, while title views are only
                                // tested for null. Example: with all dividers present but
                                // textActualDateTitle missing, textActualDate is found, missingId
                                // becomes textActualDateTitle, that lookup returns null, and
                                // control falls out of every nested block to the throw.
                                missingId = R.id.textActualDate
                                val textActualDate =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.textActualDate)
                                if (textActualDate != null) {
                                    missingId = R.id.textActualDateTitle
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textActualDateTitle) != null) {
                                        missingId = R.id.textCode
                                        // textCode is kept for the binding;
                                        // LibraryCardBookDetailsFragment puts the book's title
                                        // into it.
                                        val textCode = ViewBindings.findChildViewById<TextView>(view, R.id.textCode)
                                        if (textCode != null) {
                                            missingId = R.id.textCodeTitle
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textCodeTitle) != null) {
                                                missingId = R.id.textDateOfIssue
                                                val textDateOfIssue =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.textDateOfIssue)
                                                if (textDateOfIssue != null) {
                                                    missingId = R.id.textDateOfIssueTitle
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textDateOfIssueTitle) != null) {
                                                        // The order decides only which id is reported. When
                                                        // several views are missing, only the earliest in
                                                        // this chain is named; for example, if
                                                        // textExpectedDate and textShortDescription are both
                                                        // absent, the message names textExpectedDate.
                                                        missingId = R.id.textExpectedDate
                                                        val textExpectedDate =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.textExpectedDate)
                                                        if (textExpectedDate != null) {
                                                            missingId = R.id.textExpectedDateTitle
                                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textExpectedDateTitle) != null) {
                                                                missingId = R.id.textRenewalDate
                                                                val textRenewalDate =
                                                                    ViewBindings.findChildViewById<TextView>(view, R.id.textRenewalDate)
                                                                if (textRenewalDate != null) {
                                                                    missingId = R.id.textRenewalDateTitle
                                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textRenewalDateTitle) != null) {
                                                                        missingId = R.id.textShortDescription
                                                                        val textShortDescription =
                                                                            ViewBindings.findChildViewById<TextView>(view, R.id.textShortDescription)
                                                                        if (textShortDescription != null) {
                                                                            missingId = R.id.textShortDescriptionTitle
                                                                            // This is the last check, so reaching the return
                                                                            // means all eighteen ids were found.
                                                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textShortDescriptionTitle) != null) {
                                                                                // The arguments are the root, then the actual date,
                                                                                // code, date of issue, expected date, renewal date
                                                                                // and short description views. The cast throws
                                                                                // ClassCastException if the layout root is not a
                                                                                // ConstraintLayout.
                                                                                return BookDetailsBinding(
                                                                                    view as ConstraintLayout,
                                                                                    textActualDate,
                                                                                    textCode,
                                                                                    textDateOfIssue,
                                                                                    textExpectedDate,
                                                                                    textRenewalDate,
                                                                                    textShortDescription
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reachable only after a failed lookup, because every success path returns above.
        // missingId then holds the id that failed, and getResourceName gives its full
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        // Reported as NullPointerException, the same type the accept-to-connect inflater throws
        // for a missing view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
