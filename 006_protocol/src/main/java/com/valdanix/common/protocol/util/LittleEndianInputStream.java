package com.valdanix.common.protocol.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 *  
 *       read()
 *       readByte():读入1个字节，字节长度范围是(-128 - 127)   byte(有符号) 
 *       readShort()：读入2个字节，字节长度范围是(-32768 - 32767)  short 
 *       readUnsignedByte()：读入1个字节，字节长度范围是(0-255) byte(无符号) (short)
 *       readUnsignedShort() ：读入2个字节，字节长度范围是(0-65535) short(无符号) (int)
 **/

public class LittleEndianInputStream {

	/**
	 * Reads little-endian values from a fixed byte array; any read past the end throws
	 * EOFException.
	 */
	private DataInputStream inStream = null;


	public int available () throws IOException{
		// Number of unread bytes left in the array.
		return inStream.available();
	}


	/**
	 * 构造方法
	 * @param buff
	 */
	public LittleEndianInputStream(byte[] buff){
		inStream = new DataInputStream(new ByteArrayInputStream(buff));
	}

	public final byte readByte() throws IOException {
		return inStream.readByte();
	}

	/**
	 * 读取无符号字节
	 * @return
	 * @throws IOException
	 */
	public final int readUnsignedByte() throws IOException {
		return inStream.readUnsignedByte();
	}

	/**
	 * The bytes are read in the following order:
	 * byte 1
	 * byte 2
	 * short = (byte1)|((byte2) << 8);
	 *
	 * @return
	 * @throws IOException
	 */
	public final short readShort() throws IOException {
		int b0 = readUnsignedByte();
		int b1 = readUnsignedByte();
		// Low byte first: bytes 34 12 give 0x1234; the short cast makes FF FF read as -1.
		int val = b0|(b1<<8);
		return (short)val;
	}

	public final int readUnsignedShort() throws IOException {
		int b0 = readUnsignedByte();
		int b1 = readUnsignedByte();
		int val = b0|(b1<<8);
		// Same order as readShort but without the cast, so the range is 0 to 65535.
		return val;
	}

	/**
	 * val = (byte1)|((byte2) << 8)|((byte3) << 16)|((byte4)  << 24);
	 * @return
	 * @throws IOException
	 */
	public final int readInt() throws IOException
	{
		int b0 = readUnsignedByte();
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		int b3 = readUnsignedByte();
		// The last byte lands in the sign bit, so a last byte of 0x80 or more gives a negative
		// int.
		int val = b0|(b1<<8)|(b2<<16)|(b3<<24);
		return val;
	}

	/**
	 * val = (byte0)|((byte1) << 8) |((byte2) << 16)|((byte3)  << 24)|((byte4)  << 32)|((byte5)  << 40)|((byte6)  << 48)|((byte7)  << 56);
	 * @return
	 * @throws IOException
	 */
	public final long readLong() throws IOException
	{
		int b0 = readUnsignedByte();
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		int b3 = readUnsignedByte();
		int b4 = readUnsignedByte();
		int b5 = readUnsignedByte();
		int b6 = readUnsignedByte();
		int b7 = readUnsignedByte();
		// Each byte is widened to long before shifting; an int shifted by 32 or more would have
		// its shift count wrap and corrupt the value.
		long val = (long)b0|((long)b1<<8)|((long)b2<<16)|((long)b3<<24)|((long)b4<<32)|((long)b5<<40)|((long)b6<<48)|((long)b7<<56);
		return val;
	}

	/**
	 * The bytes are read in the following order:
	 * byte1 1
	 * byte2 2
	 * byte3 3
	 * byte4 4
	 * byte 3: bit 0 to bit 7
	 * accum |= (byte3 & 0xFF) << 24
	 *
	 * @return
	 * @throws IOException
	 */
	public final float readFloat()throws IOException{

		int b0 = readUnsignedByte();
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		int b3 = readUnsignedByte();


		int accum = 0;
		accum |= (b0 & 0xff) << 0;
		accum |= (b1 & 0xff) << 8;
		accum |= (b2 & 0xff) << 16;
		accum |= (b3 & 0xff) << 24;
		// Reinterprets the four bytes as IEEE 754 bits, e.g. 00 00 80 3F gives 1.0f.
		return Float.intBitsToFloat(accum);
	}

	public final void readFully(byte[] buf)throws IOException{
		inStream.readFully(buf);
	}

	public final void close()throws IOException{
		inStream.close();
	}
	
	/*
	 * read a byte array based on len
	 * @param len
	 * @throws IOException
	 * @return byte array
	 */
	public final byte[] readByteArray(int len) throws IOException  {
		// A negative len is rejected; zero returns an empty array without reading.
		if (len < 0)
			throw new IllegalArgumentException();
		
		byte buf[] = new byte[len];
		// Throws EOFException when fewer than len bytes remain.
		readFully(buf);
		
		return buf;
	}	
}
