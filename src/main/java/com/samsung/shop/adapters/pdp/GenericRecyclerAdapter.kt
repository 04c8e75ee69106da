/*
 * Binds every item of a plain list into one layout given at construction, using a data binding
 * variable set by numeric id. setItems replaces the whole list and redraws every row, because
 * there is no diffing. The companion holds two binding adapters: one sets a view's selected state,
 * and one turns a drawable name into an image.
 */
package com.samsung.shop.adapters.pdp

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class GenericRecyclerAdapter(
    private var dataList: List<Any>,
    val layout: Int,
) : RecyclerView.Adapter<GenericRecyclerAdapter.GenericViewHolder>() {

    override fun getItemCount() = dataList.size

    fun setItems(listItems: List<Any>) {
        this.dataList = listItems
        notifyDataSetChanged()
    }

    /**
     * setVariable only schedules the binding, so the row's views update on the next frame.
     */
    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        val data = dataList[position]
        // 5 is the generated data binding variable id
        holder.viewBinding.setVariable(5, data)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layout,
            parent,
            false
        )
        return GenericViewHolder(viewBinding)
    }

    /**
     * All rows share the one layout, so viewType is never read.
     */
    inner class GenericViewHolder(var viewBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    companion object {
        @JvmStatic
        @BindingAdapter("isSelected")
        fun setViewSelected(view: View, isSelected: Boolean) {
            view.isSelected = isSelected
        }

        @JvmStatic
        @BindingAdapter("app:src")
        fun setImageResource(imageView: ImageView, imageResource: String) {
            // Any exception from the lookup or from setting the image is caught and logged, so
            // binding goes on with the view's image left unset.
            try {
                imageView.setImageResource(imageView.context.resources.getIdentifier(imageResource, "drawable", imageView.context.packageName))
            }
            catch (e:Exception){
                e.printStackTrace()
                Log.d("TAG", "" + Unit)
            }
        }
    }
}
