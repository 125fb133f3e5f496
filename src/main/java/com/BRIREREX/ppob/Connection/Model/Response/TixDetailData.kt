/*
 * Models a deposit and invoice response with account, bank, pending and new fields, filled from
 * JSON by Gson through the hyphenated keys in each SerializedName. It is also a Parcelable:
 * writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor, which reads
 * the values back in the same order.
 */
package com.BRIREREX.ppob.Connection.Model.Response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, either an empty string or zero, so Kotlin also generates a
 * no-argument constructor, and JSON keys that are absent keep these defaults.
 */
data class TixDetailData(
    var email: String = "",
    var company: String = "",
    @SerializedName("bank-name")
    var bankName: String = "",
    @SerializedName("account-name")
    var accountName: String = "",
    @SerializedName("account-no")
    var accountNo: String = "",
    @SerializedName("expired-date")
    var expiredDate: String = "",
    @SerializedName("pending-invoice-id")
    var pendingInvoiceId: String = "",
    @SerializedName("pending-invoice-no")
    var pendingInvoiceNo: String = "",
    @SerializedName("pending-deposit-id")
    var pendingDepositId: String = "",
    @SerializedName("pending-expired-date")
    var pendingExpiredDate: String = "",
    @SerializedName("pending-amount")
    var pendingAmount: Int = 0,
    @SerializedName("new-deposit-id")
    var newDepositId: String = "",
    @SerializedName("new-invoice-id")
    var newInvoiceId: String = "",
    @SerializedName("new-expired-date")
    var newExpiredDate: String = "",
    @SerializedName("new-amount")
    var newAmount: Int = 0,
    var message: String = "",
    var amount: String = ""
) : Parcelable{
    /**
     * Reads values strictly by position, mirroring writeToParcel: fifteen strings and two ints,
     * with pendingAmount as the eleventh value and newAmount as the fifteenth; reordering either
     * side shifts every later field, and a null string read back makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The write order here is the contract the Parcel constructor depends on; a null parcel makes
     * every write a no-op.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(email)
        parcel?.writeString(company)
        parcel?.writeString(bankName)
        parcel?.writeString(accountName)
        parcel?.writeString(accountNo)
        parcel?.writeString(expiredDate)
        parcel?.writeString(pendingInvoiceId)
        parcel?.writeString(pendingInvoiceNo)
        parcel?.writeString(pendingDepositId)
        parcel?.writeString(pendingExpiredDate)
        parcel?.writeInt(pendingAmount)
        parcel?.writeString(newDepositId)
        parcel?.writeString(newInvoiceId)
        parcel?.writeString(newExpiredDate)
        parcel?.writeInt(newAmount)
        parcel?.writeString(message)
        parcel?.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<TixDetailData> {
        override fun createFromParcel(parcel: Parcel): TixDetailData {
            return TixDetailData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TixDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
