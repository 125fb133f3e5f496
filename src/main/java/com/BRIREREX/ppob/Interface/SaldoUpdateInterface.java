/*
 * Callback pair: one method receives an updated saldo string, the other an error string.
 */
package com.BRIREREX.ppob.Interface;

public interface SaldoUpdateInterface {
    void  onSaldoUpdated(String saldo);
    void errorResponse(String error);
}
