/*
 * Turns a button into a resend control: a click only notifies the listener, and the caller starts
 * the countdown with startTickWork. For the 60 seconds the button is disabled, shows the remaining
 * seconds and calls onTick each second. At the end it shows the text last given to
 * setmEnableString and is enabled again.
 */
package com.alveno.beautician.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * The "send code" button: a click asks the listener to send the code; startTickWork then counts
 * down 60 seconds, disabled, before the button can be used again.
 */
public class SDSendValidateButton extends Button {
    private static final int TICK_SECONDS = 60;
    private String mEnableString = "";
    private SDSendValidateButtonListener mListener;

    public interface SDSendValidateButtonListener {
        void onTick();

        void onClickSendValidateButton();
    }

    public SDSendValidateButton(Context context) {
        this(context, null);
    }

    public SDSendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if (mListener != null) {
                    mListener.onClickSendValidateButton();
                }
            }
        });
    }

    public void setmEnableString(String enableString) {
        mEnableString = enableString;
        setText(enableString);
    }

    public void setmListener(SDSendValidateButtonListener listener) {
        mListener = listener;
    }

    public void startTickWork() {
        setEnabled(false);
        new CountDownTimer(TICK_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 59,400 ms left shows 60秒 rather than 59秒.
                setText((millisUntilFinished + 999) / 1000 + "秒");
                if (mListener != null) {
                    mListener.onTick();
                }
            }

            @Override
            public void onFinish() {
                setText(mEnableString);
                setEnabled(true);
            }
        }.start();
    }
}
