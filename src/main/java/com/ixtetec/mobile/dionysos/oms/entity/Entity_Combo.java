/*
 * Holds a code and data string pair; both getters turn a null field into an empty string, so
 * callers can compare or show them without checking for null.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_Combo {
	private String code;
	private String data;

	public Entity_Combo() {
	}
	
	public Entity_Combo(String code, String data) {
		this.code = code;
		this.data = data;
	}

	public String getCode() {
		return (code == null ? "" : code);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getData() {
		return (data == null ? "" : data);
	}

	public void setData(String data) {
		this.data = data;
	}
}
