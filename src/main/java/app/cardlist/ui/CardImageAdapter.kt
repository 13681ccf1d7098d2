/*
 * Feeds card images to a RecyclerView. Each item shows a picture, a masked card number and an
 * optional child marker. Callers replace `items` and then notify the adapter, because assigning
 * the list does not trigger a redraw. `onCreateViewHolder` inflates the row and builds
 * `FragmentCardImageBinding` by hand, checking every required child first. `onBindViewHolder` then
 * applies one `CardImageData` through the private `bind` extension.
 */
package app.cardlist.ui

import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.valvaro.android.feature_card_management.databinding.FragmentCardImageBinding
import app.carddata.CardImageData
import com.google.android.material.card.MaterialCardView
import ru.valvaro.android.yanao.R

class CardImageAdapter : RecyclerView.Adapter<CardImageAdapter.CardImageViewHolder>() {

    /**
     * Replaced as a whole list, with no notification of its own, so callers must call
     * `notifyDataSetChanged` after assigning it.
     */
    var items: List<CardImageData> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardImageViewHolder {
        Log.d("cardTest", "onCreateViewHolder")
        val inflater = LayoutInflater.from(parent.context)
        // `attachToRoot` is false because the RecyclerView attaches holder views itself.
        val view = inflater.inflate(R.layout.fragment_card_image, parent, false)
        // Id of the first required child that is not found
        var missingId = R.id.cvCardLayout
        // Children are looked up in order, and `missingId` is moved forward before each lookup. If
        // `imageCard` is absent, for example, `missingId` still holds `R.id.imageCard` when the
        // chain falls through.
        val cvCardLayout = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvCardLayout)
        if (cvCardLayout != null) {
            missingId = R.id.guideline2
            val guideline2 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
            if (guideline2 != null) {
                missingId = R.id.imageCard
                val imageCard = ViewBindings.findChildViewById<ImageView>(view, R.id.imageCard)
                if (imageCard != null) {
                    missingId = R.id.textCardNumber
                    val textCardNumber = ViewBindings.findChildViewById<TextView>(view, R.id.textCardNumber)
                    if (textCardNumber != null) {
                        missingId = R.id.textChild
                        val textChild = ViewBindings.findChildViewById<TextView>(view, R.id.textChild)
                        if (textChild != null) {
                            // The layout root must be a `ConstraintLayout`; any other root fails
                            // this cast with `ClassCastException`.
                            val binding = FragmentCardImageBinding(
                                view as ConstraintLayout,
                                cvCardLayout,
                                guideline2,
                                imageCard,
                                textCardNumber,
                                textChild
                            )
                            return CardImageViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. `getResourceName` gives the full resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: CardImageViewHolder, position: Int) {
        val item = items[position]
        holder.binding.bind(item)
    }

    private fun FragmentCardImageBinding.bind(item: CardImageData) {
        val context = root.context
        // The child label is hidden, with visibility set to GONE, for cards whose `isChild` is
        // false.
        textChild.isVisible = item.isChild
        val cardNumberText = context.getString(R.string.card_masked_number, item.cardNumber)
        textCardNumber.text = cardNumberText
        // Card number shrinks from 40 to 12 dp to fit
        if (Build.VERSION.SDK_INT >= 26) {
            // API 26 and above use the framework method, while older versions go through
            // `TextViewCompat`. Both resize the text in 1 dp steps.
            textCardNumber.setAutoSizeTextTypeUniformWithConfiguration(12, 40, 1, TypedValue.COMPLEX_UNIT_DIP)
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textCardNumber, 12, 40, 1, TypedValue.COMPLEX_UNIT_DIP
            )
        }
        // `imageResource` is passed as a drawable resource id.
        imageCard.setImageResource(item.imageResource)
    }

    /**
     * Keeps the binding so that `onBindViewHolder` reaches its children directly.
     */
    class CardImageViewHolder(
        val binding: FragmentCardImageBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
