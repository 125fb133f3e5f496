/*
 * Holds a status, errcode, remarks and a list of DataKategoryList items, each an int id with
 * kategori and deskripsi strings.
 */
package com.LORMEDOR.ppob.Connection.Model.Response;

import java.util.ArrayList;

public class KategoriListResponse {

	/**
	 * errcode is a String here, so compare it with equals rather than ==.
	 */
	String status, errcode, remarks;
	ArrayList<DataKategoryList> data;

	public String getStatus() {
		return status;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getRemarks() {
		return remarks;
	}

	public ArrayList<DataKategoryList> getData() {
		return data;
	}

	public static class DataKategoryList {
		int id;
		String kategori, deskripsi;

		public int getId() {
			return id;
		}

		public String getKategori() {
			return kategori;
		}

		public String getDeskripsi() {
			return deskripsi;
		}

	}

}
