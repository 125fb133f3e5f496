/*
 * Holds a status, int error code, remarks and a list of DataListByKategory entries, each an
 * operator string with an int id. getData returns the stored list itself, which is null if never
 * filled.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

import java.util.ArrayList;

public class ListByKategoriResponse {

    String status;
    int errcode;
    String remarks;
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
        String operator;
        int id;

        public int getId() {
            return id;
        }

        public String getOperator() {
            return operator;
        }
    }
}
