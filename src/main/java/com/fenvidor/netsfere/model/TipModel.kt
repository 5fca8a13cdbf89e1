/*
 * Carries a tip ID with two integer IDs so Android can pass it between components as a Parcelable.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable

data class TipModel(val tipId:Long, val resourceId: Int, val targetId: Int): Parcelable {



    /**
     * Writes a long then two ints, and Creator must read them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.tipId)
        out.writeInt(this.resourceId)
        out.writeInt(this.targetId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TipModel> = Creator()
    }

    class Creator : Parcelable.Creator<TipModel> {
        override fun createFromParcel(parcel: Parcel): TipModel {
            return TipModel(parcel.readLong(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TipModel?> {
            return arrayOfNulls(size)
        }
    }
}
