package com.rallarex.basecomponent.login.bean

/**
 * One row of assets/CountryCode.json; isChecked is the list's own state and is not read from it.
 */
class CountryCodeModel(
    val cn: String,
    val phoneCode: String
) {
    var isChecked: Boolean = false
}
