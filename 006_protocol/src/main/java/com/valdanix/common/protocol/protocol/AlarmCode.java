/*
 * Holds string codes "0" through "7", one per named frame fault, such as a start mismatch, a CRC
 * or unpacking error, or a frame that is too long.
 */
package com.valdanix.common.protocol.protocol;

public interface AlarmCode {
	public static final String MSG_START_NOT_MATCH = "0";
	public static final String MSG_CRC_WRONG_OR_FRAME_UNPACK_WRONG = "1";
	public static final String MSG_UNPACKAGE_WRONG = "2";
	public static final String MSG_CODE_NOT_SUPPORT = "3";
	public static final String MSG_TOO_LONG = "4";
	public static final String MSG_END_BEFORE_START = "5";
	public static final String MSG_ESCAPE_ERROE = "6";
	public static final String MSG_FRAME_LENGTH_ERROR = "7";
}
