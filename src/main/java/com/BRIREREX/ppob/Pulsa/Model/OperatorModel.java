/*
 * Groups one operator's name and kelompok value with the list of ProdukObj entries it offers. The
 * list setter keeps the caller's ArrayList itself, so later edits to that list show through this
 * object.
 */
package com.BRIREREX.ppob.Pulsa.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class OperatorModel implements Serializable{
	String operatorName;
	String kelompok;
	
	/**
	 * A fixed value keeps stored instances readable after the class is recompiled, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -9213297968637378841L;
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getKelompok() {
		return kelompok;
	}
	public void setKelompok(String kelompok) {
		this.kelompok = kelompok;
	}
	public ArrayList<ProdukObj> getListOfProduct() {
		return listOfProduct;
	}
	public void setListOfProduct(ArrayList<ProdukObj> listOfProduct) {
		this.listOfProduct = listOfProduct;
	}
	ArrayList<ProdukObj> listOfProduct;
	
}
