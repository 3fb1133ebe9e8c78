/*
 * Checks the little- and big-endian output streams against byte layouts built with ByteBuffer,
 * reads them back with the little-endian input stream, and tests the join and split of
 * BusinessDataEnum names.
 */
package com.valdanix.common.protocol.util;

import static com.valdanix.common.protocol.BusinessDataEnum.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Sets;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EndianStreamTest {

    /**
     * 64 bytes is room enough for every expected layout built below.
     */
    private static ByteBuffer buf(ByteOrder order) {
        return ByteBuffer.allocate(64).order(order);
    }

    /**
     * Copies just the bytes put so far, from 0 up to the current position.
     */
    private static byte[] bytes(ByteBuffer b) {
        byte[] a = new byte[b.position()];
        b.flip().get(a);
        return a;
    }

    @Test
    void littleEndianRoundTrip() throws Exception {
        LittleEndianOutputStream out = new LittleEndianOutputStream(8);
        // Only the low byte is written, so 0x1AB is stored as 0xAB.
        out.writeByte(0x1AB);
        out.writeShort(0x1234);
        // -2 is stored as bytes FE FF, which readUnsignedShort later returns as 0xFFFE (65534).
        out.writeShort(-2);
        out.writeInt(0x01020304);
        out.writeInt(-123456789);
        // The long and the float are passed in as raw little-endian bytes through write.
        out.write(bytes(buf(ByteOrder.LITTLE_ENDIAN).putLong(-0x0102030405060708L).putFloat(-1.5f)));
        byte[] written = out.toByteArray();
        assertArrayEquals(bytes(buf(ByteOrder.LITTLE_ENDIAN).put((byte) 0xAB).putShort((short) 0x1234).putShort((short) -2)
                .putInt(0x01020304).putInt(-123456789).putLong(-0x0102030405060708L).putFloat(-1.5f)), written);

        LittleEndianInputStream in = new LittleEndianInputStream(written);
        assertEquals(0xAB, in.readUnsignedByte());
        assertEquals(0x1234, in.readShort());
        assertEquals(0xFFFE, in.readUnsignedShort());
        assertEquals(0x01020304, in.readInt());
        assertEquals(-123456789, in.readInt());
        assertEquals(-0x0102030405060708L, in.readLong());
        assertEquals(-1.5f, in.readFloat());
        // All 25 bytes (1+2+2+4+4+8+4) have been read.
        assertEquals(0, in.available());
        assertThrows(EOFException.class, in::readByte);
        // Too few bytes for the value, 3 for an int and 7 for a long, raise EOFException.
        assertThrows(EOFException.class, () -> new LittleEndianInputStream(new byte[3]).readInt());
        assertThrows(EOFException.class, () -> new LittleEndianInputStream(new byte[7]).readLong());
    }

    @Test
    void bigEndianBytesReadBackSwapped() throws Exception {
        BigEndianOutputStream out = new BigEndianOutputStream(8);
        out.writeShort(0x1234);
        out.writeInt(0x01020304);
        out.writeInt(-123456789);
        byte[] written = out.toByteArray();
        assertArrayEquals(bytes(buf(ByteOrder.BIG_ENDIAN).putShort((short) 0x1234).putInt(0x01020304).putInt(-123456789)), written);

        // Big-endian bytes read by the little-endian stream come back byte-reversed.
        LittleEndianInputStream in = new LittleEndianInputStream(written);
        assertEquals(Short.reverseBytes((short) 0x1234), in.readShort());
        assertEquals(Integer.reverseBytes(0x01020304), in.readInt());
        assertEquals(Integer.reverseBytes(-123456789), in.readInt());
        // All 10 bytes (2+4+4) are used up, so a further two-byte read fails.
        assertThrows(EOFException.class, in::readUnsignedShort);
    }

    @Test
    void businessDataTypesJoinAndSplit() {
        // null is skipped, and the names are joined with '|'.
        String joined = BusinessDataEnumUtil.joinType(DEVICE_LOGIN, null, STAFF_GPS, VEHICLE_GPS);
        assertEquals("DEVICE_LOGIN|STAFF_GPS|VEHICLE_GPS", joined);
        assertEquals(Set.of(DEVICE_LOGIN, STAFF_GPS, VEHICLE_GPS), Sets.newHashSet(BusinessDataEnumUtil.splitType(joined)));
        // Spaces are trimmed and empty parts are skipped; the result is compared as a set, so
        // repeats and order do not count.
        assertEquals(Set.of(DEVICE_LOGIN, STAFF_GPS), Sets.newHashSet(BusinessDataEnumUtil.splitType(" STAFF_GPS ||DEVICE_LOGIN|STAFF_GPS")));
        // With no arguments, joinType returns null.
        assertNull(BusinessDataEnumUtil.joinType());
        // An unknown name raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BusinessDataEnumUtil.splitType("DEVICE_LOGIN|NO_SUCH_TYPE"));
    }
}
