/*
 * Builds a byte array in big-endian order. Each write goes through a DataOutputStream into an
 * in-memory ByteArrayOutputStream, and toByteArray returns everything written so far.
 */
package com.valdanix.common.protocol.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 大模数输出流
 *
 */
public class BigEndianOutputStream {

	/**
	 * 基本数据输出流
	 */
	private DataOutputStream     outStream        =  null;
	/**
	 * 字节流，基本数据输出流的输出流
	 */
	private ByteArrayOutputStream byteArrayStream =  null;

	/**
	 * 构造方法
	 * @param buffSize
	 */
	public BigEndianOutputStream(int buffSize){
		byteArrayStream = new ByteArrayOutputStream(buffSize);
		// Wrapping the byte stream makes every write land in byteArrayStream, which toByteArray
		// later reads. buffSize is only the starting capacity, since the buffer grows.
		outStream = new DataOutputStream(byteArrayStream);
	}

	/**
	 * 写Byte到大模式输出流中
	 * @param val 1个字节长
	 * @throws IOException
	 */
	public final void writeByte(int val) throws IOException {
		outStream.writeByte(val);
	}

	/**
	 * 写Short到大模式输出流中
	 * 大模式：高字节存在低位
	 * @param val
	 * @throws IOException
	 */
	public final void writeShort(int val) throws IOException {
		// 高位
		int b0 = ( val >> 8 ) & 0xFF ;
		// 低位
		int b1 = val & 0xFF ;
		// High byte first: 0x1234 writes 0x12 then 0x34, and bits above the low 16 are dropped.
		outStream.writeByte(b0);
		outStream.writeByte(b1);
	}

	/**
	 * 写INT到大模式输出流中
	 * 大模式：高字节存在低位
	 * 先写高位
	 * @param val
	 * @throws IOException
	 */
	public final void writeInt(int val) throws IOException {
		int b0 = val & 0xFF;
		int b1 = (val >> 8) & 0xFF;
		int b2 = (val >> 16) & 0xFF;
		int b3 = (val >> 24) & 0xFF;
		// Bytes go out from b3 down to b0, so 0x01020304 writes 01 02 03 04, the same order
		// DataOutputStream.writeInt uses.
		outStream.writeByte(b3);
		outStream.writeByte(b2);
		outStream.writeByte(b1);
		outStream.writeByte(b0);
	}

	public final void write(byte val) throws IOException {
		outStream.write(val);
	}

	public final void write(byte[] val) throws IOException {
		outStream.write(val);
	}

	public void flush() throws IOException {
		outStream.flush();
	}

	public void close() throws IOException {
		outStream.close();
	}

	public byte[] toByteArray(){
		return byteArrayStream.toByteArray();
	}

}
