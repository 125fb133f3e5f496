/*
 * Describes one product: its code, a description, a normal price, a selling price and a status.
 * Every value is kept as a string exactly as given. Serializable so that OperatorModel, which
 * holds lists of these, can be serialized whole.
 */
package com.BRIREREX.ppob.Pulsa.Model;

import java.io.Serializable;

public class ProdukObj implements Serializable {
	private static final long serialVersionUID = -4394088521752461516L;
	String kodeProduk;
	String keterangan;
	/**
	 * Prices stay strings with no parsing or checks, so any arithmetic on them needs conversion by
	 * the caller.
	 */
	String hargaNormal;
	String hargaJual;
	String status;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getKodeProduk() {
		return kodeProduk;
	}
	public void setKodeProduk(String kodeProduk) {
		this.kodeProduk = kodeProduk;
	}
	public String getKeterangan() {
		return keterangan;
	}
	public void setKeterangan(String keterangan) {
		this.keterangan = keterangan;
	}
	public String getHargaNormal() {
		return hargaNormal;
	}
	public void setHargaNormal(String hargaNormal) {
		this.hargaNormal = hargaNormal;
	}
	public String getHargaJual() {
		return hargaJual;
	}
	public void setHargaJual(String hargaJual) {
		this.hargaJual = hargaJual;
	}
}
