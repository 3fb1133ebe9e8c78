package com.valdanix.common.service;

/**
 * 系统提供的统一服务
 * 
 */
public interface IService {
	/**
	 * 关闭断开连接或者连接池
	 */
	void close();
}
