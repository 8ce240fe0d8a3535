/*
 * Wraps a StockEventItem so it can travel in an Android Parcel using Parceler's identity scheme.
 * The static write and read visit nine fields in one shared order, each object is preceded by an
 * int key, and an object seen before in the same IdentityCollection is written as its key alone.
 * writeToParcel and CREATOR each start a new collection, so keys never carry over between parcels.
 */
package com.brinorel.stockpick.item;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StockEventItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.brinorel.stockpick.item.StockEventItem>
{

    private com.brinorel.stockpick.item.StockEventItem stockEventItem$$0;
    public final static android.os.Parcelable.Creator<StockEventItem$$Parcelable> CREATOR = new Creator<StockEventItem$$Parcelable>() {


        public StockEventItem$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new StockEventItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public StockEventItem$$Parcelable[] newArray(int size) {
            return new StockEventItem$$Parcelable[size] ;
        }

    }
    ;

    public StockEventItem$$Parcelable(com.brinorel.stockpick.item.StockEventItem stockEventItem$$1) {
        stockEventItem$$0 = stockEventItem$$1;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(stockEventItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.brinorel.stockpick.item.StockEventItem stockEventItem$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$1) {
        int identity$$2 = identity$$1 .getKey(stockEventItem$$1);
        // A key other than -1 means this event was already written in this pass, so only the key
        // goes out.
        if (identity$$2 != -1) {
            parcel$$0 .writeInt(identity$$2);
        } else {
            // put records the event and returns its key, which read will use to register the
            // rebuilt instance.
            parcel$$0 .writeInt(identity$$1 .put(stockEventItem$$1));
            // Order is event1, ymd, yoil, myItems, regDate, mySeq, myEvent, seq, event2, with ints
            // at the sixth and eighth positions; read must match it exactly or every later field
            // is misread.
            parcel$$0 .writeString(stockEventItem$$1 .event1);
            parcel$$0 .writeString(stockEventItem$$1 .ymd);
            parcel$$0 .writeString(stockEventItem$$1 .yoil);
            parcel$$0 .writeString(stockEventItem$$1 .myItems);
            parcel$$0 .writeString(stockEventItem$$1 .regDate);
            parcel$$0 .writeInt(stockEventItem$$1 .mySeq);
            parcel$$0 .writeString(stockEventItem$$1 .myEvent);
            parcel$$0 .writeInt(stockEventItem$$1 .seq);
            parcel$$0 .writeString(stockEventItem$$1 .event2);
        }
    }

    @Override
    public com.brinorel.stockpick.item.StockEventItem getParcel() {
        return stockEventItem$$0;
    }

    public static com.brinorel.stockpick.item.StockEventItem read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identity$$4) {
        // A key already in the collection returns the earlier instance without reading fields.
        int identity$$5 = parcel$$3 .readInt();
        if (identity$$4 .containsKey(identity$$5)) {
            // A reserved key is an event still being built, so a reference back to it stops
            // reading with an exception.
            if (identity$$4 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brinorel.stockpick.item.StockEventItem) identity$$4 .get(identity$$5));
        } else {
            // The empty event is stored under a reserved slot before any field is read, so the
            // loop check can see it is under construction.
            int identity$$6 = identity$$4 .reserve();
            com.brinorel.stockpick.item.StockEventItem stockEventItem$$5 = new com.brinorel.stockpick.item.StockEventItem();
            identity$$4 .put(identity$$6, stockEventItem$$5);
            stockEventItem$$5 .event1 = parcel$$3 .readString();
            stockEventItem$$5 .ymd = parcel$$3 .readString();
            stockEventItem$$5 .yoil = parcel$$3 .readString();
            stockEventItem$$5 .myItems = parcel$$3 .readString();
            stockEventItem$$5 .regDate = parcel$$3 .readString();
            stockEventItem$$5 .mySeq = parcel$$3 .readInt();
            stockEventItem$$5 .myEvent = parcel$$3 .readString();
            stockEventItem$$5 .seq = parcel$$3 .readInt();
            stockEventItem$$5 .event2 = parcel$$3 .readString();
            // Registers the event under the key from the parcel for later references in the same
            // read.
            identity$$4 .put(identity$$5, stockEventItem$$5);
            return stockEventItem$$5;
        }
    }

}
