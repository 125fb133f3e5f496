/*
 * Declares no fields or methods, so an instance holds nothing to send.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

public class TopupNominalBody {
}
