package com.renlara.sdk.ui.base.fragmemt;

import com.renlara.sdk.ui.base.SDKFragmentDialogContent;

/**
 * A page that holds a stack of pages of its own, inside the ViewGroup that fragmentLayout()
 * names in its layout. Its navigation methods work on that inner stack; its children are made
 * with this as their innerFragment.
 */
public abstract class SDKInnerFragment extends SDKFragment implements FragmentManager.FragmentCreator {

    /**
     * The inner stack is separate from the one of the dialog content that holds this page.
     */
    private FragmentManager fragmentManager;

    public SDKInnerFragment(SDKFragmentDialogContent content) {
        super(content);
    }

    /**
     * @return the id of the inner page container
     */
    public abstract int fragmentLayout();

    @Override
    public abstract SDKFragment createFragment(int tag);

    public FragmentManager getFragmentManager() {
        if (fragmentManager == null) {
            // Built on first use; the container with fragmentLayout()'s id must sit in this page's
            // own view and be a ViewGroup.
            fragmentManager = new FragmentManager(findViewById(fragmentLayout()), this);
        }
        return fragmentManager;
    }

    public int getTaskSize() {
        return getFragmentManager().getTaskSize();
    }

    /**
     * Navigates the inner stack, not the content's.
     */
    @Override
    public void proceedFragment(int tagId) {
        getFragmentManager().proceed(tagId);
    }

    @Override
    public int backFragment() {
        // Returns -1 and changes nothing when the inner stack has fewer than two pages.
        return getFragmentManager().back();
    }

    @Override
    public void clearTaskAndProceed(int tagId) {
        getFragmentManager().clearAndProceed(tagId);
    }

    @Override
    public void clearTaskAndback(int prevTagId) {
        getFragmentManager().clearAndBack(prevTagId);
    }
}
