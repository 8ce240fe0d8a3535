/*
 * Carries a BoardItem across an Android Parcel. write puts an identity key and then the fields,
 * and read takes the key back and rebuilds the item field by field in the same order. An
 * IdentityCollection maps each instance to an integer key for one pass, so an instance met again
 * is written as its key alone and read back as the same object. writeToParcel and createFromParcel
 * each start a fresh collection, so sharing holds only within one parcel.
 */
package com.brinorel.stockpick.item;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of BoardItem. write() and read() must keep the same field order and types.
 */
public class BoardItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.brinorel.stockpick.item.BoardItem>
{

    private com.brinorel.stockpick.item.BoardItem boardItem$$0;
    /**
     * The platform uses this to rebuild wrappers from a parcel and to make arrays of them.
     */
    public final static android.os.Parcelable.Creator<BoardItem$$Parcelable> CREATOR = new Creator<BoardItem$$Parcelable>() {


        public BoardItem$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new BoardItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public BoardItem$$Parcelable[] newArray(int size) {
            return new BoardItem$$Parcelable[size] ;
        }

    }
    ;

    public BoardItem$$Parcelable(com.brinorel.stockpick.item.BoardItem boardItem$$1) {
        boardItem$$0 = boardItem$$1;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special contents such as file descriptors.
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(boardItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brinorel.stockpick.item.BoardItem boardItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$1) {
        int identity$$2 = identity$$1 .getKey(boardItem$$1);
        // getKey gives -1 for an instance not yet written in this pass. Otherwise only its
        // existing key goes into the parcel and the fields are skipped, which read matches by
        // returning the stored object.
        if (identity$$2 != -1) {
            parcel$$0 .writeInt(identity$$2);
        } else {
            // Field order is seq, title, content, name, deviceId, regDate, point, commentCnt.
            // read() must match it exactly.
            parcel$$0 .writeInt(identity$$1 .put(boardItem$$1));
            parcel$$0 .writeInt(boardItem$$1 .seq);
            parcel$$0 .writeString(boardItem$$1 .title);
            parcel$$0 .writeString(boardItem$$1 .content);
            parcel$$0 .writeString(boardItem$$1 .name);
            parcel$$0 .writeString(boardItem$$1 .deviceId);
            parcel$$0 .writeString(boardItem$$1 .regDate);
            parcel$$0 .writeInt(boardItem$$1 .point);
            parcel$$0 .writeInt(boardItem$$1 .commentCnt);
        }
    }

    @Override
    public com.brinorel.stockpick.item.BoardItem getParcel() {
        return boardItem$$0;
    }

    public static com.brinorel.stockpick.item.BoardItem read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$4) {
        int identity$$5 = parcel$$3 .readInt();
        // A known key points either to a finished item, which is returned as is, or to a reserved
        // slot whose item is still being read. The second case is a loop, and it throws.
        if (identity$$4 .containsKey(identity$$5)) {
            if (identity$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brinorel.stockpick.item.BoardItem) identity$$4 .get(identity$$5));
        } else {
            // A new item is made with the no-argument constructor and held under a reserved key
            // while its fields are read. Strings may come back null if they were written as null.
            int identity$$6 = identity$$4 .reserve();
            com.brinorel.stockpick.item.BoardItem boardItem$$5 = new com.brinorel.stockpick.item.BoardItem();
            identity$$4 .put(identity$$6, boardItem$$5);
            boardItem$$5 .seq = parcel$$3 .readInt();
            boardItem$$5 .title = parcel$$3 .readString();
            boardItem$$5 .content = parcel$$3 .readString();
            boardItem$$5 .name = parcel$$3 .readString();
            boardItem$$5 .deviceId = parcel$$3 .readString();
            boardItem$$5 .regDate = parcel$$3 .readString();
            boardItem$$5 .point = parcel$$3 .readInt();
            boardItem$$5 .commentCnt = parcel$$3 .readInt();
            // Once every field is read, the item is also stored under the key taken from the
            // parcel, so a later entry carrying that key resolves to this same object.
            identity$$4 .put(identity$$5, boardItem$$5);
            return boardItem$$5;
        }
    }

}
