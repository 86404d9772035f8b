/*
 * ImageView subclass with only the layout-inflation constructor; it draws nothing differently.
 */
package com.wellebex.ui.roundImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
