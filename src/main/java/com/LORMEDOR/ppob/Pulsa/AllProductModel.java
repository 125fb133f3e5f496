/*
 * Serializable holder for a list of PembelianModel items, exposed through a plain getter and
 * setter with no copying or checks.
 */
package com.LORMEDOR.ppob.Pulsa;

import java.io.Serializable;
import java.util.ArrayList;

public class AllProductModel implements Serializable {
    private static final long serialVersionUID = -5871642050833045143L;
    ArrayList<PembelianModel> products;

    public ArrayList<PembelianModel> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<PembelianModel> products) {
        this.products = products;
    }

}
