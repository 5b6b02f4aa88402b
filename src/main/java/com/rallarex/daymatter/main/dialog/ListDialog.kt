/*
 * Shows a list of strings in a bottom sheet and reports which row was tapped. All setup runs in
 * init, so the views are ready as soon as the dialog is constructed. A tap passes the row index
 * and its text to onItemCallBack, then dismisses the sheet.
 */
package com.rallarex.daymatter.main.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.adapter.DialogListAdapter

class ListDialog(context: Context, list: List<String>) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    var onItemCallBack: ((Int, String) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_repeat)
        // The !! makes construction throw if the layout lacks bt_cancel or recycler_view.
        findViewById<MaterialButton>(R.id.bt_cancel)!!.setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DialogListAdapter().apply {
                setList(list)
                setOnItemClickListener { _, _, i ->
                    onItemCallBack?.invoke(i, data[i])
                    dismiss()
                }
            }

        }
    }


}
