/*
 * Holds a response with status, errcode, remarks and message, plus a nested object whose only
 * value is the sms string.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

public class AjakMitraResponse {

	String status, remarks, message;
	int errcode;
	/**
	 * Null until set, so callers must check it before calling getSms.
	 */
	DataAjakResponse data;

	public static class DataAjakResponse {

		String sms;

		public String getSms() {
			return sms;
		}
	}

	public String getStatus() {
		return status;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getRemarks() {
		return remarks;
	}

	public DataAjakResponse getData() {
		return data;
	}

	public String getMessage(){
		return message;
	}

}
