/*
 * Builds a product listing payload filtered by operator id, carried in ParamProdukOperator and
 * attached through setParam.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class ProdukOperatorListBody {
    String apikey="YOUR_API_KEY";
    String sessionid=new PrefUtils().getSessionId();
    String page="produk";
    String function="list-produk-by-operator-id";
    /**
     * Stays null without setParam, so the operator filter is absent by default.
     */
    ParamProdukOperator param;

    public void setParam(ParamProdukOperator param) {
        this.param = param;
    }

    public static class ParamProdukOperator{
        String operator_id;

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }
    }
}
