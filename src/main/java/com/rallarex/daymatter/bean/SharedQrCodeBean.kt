/*
 * Immutable holder for one url string, with value-based equals, hashCode and copy.
 */
package com.rallarex.daymatter.bean

data class SharedQrCodeBean(val url: String)
