/*
 * Renders each CountryCodeModel as a row with its cn text, its phoneCode in parentheses, and a
 * check mark that is shown only while isChecked is true. The adapter only reads that flag; the
 * dialog that hosts it toggles the flag.
 */
package com.rallarex.basecomponent.login

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.basecomponent.R
import com.rallarex.basecomponent.login.bean.CountryCodeModel

/**
 * Uses the default item layout when no layout id is given, and copies the list into a mutable list
 * for the base adapter.
 */
class SelectCountryCodeAdapter(data: List<CountryCodeModel>?,itemLayoutId: Int? = null) : BaseQuickAdapter<CountryCodeModel, BaseViewHolder>(itemLayoutId ?: R.layout.item_select_phoneprefix, data?.toMutableList() ) {

    override fun convert(baseViewHolder: BaseViewHolder, countryCodeModel: CountryCodeModel) {
        baseViewHolder.setText(R.id.select_txt_country_name, countryCodeModel.cn)
        // For example, a phoneCode of "86" is shown as "(86)".
        baseViewHolder.setText(R.id.select_txt_country_code, "(" + countryCodeModel.phoneCode + ")")
        val imgCheck = baseViewHolder.getView<ImageView>(R.id.select_img_check)
        // Hide the check mark first so that a recycled holder never keeps a mark left over from
        // another row.
        imgCheck.visibility = View.GONE

        if (countryCodeModel.isChecked) {
            imgCheck.visibility = View.VISIBLE
        }
    }


}
