/*
 * Carries a payment method's three strings and order number between Android components through
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order, three
 * strings then one Int. CREATOR is what the framework calls to rebuild an instance or an array.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import android.os.Parcel
import android.os.Parcelable

data class TransferMethodData(
        var payment_method: String,
        var payment_method_label: String,
        var images: String,
        var orderno:Int
):Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * Any change to this write order needs the same change in the Parcel constructor, or fields
     * are read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payment_method)
        parcel.writeString(payment_method_label)
        parcel.writeString(images)
        parcel.writeInt(orderno)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferMethodData> {
        override fun createFromParcel(parcel: Parcel): TransferMethodData {
            return TransferMethodData(parcel)
        }

        override fun newArray(size: Int): Array<TransferMethodData?> {
            return arrayOfNulls(size)
        }
    }
}
