/*
 * Declares no fields or methods, so an instance carries nothing.
 */
package com.BRIREREX.ppob.Connection.Model;

public class TopupResponse {
}
