/*
 * Integer result codes: zero for success, 0x0001 for general failure, 0x0020 to 0x0022 for OTA
 * errors.
 */
package com.valdanix.common.protocol;

/**
 * 通用常量定义
 */
public interface Const {
	
	int RC_SUCCESS = 0x0000;
	
	int RC_FAILED = 0x0001;

    int RC_OTA_PACKET_NUM_ERROR = 0x0020;	// 包序列错误
    int RC_OTA_DATA_CHECK_ERROR = 0x0021;	// 其他状态错误，比如校验错误、包大小错误等
    int RC_OTA_DISALLOW_ERROR = 0x0022;		// 禁止升级
}
