/*
 * Values are set once in the constructor and read only through getters. The fields stay
 * package-private, so only code in this package can change them. image holds the int that
 * PesanDetailAdapter passes to setImageResource.
 */
package com.BRIREREX.ppob.Pesan;

/**
 * One message of a conversation: sender, text, sender picture and time.
 */
public class PesanDetailData {
    String nama;
    String pesan;
    int image;
    String waktu;

    public PesanDetailData(String nama, String pesan, int image, String waktu) {
        this.nama = nama;
        this.pesan = pesan;
        this.image = image;
        this.waktu = waktu;
    }

    public String getNama() {
        return nama;
    }

    public String getPesan() {
        return pesan;
    }

    public int getImage() {
        return image;
    }

    public String getWaktu() {
        return waktu;
    }
}
