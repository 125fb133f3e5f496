package com.BRIREREX.ppob.Pulsa;

import java.io.Serializable;

/**
 * Entry type of AllProductModel's product list; nothing reads its contents.
 */
public class PembelianModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
