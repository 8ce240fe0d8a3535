/*
 * Carries an EventQuizItem across an Android Parcel. write emits an identity key followed by the
 * fields, with the answered flag as an int. read consumes them in the same order to fill a new
 * item. An IdentityCollection gives each instance an integer key for one pass, so a repeated
 * instance is written as its key only and restored as the same object. Every top-level parcel
 * operation builds its own collection, so no keys carry over between parcels.
 */
package com.brinorel.stockpick.item;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of EventQuizItem. write() and read() must keep the same field order and types.
 */
public class EventQuizItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.brinorel.stockpick.item.EventQuizItem>
{

    private com.brinorel.stockpick.item.EventQuizItem eventQuizItem$$0;
    /**
     * createFromParcel rebuilds the wrapper from a parcel using a fresh IdentityCollection, and
     * newArray supplies arrays of wrappers for the platform.
     */
    public final static android.os.Parcelable.Creator<EventQuizItem$$Parcelable> CREATOR = new Creator<EventQuizItem$$Parcelable>() {


        public EventQuizItem$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new EventQuizItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public EventQuizItem$$Parcelable[] newArray(int size) {
            return new EventQuizItem$$Parcelable[size] ;
        }

    }
    ;

    public EventQuizItem$$Parcelable(com.brinorel.stockpick.item.EventQuizItem eventQuizItem$$1) {
        eventQuizItem$$0 = eventQuizItem$$1;
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents, such as file descriptors, in the parcel.
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(eventQuizItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brinorel.stockpick.item.EventQuizItem eventQuizItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$1) {
        int identity$$2 = identity$$1 .getKey(eventQuizItem$$1);
        // getKey returns -1 for an instance not yet written. A known instance is written as its
        // key alone, and read maps that key back to the stored object.
        if (identity$$2 != -1) {
            parcel$$0 .writeInt(identity$$2);
        } else {
            // Field order is seq, question, memo, answer, regDate, isAnswer, point, totalPoint,
            // usePoint. read() must match it exactly.
            parcel$$0 .writeInt(identity$$1 .put(eventQuizItem$$1));
            parcel$$0 .writeInt(eventQuizItem$$1 .seq);
            parcel$$0 .writeString(eventQuizItem$$1 .question);
            parcel$$0 .writeString(eventQuizItem$$1 .memo);
            parcel$$0 .writeString(eventQuizItem$$1 .answer);
            parcel$$0 .writeString(eventQuizItem$$1 .regDate);
            // isAnswer is written as 1 for true and 0 for false, sixth after the key, and read
            // expects an int in that same position.
            parcel$$0 .writeInt((eventQuizItem$$1 .isAnswer? 1 : 0));
            parcel$$0 .writeInt(eventQuizItem$$1 .point);
            parcel$$0 .writeInt(eventQuizItem$$1 .totalPoint);
            parcel$$0 .writeInt(eventQuizItem$$1 .usePoint);
        }
    }

    @Override
    public com.brinorel.stockpick.item.EventQuizItem getParcel() {
        return eventQuizItem$$0;
    }

    public static com.brinorel.stockpick.item.EventQuizItem read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$4) {
        int identity$$5 = parcel$$3 .readInt();
        // A known key is either a completed item, which is returned as is, or a reserved slot
        // whose item is still being built. The second case is a loop, and deserialization stops
        // with an exception.
        if (identity$$4 .containsKey(identity$$5)) {
            if (identity$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brinorel.stockpick.item.EventQuizItem) identity$$4 .get(identity$$5));
        } else {
            // A new item is created and held under a reserved key first. Its fields are then read
            // in write's order, so any change to one side breaks every field after it.
            int identity$$6 = identity$$4 .reserve();
            com.brinorel.stockpick.item.EventQuizItem eventQuizItem$$5 = new com.brinorel.stockpick.item.EventQuizItem();
            identity$$4 .put(identity$$6, eventQuizItem$$5);
            eventQuizItem$$5 .seq = parcel$$3 .readInt();
            eventQuizItem$$5 .question = parcel$$3 .readString();
            eventQuizItem$$5 .memo = parcel$$3 .readString();
            eventQuizItem$$5 .answer = parcel$$3 .readString();
            eventQuizItem$$5 .regDate = parcel$$3 .readString();
            // Only the value 1 reads as true, so the 0 written for false gives isAnswer false.
            eventQuizItem$$5 .isAnswer = (parcel$$3 .readInt() == 1);
            eventQuizItem$$5 .point = parcel$$3 .readInt();
            eventQuizItem$$5 .totalPoint = parcel$$3 .readInt();
            eventQuizItem$$5 .usePoint = parcel$$3 .readInt();
            // The completed item is also put under the key read from the parcel, so any later
            // reference with that key yields this same object.
            identity$$4 .put(identity$$5, eventQuizItem$$5);
            return eventQuizItem$$5;
        }
    }

}
