/*
 * Draws a vertical list of names that scrolls and slows to a stop on a chosen winner, or draws one
 * winner name centred with no motion. startLotteryWithAnimation checks the index, starts the
 * Scroller over five seconds and invalidates. Each onDraw then reads the current offset and asks
 * for another frame until the scroll finishes. After that, only the winning name is drawn and the
 * stored callback runs once. resetLottery returns to animated mode with no data, and
 * startLotteryWithoutAnimation switches onDraw to the static path.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.core.content.ContextCompat

internal class LotteryTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var onWinedListener: (() -> Unit)? = null

    private var isStarted: Boolean = false
    private var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var itemSpace: Float = 0f
    private var scrollY: Float = 0f
    private val scroller: Scroller
    private var isAnimation = false
    private var dataList: List<String> = emptyList()
    /**
     * -1 means no winner is set; lotteryWithAnimation draws the final name only when this is not
     * -1.
     */
    private var winnerIndex: Int = -1
    private var winner: String? = null

    init {
        scroller = Scroller(context, DecelerateInterpolator())
        isAnimation = true
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, WINNER_TEXT_SIZE, context.resources.displayMetrics)
        itemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_SPACE, context.resources.displayMetrics)
        textPaint.color = ContextCompat.getColor(context, android.R.color.black)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isAnimation) {
            lotteryWithAnimation(canvas)
        } else {
            lotteryWithoutAnimation(canvas)
        }
    }

    private fun lotteryWithAnimation(canvas: Canvas) {
        if (dataList.isEmpty()) return
        if (!isStarted) return
        val itemHeight = textPaint.textSize + itemSpace
        // computeScrollOffset moves the Scroller on by elapsed time, and postInvalidate schedules
        // the next frame, so redraws continue only while this returns true.
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.currY.toFloat()
            postInvalidate()
        }
        val x = width / 2f
        // Subtracting half of descent plus ascent (ascent is negative) puts the text's vertical
        // middle on the view's centre line.
        val y =
            height / 2.toFloat() - (textPaint.descent() + textPaint.ascent()) / 2

        // Once the scroll ends with a valid winner, only that name is drawn centred and the
        // listener fires once, on the first such redraw.
        if (scroller.isFinished && winnerIndex != -1) {
            canvas.drawText(dataList[winnerIndex], x, y, textPaint)
            val listener = onWinedListener
            onWinedListener = null
            listener?.invoke()
            return
        }
        for (index in dataList.indices) {
            // With scrollY at zero, item n has its baseline at itemHeight*(n+1.4); the scroll
            // moves every row up together.
            val offsetY = itemHeight * (index + ITEM_SPACE_RATE) - scrollY
            canvas.drawText(dataList[index], x, offsetY, textPaint)
        }
    }

    private fun lotteryWithoutAnimation(canvas: Canvas) {
        val x = width / 2f
        val y =
            height / 2.toFloat() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(winner ?: "", x, y, textPaint)
    }

    fun resetLottery() {
        isAnimation = true
        scrollY = 0f
        isStarted = false
        winnerIndex = -1
        dataList = emptyList()
    }

    fun startLotteryWithAnimation(dataList: List<String>, winnerIndex: Int, onWinedListener: () -> Unit) {
        isAnimation = true
        this.dataList = dataList
        val winnerPosition = winnerIndex
        this.winnerIndex = winnerPosition
        this.onWinedListener = onWinedListener
        // An empty list, an out-of-range index or a run already in progress goes to stopLottery,
        // which invokes the new callback at once.
        if (dataList.isEmpty() || winnerPosition < 0 || winnerPosition >= dataList.size || isStarted) {
            stopLottery()
        } else {
            isStarted = true
            scrollY = 0f
            val itemHeight = (textPaint.textSize + itemSpace).toInt()
            // The distance brings the winner's row near the centre: with itemHeight 21 and height
            // 101, winner 3 gives 63 - (50 - 10) = 23 pixels, using integer division.
            val distance = winnerPosition * itemHeight - (height / 2 - itemHeight / 2)
            scroller.startScroll(0, 0, 0, distance, SCROLL_ANIMATION_DURATION)
        }
        invalidate()
    }

    fun startLotteryWithoutAnimation(winner: String?) {
        isAnimation = false
        this.winner = winner
        invalidate()
    }

    fun stopLottery() {
        isStarted = false
        onWinedListener?.invoke()
    }

    companion object {
        private const val WINNER_TEXT_SIZE = 14f
        private const val ITEM_SPACE = 7f
        private const val ITEM_SPACE_RATE = 1.4f
        private const val SCROLL_ANIMATION_DURATION = 5000
    }
}
