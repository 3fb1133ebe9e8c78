/*
 * Declares the two-way conversion between a raw ByteBuffer frame and an AbstractPacket, which
 * concrete protocol codecs implement.
 */
package com.valdanix.common.protocol.protocol;

import com.valdanix.common.protocol.packet.AbstractPacket;

import java.nio.ByteBuffer;

/**
 * 自定义协议编解码抽象类
 */
public abstract class AbstractFrameCodec {

    /**
     * 将通用帧格式转换成自定义消息体
     * @param frame
     */
    public abstract AbstractPacket decode(ByteBuffer frame);

    public abstract ByteBuffer encode(AbstractPacket packet);
}
