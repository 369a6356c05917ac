package com.alveno.beautician.listener;

/**
 * 描述：监听隐藏和显示
 */
public interface IVisibleStateListener {
    /**
     * 隐藏自己对外开发的接口
     */
    void onHideView();

    /**
     * 显示自己对外开发的接口
     */
    void onShowView();

}
