/*
 * Rebuilds a VisionImageMetadataParcel from a SafeParcel-encoded Parcel. It reads the object
 * header to find the end position, then reads field headers until it reaches that point.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public final class VisionImageMetadataParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay 0, so a parcel that lacks a field still yields an
        // object with 0 in that place.
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field5 = 0;
        long field4 = 0L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default:
                    // Unknown field ids are skipped by their encoded length, so extra fields do
                    // not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the end position given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field ids 1 to 5 map to the constructor arguments in order; id 4 is the only long.
        return new VisionImageMetadataParcel(field1, field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisionImageMetadataParcel[size];
    }
}
