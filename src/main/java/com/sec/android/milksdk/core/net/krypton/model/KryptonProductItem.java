package com.sec.android.milksdk.core.net.krypton.model;

/** A catalogue product listed under its parent product (the account engine's products-by-parent list). */
public class KryptonProductItem {
}
