/*
 * Callback pair: one method takes an updated value string, the other an error message.
 */
package com.LORMEDOR.ppob.Interface;

public interface SaldoUpdateInterface {
    void onSaldoUpdated(String saldo);
    void errorResponse(String msg);
}
