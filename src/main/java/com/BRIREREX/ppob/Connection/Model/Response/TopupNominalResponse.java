/*
 * An empty class; it defines no fields, so it can hold no reply data.
 */
package com.BRIREREX.ppob.Connection.Model.Response;

public class TopupNominalResponse {
}
