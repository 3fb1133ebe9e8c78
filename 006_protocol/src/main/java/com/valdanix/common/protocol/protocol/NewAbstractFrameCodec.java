/*
 * Generic form of the frame codec: decode a ByteBuffer into type T, and encode T back.
 */
package com.valdanix.common.protocol.protocol;

import java.nio.ByteBuffer;

public abstract class NewAbstractFrameCodec<T> {

    /**
     * 将通用帧格式转换成自定义消息体
     * @param frame
     */
    public abstract T decode(ByteBuffer frame);

    public abstract ByteBuffer encode(T obj);
}
