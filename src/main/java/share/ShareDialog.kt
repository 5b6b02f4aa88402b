/*
 * Builds a bottom sheet in which a radio switch flips between poster mode and link mode, and the
 * share buttons act according to that mode. The posters list is shared with the adapter: tapping
 * an item rewrites isChoose on every poster, and chosenPoster reads that flag back. The link
 * thumbnail is loaded by Glide from linkImgUrl, but the link share itself sends shareBitmap, or a
 * poster when that is null. Each of the four bottom buttons closes the sheet, whether or not
 * anything was sent or saved.
 */
package share

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageSaver
import app.util.WeChatShare
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.R
import com.rallarex.daymatter.main.bean.ActivityPosterModel
import com.rallarex.daymatter.main.dialog.adapter.ActivityPosterAdapter

/**
 * Share sheet of the H5 campaign page: either one of the rendered posters (pick one, send it to a
 * WeChat chat or moments, or save it) or the page link (title, description and thumbnail).
 */
class ShareDialog(
    context: Context,
    private val posters: MutableList<ActivityPosterModel>,
    private val shareTitle: String?,
    private val shareDesc: String?,
    private val shareBitmap: Bitmap?,
    private val shareUrl: String,
    linkImgUrl: String
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * True while the link option is checked; share reads it to choose between a webpage share and
     * an image share.
     */
    private var isLink = false

    init {
        setContentView(R.layout.dialog_activity_share)
        val posterAdapter = ActivityPosterAdapter(posters)
        findViewById<RecyclerView>(R.id.switch_recycler)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = posterAdapter
        }
        // Sets isChoose on the tapped poster only and clears it on the rest, then refreshes every
        // row so the rows can show the new flags.
        posterAdapter.setOnItemClickListener { _, _, position ->
            posters.forEachIndexed { i, poster -> poster.isChoose = i == position }
            posterAdapter.notifyDataSetChanged()
        }
        Glide.with(context).load(linkImgUrl).into(findViewById<ImageView>(R.id.dialog_img_shareurl)!!)
        // Link mode hides the poster strip and the save button and shows the thumbnail; poster
        // mode does the reverse.
        findViewById<RadioGroup>(R.id.poster_dialog_switch)!!.setOnCheckedChangeListener { _, checkedId ->
            isLink = checkedId == R.id.poster_dialog_rb_link
            findViewById<View>(R.id.pic_zone)!!.visibility = if (isLink) View.GONE else View.VISIBLE
            findViewById<View>(R.id.dialog_img_shareurl)!!.visibility = if (isLink) View.VISIBLE else View.GONE
            findViewById<View>(R.id.poster_txt_sharedsavelocal)!!.visibility = if (isLink) View.GONE else View.VISIBLE
        }
        // Starts in poster mode; it comes after the listener so that a change of choice here goes
        // through it and sets the views.
        findViewById<RadioGroup>(R.id.poster_dialog_switch)!!.check(R.id.poster_dialog_rb_pic)
        findViewById<TextView>(R.id.poster_txt_sharedwx)!!.setOnClickListener { share(false) }
        findViewById<TextView>(R.id.poster_txt_sharedwxmoment)!!.setOnClickListener { share(true) }
        // Saves the chosen poster and toasts the outcome; with an empty poster list nothing is
        // saved or shown, yet the sheet still closes.
        findViewById<TextView>(R.id.poster_txt_sharedsavelocal)!!.setOnClickListener {
            chosenPoster()?.let {
                ToastManager.shortShow(context, if (ImageSaver.saveBitmapLegacy(context, it)) "保存成功！" else "保存失败")
            }
            dismiss()
        }
        findViewById<TextView>(R.id.switch_cancel_tv)!!.setOnClickListener { dismiss() }
    }

    /**
     * Returns the poster marked chosen, or the first poster when none has been tapped, or null
     * when the list is empty.
     */
    private fun chosenPoster(): Bitmap? = (posters.find { it.isChoose } ?: posters.firstOrNull())?.bitmap

    /**
     * In link mode, if both shareBitmap and every poster are missing, nothing is sent but the
     * sheet is still dismissed.
     */
    private fun share(isTimeline: Boolean) {
        if (isLink) {
            (shareBitmap ?: chosenPoster())?.let {
                WeChatShare.shareWebpage(context, shareTitle, shareDesc, shareUrl, isTimeline, it)
            }
        } else {
            chosenPoster()?.let { WeChatShare.shareImage(context, isTimeline, it) }
        }
        dismiss()
    }
}
