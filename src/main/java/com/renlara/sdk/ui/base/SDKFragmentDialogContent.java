package com.renlara.sdk.ui.base;

import android.app.Activity;

import com.renlara.sdk.ui.base.fragmemt.FragmentManager;
import com.renlara.sdk.ui.base.fragmemt.SDKFragment;

/**
 * A dialog content whose pages are SDKFragments kept in a stack, inside the ViewGroup that
 * fragmentLayout() names; each page is made by createFragment(index) and tagged by its index.
 */
public abstract class SDKFragmentDialogContent extends SDKDialogContent implements FragmentManager.FragmentCreator {

    private FragmentManager fragmentManager;

    public SDKFragmentDialogContent(Activity activity) {
        super(activity);
    }

    /**
     * @return the id of the page container in this content's layout
     */
    public abstract int fragmentLayout();

    /**
     * @return the page for index, or null for an index this content does not know
     */
    @Override
    public abstract SDKFragment createFragment(int index);

    public FragmentManager getFragmentManager() {
        if (fragmentManager == null) {
            // Built on first use from this content's view; the view with fragmentLayout()'s id
            // must be a ViewGroup, or the cast fails.
            fragmentManager = new FragmentManager(findViewById(fragmentLayout()), this);
        }
        return fragmentManager;
    }

    public void proceedFragment(int index) {
        getFragmentManager().proceed(index);
    }

    /**
     * Returns -1 and changes nothing when only one page is on the stack.
     */
    public int backFragment() {
        return getFragmentManager().back();
    }

    public void clearTaskAndProceed(int index) {
        getFragmentManager().clearAndProceed(index);
    }

    /**
     * Returns to prevIndex if it is on the stack, or starts over with it.
     */
    public void clearTaskAndBack(int prevIndex) {
        getFragmentManager().clearAndBack(prevIndex);
    }

    /**
     * 0 before any page is shown.
     */
    public int getTaskSize() {
        return getFragmentManager().getTaskSize();
    }

    /**
     * Null when no page is on the stack.
     */
    public SDKFragment getCurrentFragment() {
        return getFragmentManager().getCurrentFragment();
    }

    /**
     * Called with each page's title when it is created or refreshed; no title is shown here.
     */
    public void changeTitleName(String titleName) {
    }
}
