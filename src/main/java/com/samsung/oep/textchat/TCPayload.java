/*
 * Describes a batch of changes to a message list. A payload holds an ordered list of items, and
 * each item names a start position, how many rows it covers, and one of the operation codes
 * declared here. mItems starts empty and is public and mutable, so callers append items to it
 * directly.
 */
package com.samsung.oep.textchat;

import java.util.ArrayList;
import java.util.List;

public class TCPayload {
    public static final int TYPE_OPERATION_INSERTED = 1;
    public static final int TYPE_OPERATION_UPDATED = 2;
    public static final int TYPE_OPERATION_DELETED = 3;
    public static final int TYPE_OPERATION_INSERTED_RANGE = 4;
    public static final int TYPE_OPERATION_SHOW_OPTIONS = 5;
    public static final int TYPE_OPERATION_HIDE_OPTIONS = 6;
    public static final int TYPE_OPERATION_SHOW_CARDS = 7;
    public static final int TYPE_OPERATION_SHOW_STEP = 8;
    public static final int TYPE_OPERATION_SCROLL_TO_TOP = 9;
    public static final int TYPE_OPERATION_REMOVE_OPTIONS = 10;

    public static final int TYPE_NOTIFY_DATASET_CHANGED = 11;
    public static final int TYPE_OPERATION_CLEAR = 12;

    /**
     * Items stay in the order they were appended; the constructor only creates the empty list.
     */
    public List<TCPayloadItem> mItems;

    public TCPayload() {
        mItems = new ArrayList<>();
    }

    /**
     * One change entry; all three fields are final, so an item cannot be edited after it is built.
     */
    public static class TCPayloadItem {
        public final int mCount;
        public final int mPosition;
        public final int mOperation;

        /**
         * Single-row form: mCount is fixed at 1, e.g. (5, TYPE_OPERATION_DELETED) describes one
         * row at position 5.
         */
        public TCPayloadItem(int position, int operation) {
            mPosition = position;
            mOperation = operation;
            mCount = 1;
        }

        /**
         * Multi-row form; count is stored as given with no range check, e.g. (4, 3,
         * TYPE_OPERATION_INSERTED_RANGE) starts at position 4 and covers 3 rows.
         */
        public TCPayloadItem(int position, int count, int operation) {
            mPosition = position;
            mOperation = operation;
            mCount = count;
        }
    }
}
