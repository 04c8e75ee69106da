/*
 * Material text field that runs each key event through its own key dispatch before the input
 * method, which gets the event only if unhandled.
 */
package com.samsung.shop.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

class CustomEditText(context: Context, attributeSet: AttributeSet?): TextInputEditText(context, attributeSet)
{

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
           return super.dispatchKeyEvent(event)
    }
}
