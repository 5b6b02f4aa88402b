/*
 * Holds one update record in which every field is a nullable String with no default, so even
 * is_force and create_time arrive unparsed.
 */
package com.rallarex.daymatter.main.bean

data class AppUpdateBean(
        var id: String?,
        var device_type: String?,
        var version: String?,
        var is_force: String?,
        var download_url: String?,
        var create_time: String?,
        var remark: String?,
        var product: String?,
        var product_name: String?,
        var img: String?,
        var content: String?
)
