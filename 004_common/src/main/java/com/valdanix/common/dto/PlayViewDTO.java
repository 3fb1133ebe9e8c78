/*
 * Gathers the strings that describe one live camera view: the camera's identity, channel and
 * stream type, the device's address, port, type, registration and login, and a server's address
 * and ports. Like PlayBackDTO it is a plain holder of String fields with direct getters and
 * setters, so nothing is parsed, validated or defaulted and unset values stay null. It shares
 * several field names with PlayBackDTO, such as Camera_info_camera_id and Vtdu_server_rtsp_port,
 * so the same getter and setter names work on both classes.
 */
package com.valdanix.common.dto;

public class PlayViewDTO {

	private String Camera_info_camera_id;
	private String Camera_info_name;
	/**
	 * The device's address and port are separate strings; a caller building a connection target
	 * must join them and parse the port itself.
	 */
	private String Device_info_network_addr;
	private String Device_info_network_port;
	private String Device_info_type_code;
	private String Device_info_user_name;
	/**
	 * Holds the device password exactly as set, as plain text; the getter returns it unchanged.
	 */
	private String Device_info_user_pwd;
	private String Camera_info_channel_no;
	private String Camera_info_stream_type;
	private String Device_info_register_type;
	private String Camera_info_region_id;
	private String Device_info_control_unit_id;
	
	/**
	 * The blank line above splits camera and device values from server-side ones, though
	 * Device_info_device_id, which names the device, sits in this lower group.
	 */
	private String Server_info_ip_addr;
	private String Server_info_hpp_port;
	private String Vtdu_server_rtsp_port;
	/**
	 * A String, not a Boolean, so any flag it carries has to be compared as text; the accepted
	 * values are not defined here.
	 */
	private String Control_unit_use_stream_server;
	private String Device_info_device_id;
	
	public String getCamera_info_camera_id() {
		return Camera_info_camera_id;
	}
	public void setCamera_info_camera_id(String camera_info_camera_id) {
		Camera_info_camera_id = camera_info_camera_id;
	}
	public String getCamera_info_name() {
		return Camera_info_name;
	}
	public void setCamera_info_name(String camera_info_name) {
		Camera_info_name = camera_info_name;
	}
	public String getDevice_info_network_addr() {
		return Device_info_network_addr;
	}
	public void setDevice_info_network_addr(String device_info_network_addr) {
		Device_info_network_addr = device_info_network_addr;
	}
	public String getDevice_info_network_port() {
		return Device_info_network_port;
	}
	public void setDevice_info_network_port(String device_info_network_port) {
		Device_info_network_port = device_info_network_port;
	}
	public String getDevice_info_type_code() {
		return Device_info_type_code;
	}
	public void setDevice_info_type_code(String device_info_type_code) {
		Device_info_type_code = device_info_type_code;
	}
	public String getDevice_info_user_name() {
		return Device_info_user_name;
	}
	public void setDevice_info_user_name(String device_info_user_name) {
		Device_info_user_name = device_info_user_name;
	}
	public String getDevice_info_user_pwd() {
		return Device_info_user_pwd;
	}
	public void setDevice_info_user_pwd(String device_info_user_pwd) {
		Device_info_user_pwd = device_info_user_pwd;
	}
	public String getCamera_info_channel_no() {
		return Camera_info_channel_no;
	}
	public void setCamera_info_channel_no(String camera_info_channel_no) {
		Camera_info_channel_no = camera_info_channel_no;
	}
	public String getDevice_info_register_type() {
		return Device_info_register_type;
	}
	public void setDevice_info_register_type(String device_info_register_type) {
		Device_info_register_type = device_info_register_type;
	}
	public String getCamera_info_stream_type() {
		return Camera_info_stream_type;
	}
	public void setCamera_info_stream_type(String camera_info_stream_type) {
		Camera_info_stream_type = camera_info_stream_type;
	}
	public String getServer_info_ip_addr() {
		return Server_info_ip_addr;
	}
	public void setServer_info_ip_addr(String server_info_ip_addr) {
		Server_info_ip_addr = server_info_ip_addr;
	}
	public String getServer_info_hpp_port() {
		return Server_info_hpp_port;
	}
	public void setServer_info_hpp_port(String server_info_hpp_port) {
		Server_info_hpp_port = server_info_hpp_port;
	}
	public String getVtdu_server_rtsp_port() {
		return Vtdu_server_rtsp_port;
	}
	public void setVtdu_server_rtsp_port(String vtdu_server_rtsp_port) {
		Vtdu_server_rtsp_port = vtdu_server_rtsp_port;
	}
	public String getControl_unit_use_stream_server() {
		return Control_unit_use_stream_server;
	}
	public void setControl_unit_use_stream_server(
			String control_unit_use_stream_server) {
		Control_unit_use_stream_server = control_unit_use_stream_server;
	}
	public String getCamera_info_region_id() {
		return Camera_info_region_id;
	}
	public void setCamera_info_region_id(String camera_info_region_id) {
		Camera_info_region_id = camera_info_region_id;
	}
	public String getDevice_info_control_unit_id() {
		return Device_info_control_unit_id;
	}
	public void setDevice_info_control_unit_id(String device_info_control_unit_id) {
		Device_info_control_unit_id = device_info_control_unit_id;
	}
	public String getDevice_info_device_id() {
		return Device_info_device_id;
	}
	public void setDevice_info_device_id(String device_info_device_id) {
		Device_info_device_id = device_info_device_id;
	}
	
	
}
