package com.rallarex.daymatter.main.bean

/**
 * One of the other apps common/get_app_version_urls lists: its icon, name and description.
 */
class AppUpdateModel {
    var img: String? = null
    var product_name: String? = null
    var content: String? = null
}
