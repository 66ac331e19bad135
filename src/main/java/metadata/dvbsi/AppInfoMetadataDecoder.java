/*
 * Decodes an application information table from a byte buffer into ExoPlayer Metadata. It holds
 * one AppInfoTable per application that has both a base URL and a name descriptor. decode checks
 * the table id and hands the bytes to parseAppInfo. That method walks the section header, the
 * application loop and each application's descriptors, using byte-position limits.
 */
package metadata.dvbsi;

import media.AutoUiState;
import media.MatterCatBean;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AppInfoMetadataDecoder extends AutoUiState {

    @Nullable
    @Override
    protected Metadata decode(MatterCatBean matterCatBean, ByteBuffer byteBuffer) {
        byte tableId = byteBuffer.get();
        byte APP_INFORMATION_TABLE_ID = 0x74;
        // Any other table id yields null. The bit array covers the backing array from offset zero
        // up to the buffer's limit.
        return tableId == APP_INFORMATION_TABLE_ID ? parseAppInfo(new ParsableBitArray(byteBuffer.array(), byteBuffer.limit())) : null;
    }

    @Nullable
    private static Metadata parseAppInfo(ParsableBitArray uninitializedValue) {
        // Skips the 8-bit table id and 4 flag bits, which leaves the 12-bit section length next.
        uninitializedValue.skipBits(12);
        int length = uninitializedValue.readBits(12);
        // Excludes the trailing 4 bytes. For example, a length of 100 read at byte position 3
        // gives a limit of 99.
        int limit = uninitializedValue.getBytePosition() + length - 4;
        uninitializedValue.skipBits(44);
        int commonDescriptorLoopLength = uninitializedValue.readBits(12);
        uninitializedValue.skipBytes(commonDescriptorLoopLength);
        // Skips the 16 bits that come before the application loop, which runs until the section
        // limit computed above.
        uninitializedValue.skipBits(16);
        ArrayList appInfoTableArrayList = new ArrayList<AppInfoTable>();
        while (uninitializedValue.getBytePosition() < limit) {
            // Skips 6 bytes, and the next byte becomes the first AppInfoTable argument.
            uninitializedValue.skipBits(8 * 6);
            int appIdentifier = uninitializedValue.readBits(8);
            uninitializedValue.skipBits(4);
            int appDescriptorLoopLength = uninitializedValue.readBits(12);
            // The end of this application's descriptors, used to stop the inner loop and to
            // realign afterwards.
            int nextLimit = uninitializedValue.getBytePosition() + appDescriptorLoopLength;
            // base and name reset for each application, so values never carry over between
            // entries.
            String base = null;
            String name = null;
            while (uninitializedValue.getBytePosition() < nextLimit) {
                int descriptorTag = uninitializedValue.readBits(8);
                int descriptorLength = uninitializedValue.readBits(8);
                int descriptorEndPosition = uninitializedValue.getBytePosition() + descriptorLength;
                if (descriptorTag == 2) {
                    int applicationProfile = uninitializedValue.readBits(16);
                    uninitializedValue.skipBits(8);
                    // Base URLs are read only for profile 3. If several appear, the last one read
                    // is kept.
                    if (applicationProfile == 3) {
                        while (uninitializedValue.getBytePosition() < descriptorEndPosition) {
                            int baseUrlByteCount = uninitializedValue.readBits(8);
                            base = uninitializedValue.readBytesAsString(baseUrlByteCount, Charsets.j1Mc4ZxRGt);
                            int serviceDescriptorCount = uninitializedValue.readBits(8);
                            for (int j = 0; j < serviceDescriptorCount; j++) {
                                int serviceDescriptorLength = uninitializedValue.readBits(8);
                                uninitializedValue.skipBytes(serviceDescriptorLength);
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    // The whole descriptor body is read as the name.
                    name = uninitializedValue.readBytesAsString(descriptorLength, Charsets.j1Mc4ZxRGt);
                }
                // Ensures that we always skip to the correct position no matter what data we read for a particular descriptor.
                uninitializedValue.setPosition(descriptorEndPosition * 8);
            }
            // Jumps to the application's end, whatever the descriptors consumed.
            uninitializedValue.setPosition(nextLimit * 8);
            if (base != null && name != null) {
                // The entry's URL is base and name concatenated.
                AppInfoTable appInfoTable = new AppInfoTable(appIdentifier, base + name);
                appInfoTableArrayList.add(appInfoTable);
            }
        }
        // Returns null rather than empty Metadata when no application had both parts.
        return appInfoTableArrayList.isEmpty() ? null : new Metadata(appInfoTableArrayList);
    }

}
