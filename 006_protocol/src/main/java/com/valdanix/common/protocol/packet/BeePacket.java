/*
 * Contract for an identified packet that converts itself to and from a byte array.
 */
package com.valdanix.common.protocol.packet;

public interface BeePacket {
    String getPacketId();

    byte[] pack();

    void unpack(byte[] data);
}
