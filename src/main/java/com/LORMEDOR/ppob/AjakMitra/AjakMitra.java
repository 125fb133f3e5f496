/*
 * Mutable holder for five string values (nama, saldo, waktu, join, bonus), all filled by the
 * constructor and each readable and replaceable through its own getter and setter; nothing is
 * parsed or checked, so values stay exactly as passed.
 */
package com.LORMEDOR.ppob.AjakMitra;

public class AjakMitra {

    /**
     * Package-private, so other classes in this package can also read or write these directly,
     * bypassing the setters.
     */
    String nama, saldo, waktu, join, bonus;

    public AjakMitra(String nama, String saldo, String waktu, String join, String bonus) {
        this.nama = nama;
        this.saldo = saldo;
        this.waktu = waktu;
        this.join = join;
        this.bonus = bonus;
    }

    public String getJoin() {
        return join;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public String getWaktu() {
        return waktu;
    }

    public void setWaktu(String waktu) {
        this.waktu = waktu;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
