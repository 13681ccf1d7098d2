/*
 * Carries one product line of a transaction, decoded from JSON and passed between Android
 * components as a Parcelable that writes and reads back its four nullable strings in one fixed
 * order.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.products

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TransactionsProductsData(
    val goodsName: String? = null,
    val goodsQty: String? = null,
    val goodsAmount: String? = null,
    val fullAmount: String? = null
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Writes name, quantity, amount, then full amount; createFromParcel must read them in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, i: Int) = out.writeString(goodsName).also { out.writeString(goodsQty) }.also { out.writeString(goodsAmount) }.also { out.writeString(fullAmount) }
    class TransactionsProductsCreator : Parcelable.Creator<TransactionsProductsData> {
        override fun createFromParcel(parcel: Parcel) = TransactionsProductsData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<TransactionsProductsData?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR = TransactionsProductsCreator()
    }
}
