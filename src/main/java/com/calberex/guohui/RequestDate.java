/*
 * A plain data holder with one setter per field and no getters, so AdUtilsTest reads its private
 * fields by reflection. Each setter stores its argument as given, null included, and an int field
 * never set stays 0.
 */
package com.calberex.guohui;

/**
 * The ad request that AdUtils.buildRequest fills in: the app, the device and its network.
 */
public class RequestDate {

	private String app_id;
	private String ad_postion;
	private String ad_size;
	private String udid;
	private String channel_id;
	private String app_version;
	private String package_name;
	private String android_id;
	private String imei;
	private String imsi;
	private String model;
	private String brand;
	private String os_ver;
	/**
	 * buildRequest sets this to 1 in the tests, as it does device_type.
	 */
	private int os;
	private int device_type;
	/**
	 * Width, an x and height in pixels, so a 320 by 470 pixel display gives "320x470".
	 */
	private String screen_size;
	/**
	 * Six upper-case hex pairs joined by colons, or empty.
	 */
	private String mac;
	/**
	 * Taken from the SIM operator code: the tests expect 46000 and 46002 to give 1, 46003 to give
	 * 2, 46001 to give 3 and an unknown code 99.
	 */
	private int operator_type;
	/**
	 * 2 on the default network of the tests, 100 on a connected wifi network.
	 */
	private int connection_type;
	/**
	 * A dotted IPv4 address other than loopback, or empty when none is found.
	 */
	private String ip;

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setAd_postion(String ad_postion) {
		this.ad_postion = ad_postion;
	}

	public void setAd_size(String ad_size) {
		this.ad_size = ad_size;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setOs_ver(String os_ver) {
		this.os_ver = os_ver;
	}

	public void setOs(int os) {
		this.os = os;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public void setScreen_size(String screen_size) {
		this.screen_size = screen_size;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setOperator_type(int operator_type) {
		this.operator_type = operator_type;
	}

	public void setConnection_type(int connection_type) {
		this.connection_type = connection_type;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
