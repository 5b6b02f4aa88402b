/*
 * Mutable data holder for four device and app fields, each defaulting to empty.
 */
package com.rallarex.basecomponent.http.interceptor

data class PostInfo(
    var deviceId: String? = "",         //设备id
    var systemLanguage: String? = "",   // 系统语言
    var product: String? = "",          // 产品
    var appVersion: String? = ""        // 版本
)
