/*
 * Mutable holder for a name and an ordering key, both null until set.
 */
package com.rallarex.daymatter.params

class AppParams {
    var name: String? = null
    var order_by: String? = null
}
