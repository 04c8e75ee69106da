/* Stand-in for the balloon tooltip library (not served here): hears a click on a balloon. See Balloon. */
package com.skydoves.balloon;

import android.view.View;

public interface OnBalloonClickListener {
    void onBalloonClick(View view);
}
