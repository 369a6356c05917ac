/*
 * Builds a horizontal bar in code: a square left image button, a centered white title taking the
 * remaining width, and a square right image button, on a fixed colored background. Both buttons
 * start invisible and become visible only through setLeftButtonImage or setRightButtonImage, which
 * also attach the click listener.
 */
package com.alveno.beautician.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: a left button, the title, a right button. A button shows only once
 * its image is set.
 */
public class SDSimpleTitleView extends LinearLayout {
    private final ImageView leftButton;
    private final TextView titleText;
    private final ImageView rightButton;

    public interface OnLeftButtonClickListener {
        void onLeftBtnClick(View button);
    }

    public interface OnRightButtonClickListener {
        void onRightBtnClick(View button);
    }

    public SDSimpleTitleView(Context context) {
        this(context, null);
    }

    public SDSimpleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#e21088"));
        // Side is 48dp in pixels, so 96 px at density 2; it sets the bar's minimum height and each
        // button's width.
        int side = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(side);
        leftButton = new ImageView(context);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        // INVISIBLE rather than GONE keeps the button's space, so the title stays centered even
        // when only one button is shown.
        leftButton.setVisibility(INVISIBLE);
        addView(leftButton, new LayoutParams(side, LayoutParams.MATCH_PARENT));
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(18);
        // A width of 0 with weight 1 gives the title all the width left between the two buttons.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightButton = new ImageView(context);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setVisibility(INVISIBLE);
        addView(rightButton, new LayoutParams(side, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftButtonImage(int imageId, final OnLeftButtonClickListener listener, Drawable background) {
        showButton(leftButton, imageId, background);
        // Each call replaces the previous click listener, so calling it again swaps the action.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftBtnClick(v);
            }
        });
    }

    public void setRightButtonImage(int imageId, final OnRightButtonClickListener listener, Drawable background) {
        showButton(rightButton, imageId, background);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightBtnClick(v);
            }
        });
    }

    private void showButton(ImageView button, int imageId, Drawable background) {
        button.setImageResource(imageId);
        // A null background keeps whatever background the button already has.
        if (background != null) {
            button.setBackground(background);
        }
        button.setVisibility(VISIBLE);
    }
}
