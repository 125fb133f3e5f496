/*
 * Holds a status, an int errcode, remarks and a list of DataListByKategory items, each an int id
 * and an operator string.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.util.ArrayList;

public class ListByKategoriResponse {

	String  remarks;
	/**
	 * An int, so an absent value reads as 0.
	 */
	int	 errcode;
	String status;
	ArrayList<DataListByKategory> data;


	public String getStatus() {
		return status;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getRemarks() {
		return remarks;
	}

	public ArrayList<DataListByKategory> getData() {
		return data;
	}

	public static class DataListByKategory {
int id;
String operator;

		public int getId() {
			return id;
		}
		public String getOperator() {
			return operator;
		}
	}

}
