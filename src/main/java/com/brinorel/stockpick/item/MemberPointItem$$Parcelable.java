/*
 * Wraps a MemberPointItem so it can travel in an Android Parcel using Parceler's identity scheme.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read, which must visit the seven fields in the same order and with the same types. Each
 * object is preceded by an int key, and an object already recorded is written as its key alone, so
 * a shared reference comes back as one instance.
 */
package com.brinorel.stockpick.item;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MemberPointItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.brinorel.stockpick.item.MemberPointItem>
{

    private com.brinorel.stockpick.item.MemberPointItem memberPointItem$$0;
    public final static android.os.Parcelable.Creator<MemberPointItem$$Parcelable> CREATOR = new Creator<MemberPointItem$$Parcelable>() {


        public MemberPointItem$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // A fresh IdentityCollection per top-level read keeps keys from one parcel from
            // resolving against objects from another.
            return new MemberPointItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public MemberPointItem$$Parcelable[] newArray(int size) {
            return new MemberPointItem$$Parcelable[size] ;
        }

    }
    ;

    public MemberPointItem$$Parcelable(com.brinorel.stockpick.item.MemberPointItem memberPointItem$$1) {
        memberPointItem$$0 = memberPointItem$$1;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(memberPointItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brinorel.stockpick.item.MemberPointItem memberPointItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$1) {
        // getKey gives -1 for an object not yet recorded; any other value means it was written
        // earlier in this pass, so only the key goes out and the fields are skipped.
        int identity$$2 = identity$$1 .getKey(memberPointItem$$1);
        if (identity$$2 != -1) {
            parcel$$0 .writeInt(identity$$2);
        } else {
            // put records the item and returns its new key, which read later uses to register the
            // rebuilt object.
            parcel$$0 .writeInt(identity$$1 .put(memberPointItem$$1));
            // This order is the wire format: read must take purchaseToken, orderId, memo, regDate,
            // deviceId, then the ints seq and point, exactly so, or values land in the wrong
            // fields or a string is read as an int.
            parcel$$0 .writeString(memberPointItem$$1 .purchaseToken);
            parcel$$0 .writeString(memberPointItem$$1 .orderId);
            parcel$$0 .writeString(memberPointItem$$1 .memo);
            parcel$$0 .writeString(memberPointItem$$1 .regDate);
            parcel$$0 .writeString(memberPointItem$$1 .deviceId);
            parcel$$0 .writeInt(memberPointItem$$1 .seq);
            parcel$$0 .writeInt(memberPointItem$$1 .point);
        }
    }

    @Override
    public com.brinorel.stockpick.item.MemberPointItem getParcel() {
        return memberPointItem$$0;
    }

    public static com.brinorel.stockpick.item.MemberPointItem read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$4) {
        // The leading key decides the branch; a key already in the collection returns the earlier
        // instance without reading any fields.
        int identity$$5 = parcel$$3 .readInt();
        if (identity$$4 .containsKey(identity$$5)) {
            // A reserved key belongs to an object still being built, so a reference back to it
            // cannot be resolved and reading stops with this exception.
            if (identity$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brinorel.stockpick.item.MemberPointItem) identity$$4 .get(identity$$5));
        } else {
            // The slot is reserved and the empty instance stored before any field is read, which
            // is how the loop check above sees an object under construction.
            int identity$$6 = identity$$4 .reserve();
            com.brinorel.stockpick.item.MemberPointItem memberPointItem$$5 = new com.brinorel.stockpick.item.MemberPointItem();
            identity$$4 .put(identity$$6, memberPointItem$$5);
            memberPointItem$$5 .purchaseToken = parcel$$3 .readString();
            memberPointItem$$5 .orderId = parcel$$3 .readString();
            memberPointItem$$5 .memo = parcel$$3 .readString();
            memberPointItem$$5 .regDate = parcel$$3 .readString();
            memberPointItem$$5 .deviceId = parcel$$3 .readString();
            memberPointItem$$5 .seq = parcel$$3 .readInt();
            memberPointItem$$5 .point = parcel$$3 .readInt();
            // Registers the finished instance under the key read from the parcel, so later
            // references to that key in the same read return it.
            identity$$4 .put(identity$$5, memberPointItem$$5);
            return memberPointItem$$5;
        }
    }

}
