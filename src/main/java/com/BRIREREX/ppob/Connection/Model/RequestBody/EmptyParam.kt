/*
 * Declares a class with no properties, so an instance carries no data.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody

class EmptyParam
