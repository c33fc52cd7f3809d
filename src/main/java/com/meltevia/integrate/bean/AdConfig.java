/*
 * Holds the settings for one ad request: an ad id, the container view it goes into, a width and
 * height in the caller's units, and a role id, all set through the constructor and changeable
 * afterwards.
 */
package com.meltevia.integrate.bean;

import android.view.ViewGroup;

/**
 * desc: 广告属性
 */
public class AdConfig
{
    private String adId;
    /**
     * Holds a reference to the caller's view, so this object should not outlive the screen that
     * owns that view.
     */
    private ViewGroup viewGroup;
    private int width;
    private int height;
    private String roleId;


    /**
     * Stores the values exactly as given, with no checks for null or non-positive sizes.
     */
    public AdConfig(String adId, ViewGroup viewGroup, int width, int height, String roleId)
    {
        this.adId = adId;
        this.viewGroup = viewGroup;
        this.width = width;
        this.height = height;
        this.roleId = roleId;
    }


    public String getAdId()
    {
        return adId;
    }

    public void setAdId(String adId)
    {
        this.adId = adId;
    }

    public ViewGroup getViewGroup()
    {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup)
    {
        this.viewGroup = viewGroup;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }
}
