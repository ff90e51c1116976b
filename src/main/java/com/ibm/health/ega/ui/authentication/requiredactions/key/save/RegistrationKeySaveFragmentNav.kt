/*
 * Navigation target for RegistrationKeySaveFragment with a Unit result, carrying an optional user
 * id, an optional recovery key and a required key type. writeToParcel and the Creator must use the
 * same field order: string, serializable, enum name.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ui.navigation.FragmentNavWithResult
import javax.crypto.SecretKey

/**
 * @suppress
 */
public class RegistrationKeySaveFragmentNav(
    public val userId: String? = null,
    public val recoveryKey: SecretKey? = null,
    public val keyType: RegistrationKeySaveType
) : FragmentNavWithResult<Unit>(RegistrationKeySaveFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        // A null key is written as null and read back as null; a non-null key must be
        // Serializable.
        out.writeSerializable(recoveryKey)
        // The enum is stored by name, so renaming a constant makes valueOf throw when reading a
        // parcel written before the rename.
        out.writeString(keyType.name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RegistrationKeySaveFragmentNav> = Creator()
    }

    public class Creator : Parcelable.Creator<RegistrationKeySaveFragmentNav> {
        /**
         * The arguments are read in write order; keyType is never null, so readString()!! holds
         * for parcels written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            RegistrationKeySaveFragmentNav(
                parcel.readString(),
                parcel.readSerializable() as SecretKey?,
                RegistrationKeySaveType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<RegistrationKeySaveFragmentNav?> =
            arrayOfNulls(size)
    }
}
