/*
 * Builds a vertical list of TextViews from a header string and a list of item strings, each
 * rendered as HTML. Text sizes, color and item spacing come from the view's style attributes at
 * construction. setPaymentInfo then replaces the content by removing all children and rebuilding
 * them from the new data.
 */
package com.samsung.ecomm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;

import java.util.List;

public class PaymentInfoView extends LinearLayout {

   private float headerTextSize;
   private float itemTextSize;
   private float itemPadding;
   private int textColor;
   private List<String> items;
   private String headerText;

   public PaymentInfoView(Context context, AttributeSet attrs) {
      super(context, attrs);
      readStyle(context, attrs);
   }

   /**
    * Does nothing while items is null, as it is during construction, so no rows exist until
    * setPaymentInfo supplies a list; an empty list still yields the header if one is set.
    */
   private void populateViews() {
      if(items == null) {
         return;
      }

      if (headerText != null && headerText.length() > 0) {
         TextView header = new TextView(getContext());
         header.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
         header.setTextColor(textColor);
         header.setTypeface(FontUtils2.getHeaderTypeface());
         header.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
         header.setText(Html.fromHtml(headerText));
         addView(header);
      }

      for(int i = 0; i < items.size(); i++) {
         TextView item = new TextView(getContext());
         item.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
         item.setTextColor(textColor);
         // Only bottom padding separates items, and the pixel dimension is truncated to int, so
         // 12.7 becomes 12.
         item.setPadding(0, 0, 0, (int)itemPadding);
         item.setTypeface(FontUtils2.getItemTypeface());
         item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
         item.setText(Html.fromHtml(items.get(i)));
         addView(item);
      }
   }

   private void readStyle(Context context, AttributeSet attrs) {
      TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, com.samsung.ecomm.R.styleable.ProductPaymentOption, 0, 0);
      // Dimensions are read in pixels, which is why the TextViews use COMPLEX_UNIT_PX; missing
      // attributes default to 0.
      itemTextSize = arr.getDimension(R.styleable.ProductPaymentOption_itemTextSize, 0);
      textColor = arr.getColor(R.styleable.ProductPaymentOption_android_textColor, 0);
      itemPadding = arr.getDimension(R.styleable.ProductPaymentOption_itemPadding, 0);
      arr.recycle();

      // The header size comes from a fixed dimension resource rather than from the view's style.
      headerTextSize = getContext().getResources().getDimension(R.dimen.product_desc_payment_option_header_text_size);
      populateViews();
   }

   public void setPaymentInfo(List<String> items, String header) {
      this.items = items;
      headerText = header;

      // Clearing first keeps repeated calls from stacking duplicate rows.
      removeAllViews();
      populateViews();
   }
}
