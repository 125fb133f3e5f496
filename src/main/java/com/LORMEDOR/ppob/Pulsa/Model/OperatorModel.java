/*
 * Serializable holder for one operator: its name, a kelompok value and a list of ProdukObj
 * entries. The fixed serialVersionUID keeps serialized forms readable as long as the fields stay
 * compatible.
 */
package com.LORMEDOR.ppob.Pulsa.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class OperatorModel implements Serializable {

    private static final long serialVersionUID = -9213297968637378841L;

    String operatorName;
    String kelompok;
    ArrayList<ProdukObj> listOfProduct;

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

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show here; it is
     * null until setListOfProduct runs.
     */
    public ArrayList<ProdukObj> getListOfProduct() {
        return listOfProduct;
    }

    public void setListOfProduct(ArrayList<ProdukObj> listOfProduct) {
        this.listOfProduct = listOfProduct;
    }
}
