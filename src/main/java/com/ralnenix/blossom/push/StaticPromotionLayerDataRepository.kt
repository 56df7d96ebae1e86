/*
 * Builds the push opt-in promotion layer content from a localized title, a localized USP text list
 * and an icon array resource, pairing each text with its icon.
 */
package com.ralnenix.blossom.push

import android.content.Context
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.asList
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.pushPromotion
import com.ralnenix.blossom.R
import com.ralnenix.ogkit.push.ui.pushoptin.CustomPromotionLayerDataRepository
import com.ralnenix.ogkit.push.ui.pushoptin.CustomViewData
import com.ralnenix.ogkit.push.ui.pushoptin.Usp
import com.ralnenix.ogkit.push.ui.pushoptin.UspIconSource

class StaticPromotionLayerDataRepository(
    private val context: Context,
    private val l10n: OGL10n
) : CustomPromotionLayerDataRepository {
    override fun getCustomViewData(): CustomViewData {
        val customViewTitle = l10n.pushPromotion.getString("pushPromotion.optIn.title")
        // The localized USP entry is split into its list items
        val customViewListTexts = l10n.pushPromotion.getString("pushPromotion.uspList").asList()
        // Entries that are not resources read as ID 0, and recycle runs only after the IDs have
        // been copied into the list.
        val customViewListIcons =
            context.resources.obtainTypedArray(R.array.push_promotion_usp_icons).let { arr ->
                IntArray(arr.length()) { index ->
                    arr.getResourceId(index, 0)
                }.toList().also { arr.recycle() }
            }
        // zip pairs texts and icons by position and drops any surplus, so three texts and two
        // icons yield two USPs.
        return CustomViewData(
            customViewListTexts.zip(customViewListIcons).map {
                Usp(it.first, UspIconSource.StaticIcon(it.second))
            },
            customViewTitle
        )
    }
}
