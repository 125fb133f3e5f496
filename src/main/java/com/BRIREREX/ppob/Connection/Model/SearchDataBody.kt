/*
 * Carries a single mutable string, kotaAsal, in a data class that compares by value.
 */
package com.BRIREREX.ppob.Connection.Model

data class SearchDataBody (
    var kotaAsal : String
)
