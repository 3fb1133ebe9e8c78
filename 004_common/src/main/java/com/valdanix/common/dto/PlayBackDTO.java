/*
 * Carries a flat set of string values about one camera, its device, a server and a recording
 * schedule, with no logic beyond plain get and set. Every value, port numbers included, is held as
 * a String, so a port such as 8080 arrives as "8080" and any parsing or range check falls to the
 * caller. Getters and setters read and write the fields directly and nothing is checked, so unset
 * values stay null.
 */
package com.valdanix.common.dto;

public class PlayBackDTO {

	/**
	 * Fields start with a capital letter, so each setter's lowercase parameter has a different
	 * name and the bare assignment reaches the field; renaming a parameter to the field's exact
	 * name would turn it into a self-assignment that leaves the field null.
	 */
	private String Server_info_net_zone_id;
	private String Vrm_record_schedul_record_location;
	private String Device_info_manufacturer; 
	private String Device_info_device_id; 
	private String Camera_info_camera_id; 
	private String Camera_info_name; 
	private String Vrm_record_schedule_vrm_record_sched_id;
	/**
	 * The server address and both ports are kept as separate strings; nothing here joins them into
	 * a form such as "host:port".
	 */
	private String Server_info_ip_addr;
	private String Server_info_web_service_port;
	private String Vtdu_server_rtsp_port;
	
	public String getServer_info_net_zone_id() {
		return Server_info_net_zone_id;
	}
	public void setServer_info_net_zone_id(String server_info_net_zone_id) {
		Server_info_net_zone_id = server_info_net_zone_id;
	}
	public String getVrm_record_schedul_record_location() {
		return Vrm_record_schedul_record_location;
	}
	public void setVrm_record_schedul_record_location(
			String vrm_record_schedul_record_location) {
		Vrm_record_schedul_record_location = vrm_record_schedul_record_location;
	}
	public String getDevice_info_manufacturer() {
		return Device_info_manufacturer;
	}
	public void setDevice_info_manufacturer(String device_info_manufacturer) {
		Device_info_manufacturer = device_info_manufacturer;
	}
	public String getDevice_info_device_id() {
		return Device_info_device_id;
	}
	public void setDevice_info_device_id(String device_info_device_id) {
		Device_info_device_id = device_info_device_id;
	}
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
	public String getVrm_record_schedule_vrm_record_sched_id() {
		return Vrm_record_schedule_vrm_record_sched_id;
	}
	public void setVrm_record_schedule_vrm_record_sched_id(
			String vrm_record_schedule_vrm_record_sched_id) {
		Vrm_record_schedule_vrm_record_sched_id = vrm_record_schedule_vrm_record_sched_id;
	}
	public String getServer_info_ip_addr() {
		return Server_info_ip_addr;
	}
	public void setServer_info_ip_addr(String server_info_ip_addr) {
		Server_info_ip_addr = server_info_ip_addr;
	}
	public String getServer_info_web_service_port() {
		return Server_info_web_service_port;
	}
	public void setServer_info_web_service_port(String server_info_web_service_port) {
		Server_info_web_service_port = server_info_web_service_port;
	}
	public String getVtdu_server_rtsp_port() {
		return Vtdu_server_rtsp_port;
	}
	public void setVtdu_server_rtsp_port(String vtdu_server_rtsp_port) {
		Vtdu_server_rtsp_port = vtdu_server_rtsp_port;
	}
	
}
