/*
 * Binds each grid cell to the cursor row at its position, reading the PRODUCT_NAME and PRODUCT_ID
 * columns. The click listener is built at bind time and carries that row's name and id into the
 * Bundle for the SUB_CATEGORIES page.
 */
package core.ui.ecomm.adapters

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.commons.ui.BasePanelHost
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys
import com.samsung.ecomm.global.`in`.R

/**
 * The side menu's grid of root categories, one cell a row of the category cursor (its name); a tap
 * opens the category's sub-categories on the panel host.
 */
class CategoryAdapter(
    private val context: Context,
    private val host: BasePanelHost?,
    private val cursor: Cursor
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.hum_menu_category_item, parent, false))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // A failed move leaves the recycled cell showing what it was last bound to, with its old
        // click listener.
        if (!cursor.moveToPosition(position)) return
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks either column.
        val name = cursor.getString(cursor.getColumnIndexOrThrow("PRODUCT_NAME"))
        val id = cursor.getString(cursor.getColumnIndexOrThrow("PRODUCT_ID"))
        holder.name.text = name
        holder.itemView.setOnClickListener {
            val args = Bundle()
            args.putString(BasePanelHost.toolbarTitleKey, name)
            args.putString(PanelExtraKeys.EXTRA_PRODUCT_ID, id)
            // With a null host the tap does nothing.
            host?.add(BasePanelHost.Page.SUB_CATEGORIES, args)
        }
    }

    /**
     * A closed cursor reports no items instead of throwing on count.
     */
    override fun getItemCount(): Int = if (cursor.isClosed) 0 else cursor.count

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
    }
}
