/*
 * Binds product cursor rows to list items, reading each column by the product DAO's column name,
 * so a cursor may carry any subset of them. The adapter never closes a cursor: swapCursor hands
 * the old one back to the caller. Each bind copies the row's ids onto the holder, which the action
 * handler receives on tap, and setAnimation fades in only positions beyond those already shown.
 */
package com.samsung.ecomm.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.commons.ui.util.EcommPicasso;
import com.samsung.ecomm.commons.ui.view.ActionHandler;
import com.samsung.ecomm.commons.ui.widget.BaseViewHolder;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;

/**
 * A list of catalogue rows read from a cursor of products (categories): each row shows the
 * product's name and image, carries its id, type and category, and hands a tap to the action
 * handler. Rows slide in the first time they are shown.
 */
public class CursorRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Cursor cursor;
    protected final ActionHandler actionHandler;
    protected final Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate. swapCursor does
     * not reset it.
     */
    private int lastAnimatedPosition = -1;

    public CursorRecyclerAdapter(Cursor cursor, ActionHandler actionHandler, Context context) {
        this.cursor = cursor;
        this.actionHandler = actionHandler;
        this.context = context;
    }

    /** Puts the new cursor in place of the old one (returned, not closed) and redraws. */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            // Null for the same cursor means there is nothing to close, and no redraw is done.
            return null;
        }
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return R.id.recycler_category_item_id;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, since the parent only supplies layout params.
        // Title and image views are looked up once here and kept on the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_category_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(viewType, view);
        holder.title = (TextView) view.findViewById(R.id.category_title);
        holder.image = (ImageView) view.findViewById(R.id.category_image);
        holder.kind = "Category";
        return holder;
    }

    protected void setAnimation(View viewToAnimate, int position) {
        // Scrolling back to lower positions replays nothing, because only positions above the mark
        // animate.
        if (position > lastAnimatedPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.fade_in));
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // A missing cursor or an unreachable position clears the recycled holder, so no id, text,
        // image or tap action from an earlier row survives.
        if (cursor == null || !cursor.moveToPosition(position)) {
            holder.productId = null;
            holder.title.setText(null);
            holder.image.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.productId = string(ProductDao.Properties.ProductId.columnName);
        holder.productType = string(ProductDao.Properties.ProductType.columnName);
        holder.productCategory = string(ProductDao.Properties.ProductCategory.columnName);
        String displayName = string(ProductDao.Properties.ProductDisplayName.columnName);
        // The display name wins; the plain name is used when that column is absent or null.
        holder.title.setText(displayName != null ? displayName : string(ProductDao.Properties.ProductName.columnName));
        String imageUrl = string(ProductDao.Properties.ProductImageUrl.columnName);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            EcommPicasso.loadImage(holder.image.getContext(), holder.image, imageUrl);
        } else {
            // Clearing keeps a recycled view from showing the previous row's picture.
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (actionHandler != null) {
                actionHandler.handleClick(holder);
            }
        });
        setAnimation(holder.itemView, position);
    }

    private String string(String column) {
        int index = cursor.getColumnIndex(column);
        // A column the cursor lacks reads as null instead of throwing.
        return index < 0 ? null : cursor.getString(index);
    }
}
