package com.renlara.sdk.ui.base.fragmemt;

import android.view.View;

/**
 * Fragment事物
 */
public abstract class FragmentTransaction{


    /**
     *
     * @param containerViewId view容器ID
     * @param fragment fragment对象
     * @param tag 唯一标记
     * @return FragmentTransaction对象
     */
    public abstract FragmentTransaction add(int containerViewId, SDKFragment fragment, String tag);


    /**
     *
     * @param container view容器
     * @param viewId viewid
     * @param fragment fragment对象
     * @param tag 唯一标记
     * @return FragmentTransaction对象
     */
    public abstract FragmentTransaction add(View container,int viewId,SDKFragment fragment,String tag);

    /**
     * 设置动画
     * @param enter
     * @param exit
     * @return FragmentTransaction对象
     */
    public abstract FragmentTransaction setCustomAnimations(int enter, int exit);

    /**
     * 隐藏
     * @param fragment fragment对象
     * @return FragmentTransaction对象
     */
    public abstract FragmentTransaction hide(SDKFragment fragment);

    /**
     * 显示
     * @param fragment fragment对象
     * @return FragmentTransaction对象
     */
    public abstract FragmentTransaction show(SDKFragment fragment);

    /**
     * 提交
     */
    public abstract void commit();

    /**
     * 根据tag找到fragment
     * @param tag
     * @return fragment对象
     */
    public abstract SDKFragment findFragmentByTag(String tag);
}
