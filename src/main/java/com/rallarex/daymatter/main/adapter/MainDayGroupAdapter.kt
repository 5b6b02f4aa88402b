/*
 * Renders DaysGroupTb rows with a name, an icon and a check mark, all driven by two public fields
 * the owner sets before refreshing. While isMainSelect is true, each bind attaches a
 * SlidingConsumer to the row's SmartSwipeWrapper and enrolls it in one exclusive group shared
 * across the adapter.
 */
package com.rallarex.daymatter.main.adapter

import com.billy.android.swipe.SmartSwipeWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallarex.daymatter.R
import com.rallarex.daymatter.db.tb.DaysGroupTb
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.SwipeConsumerExclusiveGroup
import com.billy.android.swipe.consumer.SlidingConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener

class MainDayGroupAdapter : BaseQuickAdapter<DaysGroupTb, BaseViewHolder>(R.layout.item_main_group) {
    /**
     * Group uuid whose row shows the check mark. "all" is also the uuid that selects the
     * all-groups icon, so by default the all row is checked.
     */
    var chooseGroupUuid = "all"
    var isMainSelect = true
    /**
     * Created once per adapter, not per bind, so every row's consumer joins this single group.
     */
    private val swipeConsumerExclusiveGroup = SwipeConsumerExclusiveGroup(true)
    override fun convert(holder: BaseViewHolder, item: DaysGroupTb) {
        holder.setText(R.id.item_day_group_name, item.group_name)
        if (isMainSelect) {
            val smartSwipeWrapper = holder.getView<SmartSwipeWrapper>(R.id.item_day_group_ssw)
            val swipeConsumer = SlidingConsumer()
            swipeConsumer.addListener(object : SimpleSwipeListener() {
                override fun onSwipeOpened(
                    wrapper: SmartSwipeWrapper,
                    consumer: SwipeConsumer,
                    direction: Int
                ) {
                    super.onSwipeOpened(wrapper, consumer, direction)
                }

            }).addToExclusiveGroup(swipeConsumerExclusiveGroup)
            (smartSwipeWrapper.addConsumer(swipeConsumer) as SlidingConsumer).setRelativeMoveFactor(1f)
        }
        if (item.group_uuid == "all") {
            holder.setImageResource(R.id.item_day_group_icon, R.drawable.ic_day_group_all)
        } else {
            holder.setImageResource(R.id.item_day_group_icon, R.drawable.ic_day_group)
        }
        // The check is gone unless the uuids match. With chooseGroupUuid "all", only the row whose
        // group_uuid is "all" shows it.
        holder.setGone(R.id.item_day_group_check, item.group_uuid != chooseGroupUuid)
    }
}
