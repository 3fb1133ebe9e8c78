package com.valdanix.common.protocol.packet;

/**
 * Base of the custom messages that AbstractFrameCodec decodes to and encodes from.
 */
public abstract class AbstractPacket {
}
