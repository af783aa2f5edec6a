/*
 * Stores a fixed-size index header of two ints and two longs, and reads or writes it as one binary
 * file through the Data streams. readFrom and writeTo use the same field order: version, count,
 * timestamp, size. That order differs from the order the fields are declared in. Two headers are
 * equal only when all four fields match.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheIndexHeader {

    public final int count;
    public final long timestamp;
    public final int version;
    public final long size;

    public CacheIndexHeader(int version, int count, long timestamp, long size) {
        this.version = version;
        this.count = count;
        this.timestamp = timestamp;
        this.size = size;
    }

    /**
     * Reads 24 bytes in big-endian order. A file shorter than that makes a read throw, and that
     * exception propagates after the stream is closed.
     */
    public static CacheIndexHeader readFrom(File file) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
        try {
            CacheIndexHeader cacheIndexHeader = new CacheIndexHeader(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
            dataInputStream.close();
            return cacheIndexHeader;
        } catch (Throwable error) {
            try {
                dataInputStream.close();
            } catch (Throwable ignored) {
            }
            throw error;
        }
    }

    public final void writeTo(File file) throws IOException {
        // The result of the delete is ignored; the new FileOutputStream creates or truncates the
        // file either way.
        file.delete();
        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
        try {
            // This write order must stay in step with the constructor argument order used in
            // readFrom, or the fields come back swapped.
            dataOutputStream.writeInt(this.version);
            dataOutputStream.writeInt(this.count);
            dataOutputStream.writeLong(this.timestamp);
            dataOutputStream.writeLong(this.size);
            dataOutputStream.close();
        } catch (Throwable error) {
            try {
                dataOutputStream.close();
            } catch (Throwable ignored) {
            }
            throw error;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof CacheIndexHeader)) {
            return false;
        }
        CacheIndexHeader header = (CacheIndexHeader) obj;
        return this.count == header.count && this.timestamp == header.timestamp && this.version == header.version && this.size == header.size;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.count), Long.valueOf(this.timestamp), Integer.valueOf(this.version), Long.valueOf(this.size));
    }
}
