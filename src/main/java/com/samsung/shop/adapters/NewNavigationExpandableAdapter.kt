/*
 * Feeds a two-level navigation menu to an ExpandableListView, where each group is a MenuItem2
 * taken by position from list and its children are the MenuItem2 list that map holds for that
 * group. Group and child rows are inflated from separate layouts, given their titles and restyled
 * through applyFontToMenuItem. A group row also shows an arrow only when it has children, plus its
 * icon and, for the "epds" key, a trailing marker controlled by epdsPromo. setData and
 * showEpdsMarker change these shared fields and then call notifyDataSetChanged, so the list
 * redraws from the new state.
 */
package com.samsung.shop.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan
import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.global.`in`.R
import core.common.navigation.menu.MenuItem2

class NewNavigationExpandableAdapter(
    val context: Context,
    var map: HashMap<MenuItem2, List<MenuItem2>>,
    var list: List<MenuItem2>,
    var epdsPromo: Boolean
) :
    BaseExpandableListAdapter() {

    /**
     * Replaces both collections with empty ones, so after the refresh getGroupCount and
     * getChildrenCount report zero.
     */
    fun setData() {
        map = hashMapOf()
        list = arrayListOf()
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Throws when the group has no entry in map, but the list only asks for child positions
        // below getChildrenCount, and that count is zero for such groups.
        return map[list[groupPosition]]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is only the child position, which is unique within one group, and hasStableIds
        // returns false, so ids are not relied on across data changes.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        if (view == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.new_drawer_item_child_title, null)
        }

        val tvTitle = view?.findViewById<TextView>(R.id.header_title)
        val menuChild = getChild(groupPosition, childPosition) as MenuItem2

        // The title must be set before applyFontToMenuItem, because that method restyles whatever
        // text the view already holds.
        tvTitle!!.text = menuChild.getTitle()

        val textTypeface: Typeface = FontUtils2.getOne400Typeface()
        applyFontToMenuItem(textTypeface, tvTitle)

        return view!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each guard yields zero: an empty map, a null or empty list, or no map entry for this
        // group. For example, a group whose key is missing from map gets a row with no arrow.
        return if (map.size > 0) {
            if (list.isNullOrEmpty()) {
                0
            } else {
                if (map[list[groupPosition]] == null) {
                    0
                } else {
                    if (map[list[groupPosition]] != null) {
                        map[list[groupPosition]]!!.size
                    } else {
                        0
                    }
                }
            }
        } else {
            0
        }
    }

    override fun getGroup(groupPosition: Int): Any {
        return list[groupPosition]
    }

    /**
     * The count comes from map while getGroup indexes list, so list must hold at least map.size
     * items for every group position to resolve.
     */
    override fun getGroupCount(): Int {
        return map.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        if (view == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.new_drawer_item_group_title, null)
        }

        val headerIcon = view?.findViewById<ImageView>(R.id.header_icon)
        val headerArrow = view?.findViewById<ImageView>(R.id.right_icon)
        val tvTitle = view?.findViewById<TextView>(R.id.header_title)
        val menuGroup = getGroup(groupPosition) as MenuItem2
        tvTitle!!.text = menuGroup.getTitle()

        val textTypeface: Typeface = FontUtils2.getOne400Typeface()
        applyFontToMenuItem(textTypeface, tvTitle)

        if (getChildrenCount(groupPosition) > 0) {
            headerArrow?.visibility = View.VISIBLE
        } else {
            headerArrow?.visibility = View.GONE
        }
        if (isExpanded) {
            headerArrow?.setImageResource(R.drawable.ic_arrow_nav_up)
        } else {
            headerArrow?.setImageResource(R.drawable.ic_arrow_nav_down)
        }

        // A non-zero resource id wins over a drawable. With neither, a recycled row keeps whatever
        // icon it showed before.
        if (menuGroup.getIconRes() != 0) {
            headerIcon!!.setImageDrawable(context.getDrawable(menuGroup.getIconRes()))
        } else if (menuGroup.getIcon() != null) {
            headerIcon!!.setImageDrawable(menuGroup.getIcon())
        }

        if (menuGroup.getKey() == "epds") {
            if (epdsPromo) tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.epds_mark,
                0
            ) else tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        } else {
            // The end drawable is cleared for every other group so that a recycled row does not
            // carry the marker over.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }

        return view!!
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    fun showEpdsMarker(isPromoTime: Boolean) {
        epdsPromo = isPromoTime
        notifyDataSetChanged()
    }

    private fun applyFontToMenuItem(typeface: Typeface, itemName: TextView) {
        // The span covers the whole current text, and the inclusive flags extend it over text
        // inserted at either end.
        val mNewTitle = SpannableString(itemName.text)
        mNewTitle.setSpan(
            TypefaceSpan("", typeface),
            0,
            mNewTitle.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        itemName.text = mNewTitle
    }
}
