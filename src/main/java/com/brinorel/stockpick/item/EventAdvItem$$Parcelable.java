/*
 * Carries an EventAdvItem across an Android Parcel. write records an identity key and then the
 * fields, including the taken flag as an int. read reverses this in the same order. An
 * IdentityCollection kept for one pass assigns integer keys, so an instance written twice takes
 * only its key the second time and is read back as one shared object. Each top-level writeToParcel
 * or createFromParcel starts its own collection.
 */
package com.brinorel.stockpick.item;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of EventAdvItem. write() and read() must keep the same field order and types.
 */
public class EventAdvItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.brinorel.stockpick.item.EventAdvItem>
{

    private com.brinorel.stockpick.item.EventAdvItem eventAdvItem$$0;
    /**
     * The platform calls createFromParcel to rebuild a wrapper, with a new IdentityCollection each
     * time, and newArray to size arrays of wrappers.
     */
    public final static android.os.Parcelable.Creator<EventAdvItem$$Parcelable> CREATOR = new Creator<EventAdvItem$$Parcelable>() {


        public EventAdvItem$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new EventAdvItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public EventAdvItem$$Parcelable[] newArray(int size) {
            return new EventAdvItem$$Parcelable[size] ;
        }

    }
    ;

    public EventAdvItem$$Parcelable(com.brinorel.stockpick.item.EventAdvItem eventAdvItem$$1) {
        eventAdvItem$$0 = eventAdvItem$$1;
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents, such as file descriptors, in the parcel.
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(eventAdvItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brinorel.stockpick.item.EventAdvItem eventAdvItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$1) {
        int identity$$2 = identity$$1 .getKey(eventAdvItem$$1);
        // A key other than -1 means this instance was already written in this pass, so the key
        // alone stands for it and no fields follow.
        if (identity$$2 != -1) {
            parcel$$0 .writeInt(identity$$2);
        } else {
            // Field order is seq, title, link, memo, regDate, totalPoint, usePoint, getPoint,
            // isGet. read() must match it exactly.
            parcel$$0 .writeInt(identity$$1 .put(eventAdvItem$$1));
            parcel$$0 .writeInt(eventAdvItem$$1 .seq);
            parcel$$0 .writeString(eventAdvItem$$1 .title);
            parcel$$0 .writeString(eventAdvItem$$1 .link);
            parcel$$0 .writeString(eventAdvItem$$1 .memo);
            parcel$$0 .writeString(eventAdvItem$$1 .regDate);
            parcel$$0 .writeInt(eventAdvItem$$1 .totalPoint);
            parcel$$0 .writeInt(eventAdvItem$$1 .usePoint);
            parcel$$0 .writeInt(eventAdvItem$$1 .getPoint);
            // The boolean goes in as an int, with true as 1 and false as 0, because read turns it
            // back with a comparison against 1.
            parcel$$0 .writeInt((eventAdvItem$$1 .isGet? 1 : 0));
        }
    }

    @Override
    public com.brinorel.stockpick.item.EventAdvItem getParcel() {
        return eventAdvItem$$0;
    }

    public static com.brinorel.stockpick.item.EventAdvItem read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$4) {
        int identity$$5 = parcel$$3 .readInt();
        // A key already in the collection is either a finished item, which is returned, or a slot
        // still reserved while its item is being read, which means a loop and throws.
        if (identity$$4 .containsKey(identity$$5)) {
            if (identity$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brinorel.stockpick.item.EventAdvItem) identity$$4 .get(identity$$5));
        } else {
            // The empty item is placed under a reserved key before any field is read. Reading then
            // consumes the values in exactly the order write produced them.
            int identity$$6 = identity$$4 .reserve();
            com.brinorel.stockpick.item.EventAdvItem eventAdvItem$$5 = new com.brinorel.stockpick.item.EventAdvItem();
            identity$$4 .put(identity$$6, eventAdvItem$$5);
            eventAdvItem$$5 .seq = parcel$$3 .readInt();
            eventAdvItem$$5 .title = parcel$$3 .readString();
            eventAdvItem$$5 .link = parcel$$3 .readString();
            eventAdvItem$$5 .memo = parcel$$3 .readString();
            eventAdvItem$$5 .regDate = parcel$$3 .readString();
            eventAdvItem$$5 .totalPoint = parcel$$3 .readInt();
            eventAdvItem$$5 .usePoint = parcel$$3 .readInt();
            eventAdvItem$$5 .getPoint = parcel$$3 .readInt();
            // Any int other than 1 reads as false, so a 0 written by write gives isGet false.
            eventAdvItem$$5 .isGet = (parcel$$3 .readInt() == 1);
            // The finished item is stored under the key read from the parcel, so later entries
            // carrying that key return this object instead of a copy.
            identity$$4 .put(identity$$5, eventAdvItem$$5);
            return eventAdvItem$$5;
        }
    }

}
