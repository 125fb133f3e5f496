/*
 * Holds a parsed message list reply. Only the error code and the list have getters, while status
 * and remarks are stored without them. Each DataPesan row carries id, judul, isi and tanggal, all
 * Strings.
 */
package com.BRIREREX.ppob.Connection.Model;

import java.util.ArrayList;

/**
 * Message list response; errcode is a String.
 */
public class PesanResponseModel {
    String status;
    String errcode;
    String remarks;
    ArrayList<DataPesan> data;

    public String getErrcode() {
        return errcode;
    }

    public ArrayList<DataPesan> getData() {
        return data;
    }

    public static class DataPesan {
        String id;
        String judul;
        String isi;
        String tanggal;

        public String getId() {
            return id;
        }

        public String getJudul() {
            return judul;
        }

        public String getIsi() {
            return isi;
        }

        public String getTanggal() {
            return tanggal;
        }
    }
}
