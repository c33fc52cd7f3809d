package com.renlara.sdk.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.ui.base.fragmemt.SDKFragment;
import com.renlara.sdk.ui.base.fragmemt.SDKInnerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SDKDialogContentTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A result page that counts its onCreate calls and the clicks on its button. */
    static class Page extends SDKDialogContent {
        int created;
        int clicks;

        Page(Activity activity) {
            super(activity);
        }

        @Override
        public int createView() {
            return ResourceUtil.getLayoutId(getActivity(), "cg_dialog_result");
        }

        @Override
        public void initView() {
            findViewById(ResourceUtil.getId(getActivity(), "btn_confirm")).setOnTouchListener(this);
        }

        @Override
        public void onCreate(View view) {
            created++;
        }

        @Override
        public void onTouchClick(View view) {
            clicks++;
        }
    }

    /** A page of a fragment content, titled by its index. */
    static class Leaf extends SDKFragment {
        private final String title;

        Leaf(SDKFragmentDialogContent content, SDKInnerFragment innerFragment, int index) {
            super(content, innerFragment);
            title = "p" + index;
        }

        @Override
        public View onCreateView(LayoutInflater inflater) {
            return inflater.inflate(ResourceUtil.getLayoutId(getContext(), "cg_dialog_result"), null);
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    static class Inner extends SDKInnerFragment {
        Inner(SDKFragmentDialogContent content) {
            super(content);
        }

        @Override
        public View onCreateView(LayoutInflater inflater) {
            return inflater.inflate(ResourceUtil.getLayoutId(getContext(), "cg_fragment_change_binding"), null);
        }

        @Override
        public int fragmentLayout() {
            return ResourceUtil.getId(getContext(), "change_binging_inner_fragment");
        }

        @Override
        public SDKFragment createFragment(int tag) {
            return new Leaf(content, this, tag);
        }
    }

    /** Pages 1 to 8 are leaves, page 9 holds an inner stack. */
    static class Pages extends SDKFragmentDialogContent {
        final List<String> titles = new ArrayList<>();

        Pages(Activity activity) {
            super(activity);
        }

        @Override
        public int createView() {
            return ResourceUtil.getLayoutId(getActivity(), "cg_dialog_bind_phone");
        }

        @Override
        public void initView() {
        }

        @Override
        public int fragmentLayout() {
            return ResourceUtil.getId(getActivity(), "fragment_phone_bind");
        }

        @Override
        public SDKFragment createFragment(int index) {
            return index == 9 ? new Inner(this) : new Leaf(this, null, index);
        }

        @Override
        public void changeTitleName(String titleName) {
            titles.add(titleName);
        }
    }

    private static void click(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void contentIsShownSwappedAndDismissedInOneDialog() {
        Page first = new Page(activity);
        Page second = new Page(activity);
        Page third = new Page(activity);
        first.show();
        SDKDialog dialog = (SDKDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, first.created);
        click(first.findViewById(ResourceUtil.getId(activity, "btn_confirm")));
        assertEquals(1, first.clicks);

        first.jumpToDialog(second);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(first.getView().getParent());
        assertNotNull(second.getView().getParent());
        assertEquals(1, second.created);

        // the first content was swapped out, yet still drives the same dialog
        first.jumpToDialog(third);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(second.getView().getParent());
        assertNotNull(third.getView().getParent());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        second.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fragmentContentKeepsAStackOfPages() {
        Pages content = new Pages(activity);
        content.show();
        content.clearTaskAndProcess(1);
        SDKFragment one = content.getCurrentFragment();
        content.proceeFragment(2);
        SDKFragment two = content.getCurrentFragment();
        assertEquals(2, content.getTaskSize());
        assertEquals(View.GONE, one.getVisibility());

        assertEquals(1, content.backFragment());
        assertSame(one, content.getCurrentFragment());
        assertEquals(View.VISIBLE, one.getVisibility());
        assertNull(two.getParent());
        assertEquals("p1", content.titles.get(content.titles.size() - 1));

        content.proceeFragment(2);
        content.proceeFragment(3);
        content.clearTaskAndBack(1);
        assertEquals(1, content.getTaskSize());
        assertSame(one, content.getCurrentFragment());

        content.clearTaskAndProcess(3);
        assertEquals(1, content.getTaskSize());
        assertNull(one.getParent());

        content.proceeFragment(9);
        Inner inner = (Inner) content.getCurrentFragment();
        inner.proceeFragment(1);
        SDKFragment child = inner.getFragmentManager().getCurrentFragment();
        child.processInnerFragment(2);
        assertEquals(2, inner.getTaskSize());
        assertEquals(1, child.backInnerFragment());
        assertEquals(1, inner.getTaskSize());
        assertEquals(2, content.getTaskSize());
    }
}
