/*
 * Wraps a NoticeItem so it can travel in an Android Parcel using Parceler's identity scheme. The
 * static write and read share one field order: description, title, seq, url. Each object is
 * preceded by an int key, an object seen before is written as its key alone, and a fresh
 * IdentityCollection is created for each top-level write or read.
 */
package com.brinorel.stockpick.item;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NoticeItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.brinorel.stockpick.item.NoticeItem>
{

    private com.brinorel.stockpick.item.NoticeItem noticeItem$$0;
    public final static android.os.Parcelable.Creator<NoticeItem$$Parcelable> CREATOR = new Creator<NoticeItem$$Parcelable>() {


        public NoticeItem$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new NoticeItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public NoticeItem$$Parcelable[] newArray(int size) {
            return new NoticeItem$$Parcelable[size] ;
        }

    }
    ;

    public NoticeItem$$Parcelable(com.brinorel.stockpick.item.NoticeItem noticeItem$$1) {
        noticeItem$$0 = noticeItem$$1;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(noticeItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brinorel.stockpick.item.NoticeItem noticeItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$1) {
        int identity$$2 = identity$$1 .getKey(noticeItem$$1);
        // Any key other than -1 means this notice was already written in this pass, so only the
        // key is emitted.
        if (identity$$2 != -1) {
            parcel$$0 .writeInt(identity$$2);
        } else {
            parcel$$0 .writeInt(identity$$1 .put(noticeItem$$1));
            // read consumes the fields in this same order, with seq as an int between two strings;
            // reordering either side without the other corrupts every field after the change.
            parcel$$0 .writeString(noticeItem$$1 .description);
            parcel$$0 .writeString(noticeItem$$1 .title);
            parcel$$0 .writeInt(noticeItem$$1 .seq);
            parcel$$0 .writeString(noticeItem$$1 .url);
        }
    }

    @Override
    public com.brinorel.stockpick.item.NoticeItem getParcel() {
        return noticeItem$$0;
    }

    public static com.brinorel.stockpick.item.NoticeItem read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$4) {
        int identity$$5 = parcel$$3 .readInt();
        if (identity$$4 .containsKey(identity$$5)) {
            // A reserved key is an object still under construction, so reading cannot continue and
            // throws.
            if (identity$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brinorel.stockpick.item.NoticeItem) identity$$4 .get(identity$$5));
        } else {
            // The empty notice is stored under a reserved slot before its fields are read, so the
            // loop check can detect a reference back to it.
            int identity$$6 = identity$$4 .reserve();
            com.brinorel.stockpick.item.NoticeItem noticeItem$$5 = new com.brinorel.stockpick.item.NoticeItem();
            identity$$4 .put(identity$$6, noticeItem$$5);
            noticeItem$$5 .description = parcel$$3 .readString();
            noticeItem$$5 .title = parcel$$3 .readString();
            noticeItem$$5 .seq = parcel$$3 .readInt();
            noticeItem$$5 .url = parcel$$3 .readString();
            // Registers the notice under the key from the parcel for later references in the same
            // read.
            identity$$4 .put(identity$$5, noticeItem$$5);
            return noticeItem$$5;
        }
    }

}
