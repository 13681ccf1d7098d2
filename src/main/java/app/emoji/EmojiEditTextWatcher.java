/*
 * Adds EmojiCompat emoji spans to an EditText as the user types. When the EmojiCompat font is
 * already loaded, onTextChanged processes just the inserted range. While the font is still loading
 * or loading has not started, it registers one lazily created EditTextRefresher instead. That
 * callback's onInitialized later calls refreshEmojiSpans, which processes the whole text once and
 * puts the selection back, and the refresher holds the EditText only weakly.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiEditTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean disabled;
    public boolean active;
    @Nullable
    public EditTextRefresher refresher;

    public EmojiEditTextWatcher(@NonNull EditText editText) {
        this.editText = editText;
        this.disabled = false;
        this.active = true;
    }

    /**
     * The state argument must be 1, the EmojiCompat succeeded load state, and the refresher always
     * passes 1. Nothing happens for a null or detached view, which also covers a view already
     * collected behind the weak reference.
     */
    public static void refreshEmojiSpans(@Nullable EditText editText, int emojiCompatState) {
        if (emojiCompatState != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable text = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        EmojiCompat emojiCompat = EmojiCompat.get();
        // Processing the full text may replace spans, so the selection is read before this call
        // and restored after it.
        emojiCompat.process(text, 0,  text == null ? 0 : text.length());
        // If only one end is valid, say start -1 and end 5, the cursor collapses to 5. If both
        // ends are negative, nothing is restored.
        if (selectionStart < 0 || selectionEnd < 0) {
            if (selectionStart >= 0) {
                Selection.setSelection(text, selectionStart);
                return;
            } else if (selectionEnd >= 0) {
                Selection.setSelection(text, selectionEnd);
                return;
            } else {
                return;
            }
        }
        Selection.setSelection(text, selectionStart, selectionEnd);
    }

    @Override
    public final void afterTextChanged(@NonNull Editable editable) {
    }

    @Override
    public final void beforeTextChanged(@NonNull CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(@NonNull CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        // Skips all work in the layout editor preview.
        if (editText.isInEditMode()) {
            return;
        }
        boolean active = this.active;
        // With disabled false, as the constructor sets it, work goes on only while active is true
        // and EmojiCompat is configured.
        boolean shouldSkip = true;
        if (active) {
            shouldSkip = !this.disabled && !EmojiCompat.isConfigured();
        }
        // Requiring before <= count limits this to insertions or replacements that are at least as
        // long, so pure deletions add no emoji. A plain CharSequence cannot hold spans, so it is
        // passed over.
        if (!shouldSkip && before <= count && charSequence instanceof Spannable) {
            // Loaded: process the changed range now; loading or not started: wait for initialization.
            int emojiCompatState = EmojiCompat.get().getLoadState();
            if (emojiCompatState != 0) {
                if (emojiCompatState == 1) {
                    Spannable spannable = (Spannable) charSequence;
                    EmojiCompat.get().process(spannable, start, start + count);
                    return;
                } else if (emojiCompatState != 3) {
                    return;
                }
            }
            EmojiCompat emojiCompat = EmojiCompat.get();
            // The refresher is reused, so repeated edits during loading register the same callback
            // object.
            if (this.refresher == null) {
                this.refresher = new EditTextRefresher(editText);
            }
            emojiCompat.registerInitCallback(this.refresher);
        }
    }

    public static final class EditTextRefresher extends EmojiCompat.InitCallback {
        /**
         * The reference is weak so a pending callback registered with the global EmojiCompat does
         * not keep the view alive.
         */
        public final WeakReference editTextRef;

        public EditTextRefresher(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override
        public final void onInitialized() {
            EmojiEditTextWatcher.refreshEmojiSpans((EditText) this.editTextRef.get(), 1);
        }
    }
}
