/*
 * Wraps a RecommendCommentItem so it can travel in an Android Parcel using Parceler's identity
 * scheme. writeToParcel and CREATOR each create a fresh IdentityCollection and hand off to the
 * static write and read, which must handle the ten fields in the same order and with the same
 * types. Each object is preceded by an int key; an object already recorded is written as its key
 * alone, so one instance referenced twice is rebuilt once.
 */
package com.brinorel.stockpick.item;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecommendCommentItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.brinorel.stockpick.item.RecommendCommentItem>
{

    private com.brinorel.stockpick.item.RecommendCommentItem recommendCommentItem$$0;
    public final static android.os.Parcelable.Creator<RecommendCommentItem$$Parcelable> CREATOR = new Creator<RecommendCommentItem$$Parcelable>() {


        public RecommendCommentItem$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // Starting a new IdentityCollection here keeps keys local to this one parcel.
            return new RecommendCommentItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public RecommendCommentItem$$Parcelable[] newArray(int size) {
            return new RecommendCommentItem$$Parcelable[size] ;
        }

    }
    ;

    public RecommendCommentItem$$Parcelable(com.brinorel.stockpick.item.RecommendCommentItem recommendCommentItem$$1) {
        recommendCommentItem$$0 = recommendCommentItem$$1;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each write pass gets its own collection, so keys begin afresh for every parcel.
        write(recommendCommentItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brinorel.stockpick.item.RecommendCommentItem recommendCommentItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$1) {
        // getKey gives -1 for an unseen comment; any other key means it is already in the parcel
        // and only the key is written.
        int identity$$2 = identity$$1 .getKey(recommendCommentItem$$1);
        if (identity$$2 != -1) {
            parcel$$0 .writeInt(identity$$2);
        } else {
            // put records the comment and returns the key that read will use to register the
            // rebuilt object.
            parcel$$0 .writeInt(identity$$1 .put(recommendCommentItem$$1));
            // Order is deviceId1, deviceId2, comment2, recommendSeq, comment1, regDate1, regDate2,
            // name2, name1, seq, with the two ints at fixed positions; read mirrors it exactly,
            // and any change must be made in both places or strings are read as ints and fields
            // shift.
            parcel$$0 .writeString(recommendCommentItem$$1 .deviceId1);
            parcel$$0 .writeString(recommendCommentItem$$1 .deviceId2);
            parcel$$0 .writeString(recommendCommentItem$$1 .comment2);
            parcel$$0 .writeInt(recommendCommentItem$$1 .recommendSeq);
            parcel$$0 .writeString(recommendCommentItem$$1 .comment1);
            parcel$$0 .writeString(recommendCommentItem$$1 .regDate1);
            parcel$$0 .writeString(recommendCommentItem$$1 .regDate2);
            parcel$$0 .writeString(recommendCommentItem$$1 .name2);
            parcel$$0 .writeString(recommendCommentItem$$1 .name1);
            parcel$$0 .writeInt(recommendCommentItem$$1 .seq);
        }
    }

    @Override
    public com.brinorel.stockpick.item.RecommendCommentItem getParcel() {
        return recommendCommentItem$$0;
    }

    public static com.brinorel.stockpick.item.RecommendCommentItem read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$4) {
        // The leading key picks the branch; a known key returns the earlier instance without
        // reading fields.
        int identity$$5 = parcel$$3 .readInt();
        if (identity$$4 .containsKey(identity$$5)) {
            // A reserved key belongs to a comment whose fields are still being read, so a
            // reference back to it cannot be resolved and reading throws.
            if (identity$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brinorel.stockpick.item.RecommendCommentItem) identity$$4 .get(identity$$5));
        } else {
            // The empty instance is stored under a reserved slot before the fields are read, which
            // is what lets the check above detect such a loop.
            int identity$$6 = identity$$4 .reserve();
            com.brinorel.stockpick.item.RecommendCommentItem recommendCommentItem$$5 = new com.brinorel.stockpick.item.RecommendCommentItem();
            identity$$4 .put(identity$$6, recommendCommentItem$$5);
            recommendCommentItem$$5 .deviceId1 = parcel$$3 .readString();
            recommendCommentItem$$5 .deviceId2 = parcel$$3 .readString();
            recommendCommentItem$$5 .comment2 = parcel$$3 .readString();
            recommendCommentItem$$5 .recommendSeq = parcel$$3 .readInt();
            recommendCommentItem$$5 .comment1 = parcel$$3 .readString();
            recommendCommentItem$$5 .regDate1 = parcel$$3 .readString();
            recommendCommentItem$$5 .regDate2 = parcel$$3 .readString();
            recommendCommentItem$$5 .name2 = parcel$$3 .readString();
            recommendCommentItem$$5 .name1 = parcel$$3 .readString();
            recommendCommentItem$$5 .seq = parcel$$3 .readInt();
            // Registers the finished comment under the key read from the parcel, so later
            // references in the same read return this instance.
            identity$$4 .put(identity$$5, recommendCommentItem$$5);
            return recommendCommentItem$$5;
        }
    }

}
