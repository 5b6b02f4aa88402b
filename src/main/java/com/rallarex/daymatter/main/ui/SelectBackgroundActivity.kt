/*
 * Lets the user pick a background for an event or for the widget list from a grid of preset
 * colours, preset pictures and, in event mode, one slot for a picture from the gallery. initParams
 * builds the list, marks the entry that matches the incoming name and wires the grid taps so a
 * single entry is selected at a time, which also enables the Done button. Done either writes
 * widget preferences or returns the selected bean to the caller. The gallery path asks for storage
 * permission, then center-crops the photo to the screen's aspect, downsamples it and rotates it by
 * its EXIF tag. It saves the result as a JPEG under a random name, queues an upload and puts that
 * name into slot 0.
 */
package com.rallarex.daymatter.main.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.media.ExifInterface
import android.view.View
import android.widget.TextView
import androidx.core.graphics.rotationMatrix
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppPrefs
import app.AppUtils
import app.util.UuidUtil
import com.rallarex.basecomponent.base.RxBaseActivity
import com.rallarex.basecomponent.tool.ToastManager
import com.rallarex.daymatter.MyApplication
import com.rallarex.daymatter.R
import com.rallarex.daymatter.job.AddJobManager
import com.rallarex.daymatter.main.adapter.SelectBackgroundAdapter
import com.rallarex.daymatter.main.bean.EventBgBean
import com.rallarex.daymatter.main.presenter.SelectBackgroundPresenter
import com.rallarex.daymatter.mine.activity.BuyVIPActivity
import com.rallarex.daymatter.myview.HomeTitleLayout
import com.rallarex.daymatter.tool.function.getScreenHeightPx
import com.rallarex.daymatter.tool.function.getScreenWidthPx
import com.rallarex.daymatter.tool.function.lunchActivity
import com.rallarex.daymatter.tool.selectpic.GlideImageEngine
import com.rallarex.daymatter.tool.selectpic.bitmapSaveJpg
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.ArrayList
import java.util.Locale

/**
 * Selection state lives on the beans themselves (isSelected, picName), so every handler edits the
 * adapter's data in place and then calls notifyDataSetChanged to redraw.
 */
class SelectBackgroundActivity : RxBaseActivity<SelectBackgroundPresenter>() {

    companion object {

        /**
         * Request code that both start overloads pass to startActivityForResult.
         */
        const val REQUEST_CODE = 144539

        /**
         * Custom result code set on Done instead of RESULT_OK, so callers must compare the result
         * code against this value.
         */
        const val RESULT_CODE = 2241082

        const val KEY_EVENT_BG_NAME = "key_event_bg_name"

        /**
         * Extra under which Done returns the selected EventBgBean; it can be null when nothing is
         * selected.
         */
        const val KEY_EVENT_BG_BEAN = "key_event_bg_bean"

        /**
         * Incoming background kind; 3 means the current background is an uploaded picture, and its
         * name is then placed in the custom slot.
         */
        const val KEY_EVENT_BG_TYPE = "key_event_bg_type"

        /**
         * When present, the screen runs in page mode: the title is set to this value, a tip is
         * shown and no custom slot is added.
         */
        const val KEY_PAGE_NAME = "key_page_name"

        /**
         * Event mode: opens the picker with the current background name and kind but no page name,
         * so the custom upload slot appears at index 0.
         */
        @JvmStatic
        fun start(activity: Activity, bgName: String, bgType: Int) {
            val intent = Intent(activity, SelectBackgroundActivity::class.java)
            intent.putExtra(KEY_EVENT_BG_NAME, bgName)
            intent.putExtra(KEY_EVENT_BG_TYPE, bgType)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Page mode: opens the picker with a page name instead of a kind; the widget list page is
         * recognised by comparing this name with the widget_list string.
         */
        fun start(activity: Activity, bgName: String, pageName: String) {
            val intent = Intent(activity, SelectBackgroundActivity::class.java)
            intent.putExtra(KEY_EVENT_BG_NAME, bgName)
            intent.putExtra(KEY_PAGE_NAME, pageName)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

    }

    /**
     * Empty means event mode; set once from the intent in initParams and read again when Done is
     * tapped.
     */
    private var pageName = ""

    /**
     * Fixed catalogue, filled while selectBackgroundAdapter is initialised; initParams may insert
     * the custom slot at index 0 and fills in the picName of colour entries.
     */
    val bgList = mutableListOf<EventBgBean>()
    val selectBackgroundAdapter = SelectBackgroundAdapter().apply {
        // Colour entries carry a colour resource, and their picName is later set to a hex string
        // so it can be compared with the stored background name.
        bgList.add(EventBgBean("羽兰", "Curious blue", R.color.curious_blue))
        bgList.add(EventBgBean("青蕨", "Scooter", R.color.scooter))
        bgList.add(EventBgBean("浆果", "Sante Fe", R.color.sante_fe))
        bgList.add(EventBgBean("回音", "Echo Blue", R.color.echo_blue))
        bgList.add(EventBgBean("淡枚", "Pale Rose", R.color.pale_rose))
        bgList.add(EventBgBean("浅鲜", "Light Salmon", R.color.light_salmon))
        bgList.add(EventBgBean("普蓝", "Prussian Blue", R.color.prussian_blue))
        bgList.add(EventBgBean("薄荷", "Ming", R.color.ming))
        bgList.add(EventBgBean("青石", "Smalt Blue", R.color.smalt_blue))
        bgList.add(EventBgBean("火山", "Crater Brown", R.color.crater_brown))
        bgList.add(EventBgBean("卡其", "Pancho", R.color.pancho))
        bgList.add(EventBgBean("幸运", "Lucky", R.color.lucky))
        // Picture entries use bgType 2 and are identified by picName, which is what gets matched
        // against the incoming name and saved on Done.
        bgList.add(EventBgBean("极光", "Aurora", bgType = 2, picName = "aurora"))
        bgList.add(EventBgBean("晚霞", "Sunset", bgType = 2, picName = "sunset"))
        bgList.add(EventBgBean("梵高", "Van Gogh", bgType = 2, picName = "van_gogh"))
        bgList.add(EventBgBean("沙漠", "Desert", bgType = 2, picName = "desert"))
        bgList.add(EventBgBean("星空", "Starry", bgType = 2, picName = "scooter"))
        bgList.add(EventBgBean("璀璨", "Bright", bgType = 2, picName = "bright"))
        bgList.add(EventBgBean("紫花", "Purple Flower", bgType = 2, picName = "purple_flower"))
        bgList.add(EventBgBean("花园", "Garden", bgType = 2, picName = "garden"))
        bgList.add(EventBgBean("村落", "Village", bgType = 2, picName = "village"))
        bgList.add(EventBgBean("海滩", "Beach", bgType = 2, picName = "beach"))
        bgList.add(EventBgBean("海浪", "Sea Wave", bgType = 2, picName = "sea_wave"))
        bgList.add(EventBgBean("路途", "Way", bgType = 2, picName = "way"))
        bgList.add(EventBgBean("露营", "Camping", bgType = 2, picName = "camping"))
        bgList.add(EventBgBean("都市", "City", bgType = 2, picName = "city"))
        bgList.add(EventBgBean("庄园", "Manor", bgType = 2, picName = "manor"))
        bgList.add(EventBgBean("田园", "Countryside", bgType = 2, picName = "countryside"))
        bgList.add(EventBgBean("峡谷", "Canyon", bgType = 2, picName = "canyon"))
        bgList.add(EventBgBean("雾霭", "Mist", bgType = 2, picName = "mist"))
        bgList.add(EventBgBean("度假", "On Vacation", bgType = 2, picName = "on_vacation"))
        bgList.add(EventBgBean("长途", "Long Distance", bgType = 2, picName = "long_distance"))
        bgList.add(EventBgBean("繁星", "Stars", bgType = 2, picName = "stars"))
        bgList.add(EventBgBean("月球", "Moon", bgType = 2, picName = "moon"))
        bgList.add(EventBgBean("烟花", "Fireworks", bgType = 2, picName = "fireworks"))
        bgList.add(EventBgBean("喜庆", "Jubilant", bgType = 2, picName = "jubilant"))
        bgList.add(EventBgBean("读书", "Books", bgType = 2, picName = "books"))
        bgList.add(EventBgBean("毕业", "Graduation", bgType = 2, picName = "graduation"))
        bgList.add(EventBgBean("校园", "School", bgType = 2, picName = "school"))
        bgList.add(EventBgBean("办公", "Office", bgType = 2, picName = "office"))
        bgList.add(EventBgBean("餐厅", "Restaurant", bgType = 2, picName = "restaurant"))
        bgList.add(EventBgBean("公园", "Park", bgType = 2, picName = "park"))
        bgList.add(EventBgBean("泛舟", "Rowing", bgType = 2, picName = "rowing"))
        bgList.add(EventBgBean("玫瑰", "Roses", bgType = 2, picName = "roses"))
        bgList.add(EventBgBean("鲜花", "Flowers", bgType = 2, picName = "flowers"))
        bgList.add(EventBgBean("甜点", "Dessert", bgType = 2, picName = "dessert"))
        bgList.add(EventBgBean("蛋糕", "Cakes", bgType = 2, picName = "cakes"))
        bgList.add(EventBgBean("多层蛋糕", "Multilayer-cake", bgType = 2, picName = "multilayer_cake"))
        bgList.add(EventBgBean("聚餐", "Dinner-Party", bgType = 2, picName = "dinner_party"))
        bgList.add(EventBgBean("烧烤", "Barbecue", bgType = 2, picName = "barbecue"))
        bgList.add(EventBgBean("小酌", "Drink", bgType = 2, picName = "drink"))
        bgList.add(EventBgBean("狂欢", "Carnival", bgType = 2, picName = "carnival"))
        bgList.add(EventBgBean("演出", "Show", bgType = 2, picName = "show"))
        bgList.add(EventBgBean("影院", "Cinema", bgType = 2, picName = "cinema"))
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_select_background
    }

    /**
     * Turns a colour resource into an uppercase "#RRGGBB" string with the alpha byte masked off;
     * for 0xFF00A1B2 the mask leaves 0x00A1B2, toHexString gives "a1b2", the loop pads two zeros
     * and the result is "#00A1B2".
     */
    private fun getHexColorString(context: Context, colorResId: Int): String {
        val color = context.getColor(colorResId) and 0xFFFFFF // 获取颜色的RGB值
        var hexColor = Integer.toHexString(color)
        var hexColotLen = hexColor.length
        // toHexString drops leading zeros, so the string is padded back to six digits.
        for (i in 0 until 6 - hexColotLen) {
            hexColor = "0$hexColor"
        }
        return "#$hexColor".uppercase(Locale.ROOT)
    }


    /**
     * The intent extras are read before the list is edited because they decide whether the custom
     * slot is inserted and which entry starts selected.
     */
    override fun initParams() {
        mPresenter.clearGlideCache(this)
        // Done stays disabled until a tap or an upload changes the selection.
        findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.isEnabled = false
        pageName = intent.getStringExtra(KEY_PAGE_NAME) ?: ""
        val backgroundName = intent.getStringExtra(KEY_EVENT_BG_NAME) ?: ""
        // Defaults to 1 when the extra is absent, as in page mode, so no previous upload is
        // restored.
        val backgroundType = intent.getIntExtra(KEY_EVENT_BG_TYPE, 1)
        if (pageName.isNotEmpty()) {
            findViewById<HomeTitleLayout>(R.id.home_title).setTitle(pageName)
            findViewById<TextView>(R.id.select_bg_tip).visibility = View.VISIBLE
        } else {
            // Only a kind of 3 carries an uploaded picture's name into the slot; otherwise the
            // slot is added with no picture, so tapping it opens the gallery.
            if (backgroundType == 3) {
                bgList.add(0, EventBgBean("", "", bgType = 3, picName = backgroundName))
            } else {
                bgList.add(0, EventBgBean("", "", bgType = 3))
            }
        }
        // Runs after the slot insert so the slot can be matched too; each entry whose picName
        // equals the incoming name starts selected.
        for (bean in bgList) {
            if (bean.bgType == 1) {
                // Colour entries are compared by hex string, for example "#00A1B2", so a stored
                // colour name must use the same uppercase format.
                bean.picName = getHexColorString(this, bean.color)
            }
            if (bean.picName == backgroundName) {
                bean.isSelected = true
            }
        }
        // Three-column grid.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            selectBackgroundAdapter.setList(bgList)
            selectBackgroundAdapter.addChildClickViewIds(R.id.item_upload_delete)
            // A custom slot without a picture starts an upload (or opens the VIP screen when not
            // in local mode) instead of being selected, and locked entries open the VIP screen;
            // any other tap clears every flag and selects only the tapped entry.
            selectBackgroundAdapter.setOnItemClickListener { _, _, position ->
                if (selectBackgroundAdapter.data[position].bgType == 3 && selectBackgroundAdapter.data[position].picName.isEmpty()) {
                    if (AppUtils.isLocalMode()) {
                        selectPic()
                    } else {
                        lunchActivity(BuyVIPActivity::class.java)
                    }
                    return@setOnItemClickListener
                }
                if (selectBackgroundAdapter.data[position].isLock) {
                    lunchActivity(BuyVIPActivity::class.java)
                } else {
                    for (bean in selectBackgroundAdapter.data) {
                        bean.isSelected = false
                    }
                    selectBackgroundAdapter.data[position].isSelected = true
                    // Re-enables Done and turns its text white once a selection exists.
                    this@SelectBackgroundActivity.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.apply {
                        isEnabled = true
                        setTextColor(MyApplication.instance.getColor(R.color.white))
                    }
                    selectBackgroundAdapter.notifyDataSetChanged()
                }
            }
            // Only the custom slot's delete icon is registered for child clicks.
            selectBackgroundAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_upload_delete -> {
                        // Clearing picName returns the custom slot to its "pick a picture" state.
                        // With nothing else selected, selection moves to index 1, the first built-in entry.
                        selectBackgroundAdapter.data[position].isSelected = false
                        selectBackgroundAdapter.data[position].picName = ""
                        if (selectBackgroundAdapter.data.none { it.isSelected }) selectBackgroundAdapter.data[1].isSelected = true
                        this@SelectBackgroundActivity.findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.apply {
                            isEnabled = true
                            setTextColor(MyApplication.instance.getColor(R.color.white))
                        }
                        selectBackgroundAdapter.notifyDataSetChanged()
                    }
                }
            }
            adapter = selectBackgroundAdapter
        }

        /**
         * 完成按钮
         */
        findViewById<HomeTitleLayout>(R.id.home_title).onRightTextViewClickCallBack {
            // Reads the selection from the adapter attached to the grid.
            val adapter = (findViewById<RecyclerView>(R.id.recycler_view).adapter) as SelectBackgroundAdapter
            val selectedBeanList = adapter.data

            val selectedEventBgBean = selectedBeanList.find { it.isSelected }
            // Widget list page: the selection is stored in preferences and the widget is refreshed
            // instead of returning a result; with nothing selected the screen stays open.
            if (pageName == getString(R.string.widget_list)) {
                if (selectedEventBgBean != null) {
                    AppPrefs.setWidgetListBgName(selectedEventBgBean.picName)
                    AppPrefs.setWidgetListBgTitle(selectedEventBgBean.name)
                    AppUtils.sendWidgetUpdate()
                    finish()
                }
                return@onRightTextViewClickCallBack
            }
            // Any other caller receives the selected bean (or null) under KEY_EVENT_BG_BEAN
            // together with RESULT_CODE.
            val intent = Intent()
            intent.putExtra(KEY_EVENT_BG_BEAN, selectedEventBgBean)
            setResult(RESULT_CODE, intent)
            finish()
        }
        findViewById<HomeTitleLayout>(R.id.home_title).goBackCallBack { finish() }
    }

    /**
     * Reached only from a tap on the empty custom slot, which exists only in event mode, so index
     * 0 used below is that slot.
     */
    fun selectPic() {
        XXPermissions.with(context).permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).request(object : OnPermissionCallback {
            // When denial is permanent, a toast tells the user to grant storage access in app
            // settings; otherwise nothing happens.
            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                super.onDenied(permissions, never)
                if (never) ToastManager.shortShow(this@SelectBackgroundActivity, "请到应用管理里打开存储权限")
            }

            // Opens the gallery for a single image; onResult then crops, scales, rotates, saves
            // and uploads it.
            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                PictureSelector
                    .create(this@SelectBackgroundActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // Single-selection mode, so the first result is the only one.
                            val imagePath = result[0].realPath

                            //截取中间图片
                            val options = BitmapFactory.Options()
                            // Bounds-only decode that fills outWidth and outHeight without
                            // allocating pixels; RGB_565 applies to the real decode that later
                            // reuses these options.
                            options.inJustDecodeBounds = true
                            options.inPreferredConfig = Bitmap.Config.RGB_565
                            options.inSampleSize = 1
                            BitmapFactory.decodeFile(imagePath, options)

                            // A photo stored sideways (EXIF 90 or 270) is cropped on its stored
                            // axes, so the screen's sides swap for it.
                            val sideways = ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) in
                                listOf(ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270)
                            // Target size in the photo's stored orientation; a 1080x2340 screen,
                            // for example, becomes 2340x1080 for a 90-degree photo.
                            val widthPx = if (sideways) this@SelectBackgroundActivity.getScreenHeightPx() else this@SelectBackgroundActivity.getScreenWidthPx()
                            val heightPx = if (sideways) this@SelectBackgroundActivity.getScreenWidthPx() else this@SelectBackgroundActivity.getScreenHeightPx()
                            // Raises inSampleSize by one and re-reads the bounds until either side
                            // fits the target; a 4000x3000 photo against 1080x2340 stops at sample
                            // 2, because the sampled height of about 1500 no longer exceeds 2340.
                            while (options.outWidth > widthPx && options.outHeight > heightPx) {
                                options.inSampleSize++
                                BitmapFactory.decodeFile(imagePath, options)
                            }
                            // 再次解码Bitmap文件，此时根据inSampleSize进行采样处理
                            options.inJustDecodeBounds = false
                            // A second bounds decode at full resolution, because region
                            // coordinates are in full-size pixels while options now carry the
                            // sample size.
                            val options2 = BitmapFactory.Options()
                            options2.inJustDecodeBounds = true
                            options2.inPreferredConfig = Bitmap.Config.RGB_565
                            BitmapFactory.decodeFile(imagePath, options2)
                            // If the sampled image is still wider than the target, a centred
                            // full-height column with the screen's aspect is cut out; if it is
                            // taller, a centred full-width row is cut out; otherwise the whole
                            // file is decoded. The region decode uses options, so its inSampleSize
                            // still applies.
                            val sampledBitmap = if (options.outWidth > widthPx) {
                                // Width that matches the screen's aspect at full height: for
                                // 4000x3000 against 1080x2340, 1080*3000/2340 gives 1384, and
                                // regionLeft is (4000-1384)/2 = 1308.
                                val regionWidth = widthPx * options2.outHeight / heightPx
                                val decoder = BitmapRegionDecoder.newInstance(imagePath, false)
                                val regionLeft = (options2.outWidth - regionWidth) / 2
                                decoder.decodeRegion(Rect(regionLeft, 0, regionLeft + regionWidth, options2.outHeight), options).also { decoder.recycle() }
                            } else if (options.outHeight > heightPx) {
                                // Same idea vertically: the row height keeps the screen's aspect
                                // at full width and is centred by regionTop.
                                val regionHeight = heightPx * options2.outWidth / widthPx
                                val decoder = BitmapRegionDecoder.newInstance(imagePath, false)
                                val regionTop = (options2.outHeight - regionHeight) / 2
                                decoder.decodeRegion(Rect(0, regionTop, options2.outWidth, regionTop + regionHeight), options).also { decoder.recycle() }
                            } else BitmapFactory.decodeFile(imagePath, options)

                            // 读取图片旋转角度
                            val exif = ExifInterface(imagePath)
                            // The angle is read here because the crop above was done on the
                            // unrotated pixels.
                            val orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )
                            // 根据旋转角度创建一个旋转矩阵
                            val matrixAngle = when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                            // The matrix turns the pixels upright; for 90 or 270 degrees width and
                            // height swap, which is why the crop target was swapped earlier.
                            // filter=true smooths the result.
                            val rotationMatrix = rotationMatrix(matrixAngle.toFloat())
                            val rotatedBitmap = Bitmap.createBitmap(
                                sampledBitmap,
                                0,
                                0,
                                sampledBitmap.width,
                                sampledBitmap.height,
                                rotationMatrix,
                                true
                            )

                            // A random name gives each upload its own file; only this name, not
                            // the path, is stored in the slot and returned on Done.
                            val imageName = UuidUtil.randomUuid() + ".jpg"
                            // If saving fails, a toast is shown and onResult returns before the
                            // slot or the selection changes.
                            val imageFile = bitmapSaveJpg(rotatedBitmap, imageName)
                                ?: return ToastManager.shortShow(this@SelectBackgroundActivity, "保存失败")
                            // Hands the saved file to the upload job by name and local path.
                            AddJobManager.getInstance().uploadImage(imageName, imageFile.absolutePath)
                            // Fills slot 0 and makes it the only selected entry, enabling Done
                            // just as a tap would.
                            selectBackgroundAdapter.data[0].picName = imageName
                            for (bean in selectBackgroundAdapter.data) {
                                bean.isSelected = false
                            }
                            selectBackgroundAdapter.data[0].isSelected = true
                            findViewById<HomeTitleLayout>(R.id.home_title).rightTextView?.apply {
                                isEnabled = true
                                setTextColor(MyApplication.instance.getColor(R.color.white))
                            }
                            selectBackgroundAdapter.notifyDataSetChanged()
                        }

                        // Cancelling the gallery leaves the selection unchanged.
                        override fun onCancel() {}
                    })
            }
        })
    }
}
