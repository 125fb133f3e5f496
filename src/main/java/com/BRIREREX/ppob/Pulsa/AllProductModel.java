/*
 * Serializable holder for a list of PembelianModel entries; the fixed serialVersionUID keeps
 * serialized copies readable while the class shape stays compatible.
 */
package com.BRIREREX.ppob.Pulsa;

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
