package com.renlara.sdk.ui.base.fragmemt;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the pages of one container: each page is an SDKFragment added under a tag (its index as
 * text) and shown or hidden through its visibility, and the indexes shown in turn form a stack.
 * The pages under the top stay hidden and are reused; a page that leaves the stack is removed.
 */
public class FragmentManager {

    /**
     * Makes the page for an index, or gives null for an index it does not know.
     */
    public interface FragmentCreator {
        SDKFragment createFragment(int index);
    }

    private final ViewGroup container;
    private final FragmentCreator creator;
    /**
     * fragments maps a tag to its page. task holds indexes with the top last, each index at most
     * once.
     */
    private final Map<String, SDKFragment> fragments = new HashMap<>();
    private final LinkedList<Integer> task = new LinkedList<>();

    public FragmentManager(ViewGroup container, FragmentCreator creator) {
        this.container = container;
        this.creator = creator;
    }

    public SDKFragment findFragmentByTag(String tag) {
        return fragments.get(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new Transaction();
    }

    public int getTaskSize() {
        return task.size();
    }

    public SDKFragment getCurrentFragment() {
        // The last index in task is the page on top.
        return task.isEmpty() ? null : findFragmentByTag(String.valueOf(task.getLast()));
    }

    /**
     * Puts the page for index on top: a kept page is shown and refreshed, otherwise a new one is
     * added; the page below is hidden. An index with no page changes nothing.
     */
    public void proceed(int index) {
        String tag = String.valueOf(index);
        SDKFragment next = findFragmentByTag(tag);
        boolean kept = next != null;
        FragmentTransaction transaction = beginTransaction();
        if (kept) {
            transaction.show(next);
        } else {
            next = creator.createFragment(index);
            // The stack and the pages are left untouched, and nothing is committed.
            if (next == null) {
                return;
            }
            transaction.add(container.getId(), next, tag);
        }
        // Read before the stack changes. The current != next check leaves a page that is already
        // on top shown and refreshed, not hidden.
        SDKFragment current = getCurrentFragment();
        if (current != null && current != next) {
            transaction.hide(current);
        }
        // Integer.valueOf makes this remove by value; remove(int) would remove by position.
        // Example: [1, 2, 3] after proceed(1) becomes [2, 3, 1], and page 2 stays hidden and kept.
        task.remove(Integer.valueOf(index));
        task.add(index);
        // Runs the add or show step, then the hide step, in that order.
        transaction.commit();
        // Only a reused page is refreshed, after it is visible again; a new page gets no
        // onRefresh.
        if (kept) {
            next.onRefresh();
        }
    }

    /**
     * Removes the top page and shows the one below.
     *
     * @return the index now on top, or -1 when there is no page below the top
     */
    public int back() {
        // Example: [1, 2, 3] removes page 3 and returns 2. With fewer than two pages it returns -1
        // and changes nothing.
        return task.size() < 2 ? -1 : backTo(task.get(task.size() - 2));
    }

    public void clearAndProceed(int index) {
        // Every page is removed, including the top, so the page for index is always built fresh.
        while (!task.isEmpty()) {
            remove(task.removeLast());
        }
        proceed(index);
    }

    /**
     * Removes the pages above index and shows that page again; with index not on the stack it
     * acts as clearAndProceed.
     */
    public void clearAndBack(int index) {
        // index is boxed to Integer here, and contains compares it by value.
        if (task.contains(index)) {
            backTo(index);
        } else {
            clearAndProceed(index);
        }
    }

    /**
     * Precondition: index is on the stack; both callers make sure of it.
     */
    private int backTo(int index) {
        // getLast() is unboxed against the int, so the comparison is by value, not by reference.
        while (task.getLast() != index) {
            remove(task.removeLast());
        }
        SDKFragment page = findFragmentByTag(String.valueOf(index));
        // Pages above were removed from their parent, so there is nothing to hide; a new
        // transaction has no animations set.
        beginTransaction().show(page).commit();
        page.onRefresh();
        return index;
    }

    private void remove(int index) {
        // An index with no page is skipped.
        SDKFragment fragment = fragments.remove(String.valueOf(index));
        if (fragment == null) {
            return;
        }
        // The page is taken out of the view tree as well as out of the map.
        ViewParent parent = fragment.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(fragment);
        }
        fragment.setAdded(false);
    }

    /**
     * Collects its steps and runs them in order on commit; custom animations play on the pages it
     * adds, shows or hides.
     */
    private class Transaction extends FragmentTransaction {
        /**
         * Steps wait until commit. Enter and exit start at 0, which means no animation.
         */
        private final List<Runnable> steps = new ArrayList<>();
        private int enter;
        private int exit;

        @Override
        public FragmentTransaction add(int containerViewId, SDKFragment fragment, String tag) {
            return add(container, containerViewId, fragment, tag);
        }

        @Override
        public FragmentTransaction add(final View parent, final int viewId, final SDKFragment fragment, final String tag) {
            // The animations are read when the step runs, so setCustomAnimations still applies if
            // it is called after add.
            steps.add(() -> {
                ((ViewGroup) parent.findViewById(viewId)).addView(fragment);
                fragments.put(tag, fragment);
                fragment.setAdded(true);
                animate(fragment, enter);
            });
            return this;
        }

        @Override
        public FragmentTransaction setCustomAnimations(int enter, int exit) {
            this.enter = enter;
            this.exit = exit;
            return this;
        }

        @Override
        public FragmentTransaction hide(final SDKFragment fragment) {
            steps.add(() -> {
                animate(fragment, exit);
                fragment.setVisibility(View.GONE);
            });
            return this;
        }

        @Override
        public FragmentTransaction show(final SDKFragment fragment) {
            steps.add(() -> {
                fragment.setVisibility(View.VISIBLE);
                animate(fragment, enter);
            });
            return this;
        }

        @Override
        public void commit() {
            for (Runnable step : steps) {
                step.run();
            }
            // Cleared, so a second commit runs nothing.
            steps.clear();
        }

        @Override
        public SDKFragment findFragmentByTag(String tag) {
            return FragmentManager.this.findFragmentByTag(tag);
        }

        private void animate(View view, int anim) {
            // 0 means no animation; any other value must be an anim resource id.
            if (anim != 0) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
            }
        }
    }
}
