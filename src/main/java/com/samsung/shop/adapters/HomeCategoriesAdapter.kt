/*
 * Shows a vertical list of collapsible category groups, each with a heading and a three-column
 * grid of that group's items. One expanded flag per row is kept in isDisplayed, which runs
 * parallel to list. onBindViewHolder reads the flag and draws the group in its final state without
 * animating the grid. A tap on a row flips the flag in expandCollapseGroup and animates the views
 * that are already bound. showSelected and expandAll set flags from outside and ask the
 * RecyclerView to rebind the affected rows. Headings come from categoriesMap and grid contents
 * come from map, both looked up by the key at the row's position.
 */
package com.samsung.shop.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import commerce.shop.app.common.data.model.ProductPlanInfo as CategoryItem
import app.common.ui.anim.ExpandCollapseAnimations
import com.samsung.ecomm.commons.ui.view.ItemClickListener as OnItemClickListener
import com.samsung.ecomm.global.`in`.R
import java.util.Collections

class HomeCategoriesAdapter(
    val context: Context,
    var map: Map<String, List<CategoryItem>>,
    var list: List<String>,
    var categoriesMap: Map<String, String>,
    var clickLstr: OnItemClickListener,
    val adapterType: Int
) : RecyclerView.Adapter<HomeCategoriesAdapter.HomeViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Holds true when the group at that position is expanded. It is filled only once, at
     * construction, so its size matches list as it was at that moment.
     */
    var isDisplayed: MutableList<Boolean> = ArrayList()
    private val VIEW_ALL = "view_all"

    init {
        setVisibility()
    }

    // Every category starts collapsed.
    fun setVisibility() {
        val size = list.size.minus(1)
        for (i in 0..size) {
            isDisplayed.add(false)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val key = list[position]
        holder.tvHeading.text =  categoriesMap[key]
        // Rows are recycled, so the divider added by an earlier bind is removed first. Without
        // this step, every rebind would add another divider to the inner grid.
        if (holder.recyclerView.itemDecorationCount > 0) {
            if (holder.recyclerView.getItemDecorationAt(0) != null) {
                holder.recyclerView.removeItemDecorationAt(0)
            }
        }
        holder.recyclerView.adapter = null
        val layout = GridLayoutManager(context, 3)
        holder.recyclerView.layoutManager = layout
        val decorator = DividerItemDecoration(
            holder.recyclerView.context,
            DividerItemDecoration.HORIZONTAL
        )
        // The !! throws if the divider drawable cannot be obtained.
        decorator.setDrawable(holder.recyclerView.context?.getDrawable(R.drawable.horizontal_divider_grid)!!)
        holder.recyclerView.addItemDecoration(decorator)
        holder.recyclerView.setHasFixedSize(true)
        // This local list shadows the property, so the property is reached through this.list. The
        // result is the group's items, or null when the key has no entry in map.
        val list = map[this.list[position]]
        holder.recyclerView.adapter = list?.let {
            SubCategoriesGridAdapter(context, it, clickLstr)
        }
        // Only the arrow gets an animation here, and it has zero length, so the arrow points to
        // the open position right away.
        if (isDisplayed[position]) {
            holder.recyclerView.visibility = View.VISIBLE
            setTitleTypeFace(holder.tvHeading, true)
            holder.dropDownImage.startAnimation(ExpandCollapseAnimations.expandArrow(0))
        } else {
            holder.recyclerView.visibility = View.GONE
            setTitleTypeFace(holder.tvHeading, false)
        }
        holder.itemView.setOnClickListener {
            expandCollapseGroup(position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val itemView = layoutInflater.inflate(R.layout.home_categories_list_item, parent, false)
        return HomeViewHolder(itemView)
    }

    inner class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.level_one_categories_recycler)
        var tvHeading: TextView = itemView.findViewById(com.samsung.chatbot.R.id.header_title)
        var dropDownImage: ImageView = itemView.findViewById(R.id.expand_drop_down)
    }


    /**
     * Passing the view_all key expands every group and rebinds all rows. Any other id is looked up
     * in list, and only that row is expanded and rebound; an id not in list changes nothing. For
     * example, with list = [a, b, c], showSelected("b") sets isDisplayed[1] and rebinds row 1.
     * This method opens groups and never closes them.
     */
    fun showSelected(categoryId: String) {
        if (categoryId == VIEW_ALL) {
            Collections.replaceAll(isDisplayed, false, true)
            notifyDataSetChanged()
        } else {
            val index = list.indexOf(categoryId)
            if (index >= 0) {
                isDisplayed[index] = true
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The flag is flipped first, and then the holder's views are animated over 250 ms. When
     * collapsing, the grid stays visible until the animation ends so the shrink can be seen; only
     * then is it hidden and the heading set to regular. When expanding, the grid is shown and the
     * heading bolded as the animation starts.
     */
    private fun expandCollapseGroup(clickedGroupId: Int, holder: HomeViewHolder) {
        if (isDisplayed[clickedGroupId]) {
            isDisplayed[clickedGroupId] = false
            val scaleAnimation = ExpandCollapseAnimations.collapse(250)
            scaleAnimation.setAnimationListener(object: Animation.AnimationListener{

                override fun onAnimationStart(animation: Animation?) {
                }
                override fun onAnimationEnd(animation: Animation?) {
                    holder.recyclerView.visibility = View.GONE
                    setTitleTypeFace(holder.tvHeading, false)
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            holder.recyclerView.startAnimation(scaleAnimation)
            holder.dropDownImage.startAnimation(ExpandCollapseAnimations.collapseArrow(250))
        } else {
            isDisplayed[clickedGroupId] = true
            val scaleAnimation = ExpandCollapseAnimations.expand(250)
            scaleAnimation.setAnimationListener(object: Animation.AnimationListener{

                override fun onAnimationStart(animation: Animation?) {
                   holder.recyclerView.visibility = View.VISIBLE
                    setTitleTypeFace(holder.tvHeading, true)
                }
                override fun onAnimationEnd(animation: Animation?) {
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            holder.recyclerView.startAnimation(scaleAnimation)
            holder.dropDownImage.startAnimation(ExpandCollapseAnimations.expandArrow(250))
        }
    }

    val displaying = Unit

    /**
     * Opens every group and rebinds each row one at a time. With an empty list the range is 0..-1,
     * so nothing happens.
     */
    fun expandAll() {
        val size = list.size.minus(1)
        for (i in 0..size) {
            isDisplayed[i] = true
            notifyItemChanged(i)
        }
    }

    /**
     * A bold heading marks an expanded group and a regular one marks a collapsed group. The font
     * resource and the style are set together.
     */
    fun setTitleTypeFace(txtView: TextView, isBold: Boolean) {
        if (isBold) {
            txtView.setTypeface(ResourcesCompat.getFont(context, R.font.samsungone_700), Typeface.BOLD)
        } else {
            txtView.setTypeface(ResourcesCompat.getFont(context, R.font.samsungone_400), Typeface.NORMAL)
        }
    }

}
