/*
 * A page view for a dialog host: the content-taking constructor inflates the subclass layout
 * through onCreateView and adds it, which makes onViewAdded post onCreate to run later. onCreate
 * and onRefresh push getTitle to the host's title. Navigation calls go either to the shared
 * content host or to an optional innerFragment that holds nested pages. Touch events go through a
 * multi-touch listener that reports clicks to onTouchClick.
 */
package com.renlara.sdk.ui.base.fragmemt;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renlara.sdk.ui.base.SDKFragmentDialogContent;
import com.renlara.sdk.utils.OnMultiTouchListener;

/**
 * fragment基类
 */
public class SDKFragment extends FrameLayout implements View.OnTouchListener{


    /**
     * 父级菜单
     */
    protected  SDKFragmentDialogContent content;
    protected SDKInnerFragment innerFragment;
    /**
     * Only changed through setAdded; this class never sets it by itself.
     */
    private boolean isAdded;
    /**
     * Turns raw touch events passed in by onTouch into onTouchClick calls on this fragment, so
     * subclasses override onTouchClick rather than onTouch.
     */
    private final OnMultiTouchListener multiTouchListener = new OnMultiTouchListener(){
        @Override
        public void onTouchClick(View view) {
            SDKFragment.this.onTouchClick(view);
        }
    };
    public SDKFragment(Context context) {
        super(context);
    }

    public SDKFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造器
     * @param content
     */
    public SDKFragment(SDKFragmentDialogContent content,SDKInnerFragment innerFragment){
       // The chained constructor inflates and adds the view before innerFragment is assigned, but
       // onCreate is posted, so it still sees innerFragment set.
       this(content);
        this.innerFragment = innerFragment;

    }
    /**
     * 构造器
     * @param content
     */
    public SDKFragment(SDKFragmentDialogContent content){
       this(content.getActivity());
        this.content = content;
        View view = onCreateView(LayoutInflater.from(getContext()));
        // The layout editor's preview skips adding the inflated view, so onViewAdded and onCreate
        // are not triggered there.
        if(view != null && !this.isInEditMode()){
            addView(view);
        }

    }


    /**
     * 创建视图
     * @param inflater view生成器
     * @return
     */
    public View onCreateView(LayoutInflater inflater) {return null;}


    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        // A Handler built with no looper posts to the current thread's looper, so onCreate runs
        // after the constructor chain, including subclass field setup, has finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once for each child added, not once per fragment, so adding two views calls
                // onCreate twice.
                onCreate(child);
            }
        },0);

    }

    /**
     * 获取标题
     * @return
     */
    public String getTitle(){return "";}

    /**
     * 创建
     * @param view 塞入view
     */
    public void onCreate(View view){
        content.changeTitleName(getTitle());

    }

    /**
     * 监听点击事件
     * @param view 点击的view
     */
    public void onTouchClick(View view){}


    /**
     * 每一次刷新，手动调用
     */
    public void onRefresh(){
        content.changeTitleName(getTitle());

    }

    /**
     * 是否加入
     * @return
     */
    public boolean isAdded(){
        return isAdded;
    }

    /**
     * 设置是否加入
     * @param added
     */
    public void setAdded(boolean added){
            isAdded = added;
    }

    /**
     * 根据tag 找到fragment
     * @param strName
     * @return
     */
    protected SDKFragment getFragmentByTag(String strName){
       // Searches the outer host's manager, unlike getInnerFragmentByTag.
       return content.getFragmentManager().findFragmentByTag(strName);
    }

    /**
     * 找到内部fragment
     * @param strName
     * @return
     */
    public SDKFragment getInnerFragmentByTag(String strName) {
        // With no inner container, the inner helpers return null here, -1 from backInnerFragment,
        // or do nothing.
        if(innerFragment==null) return null;
       return innerFragment.getFragmentManager().findFragmentByTag(strName);
    }

    /**
     * 跳去下一个fragment
     * @param tagId
     */
    public void proceedFragment(int tagId) {
        content.proceedFragment(tagId);
    }

    /**
     * 返回上一层fragment
     * @return
     */
    public int backFragment() {
        return content.backFragment();
    }

    /**
     * 清除Task
     */
    public void clearTaskAndProceed(int tagId) {
        content.clearTaskAndProceed(tagId);
    }

    /**
     * 清除Task
     */
    public void clearTaskAndback(int prevTagId){
        content.clearTaskAndBack(prevTagId);
    }

    /**
     * 设置内部fragment
     * @param index  内部fragment的索引
     */
    public void proceedInnerFragment(int index){
        if(innerFragment==null)return;
        innerFragment.proceedFragment(index);
    }

    /**
     * 切到上一个内部fragment
     */
    public int backInnerFragment(){
        if(innerFragment==null)return -1;
       return innerFragment.backFragment();
    }

    /**
     * 清除内部task 并且进行
     * @param index
     */
    public void clearInnerTaskAndProceed(int index) {
        if(innerFragment==null) return;
        innerFragment.clearTaskAndProceed(index);
    }

    /**
     * 清除内部task 并且返回
     * @param index
     */
    public void clearInnerTaskAndback(int index) {
        if(innerFragment==null) return;
        innerFragment.clearTaskAndback(index);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the listener's result, which decides whether the event is consumed.
        return multiTouchListener.onTouch(view,motionEvent);
    }
}
