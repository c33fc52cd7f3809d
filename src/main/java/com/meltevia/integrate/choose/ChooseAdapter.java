/*
 * Supplies list rows for a ChooseView, delegating the item count, row layout name, row contents
 * and click handling to a ChooseListener. Each row dims to half opacity while pressed; releasing
 * it restores full opacity, reports the position to the listener and dismisses the ChooseView.
 * setItemClickEnable turns this touch handling off. setListener must be called before the list
 * requests rows, since getCount and getView call the listener without a null check.
 */
package com.meltevia.integrate.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevia.integrate.util.ResourceUtil;

public class ChooseAdapter extends BaseAdapter{
	private Context context;
	private ChooseListener listener;
	private ChooseView chooseView;
	/**
	 * True by default, so rows react to touches until setItemClickEnable(false) is called.
	 */
	private boolean isItemTouch = true;
	public ChooseAdapter(Context context,ChooseView chooseView){
		this.context = context;
		this.chooseView = chooseView;
	}
	@Override
	public int getCount() {
		return listener.onItemCount();
	}
	@Override
	public Object getItem(int position) {
		// The item is the position itself, so callers map it to data through the listener.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled views skip inflation, but onModifyItem runs on every call, so the listener must
		// reset all row content for the new position.
		if(convertView == null){
			String layoutName = listener.onCreateItem(context);
			// The layout name from the listener is turned into a resource id by name.
			int layoutId = ResourceUtil.getLayoutId(context,layoutName);
			convertView = LayoutInflater.from(context).inflate(layoutId,null);
		}
		listener.onModifyItem(context,convertView,position);
		// A new touch listener is attached on every bind, replacing the old one, so a recycled
		// view reports its current position.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isItemTouch) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setAlpha(0.5f);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setAlpha(1f);
						listener.onItemClick(context, position);
						chooseView.dismiss();
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						// A cancelled gesture restores opacity without selecting.
						v.setAlpha(1f);
					}
				}
				// Returning false while disabled leaves the event to the list's default handling;
				// true consumes the whole gesture.
				return isItemTouch;
			}
		});
		return convertView;
	}

	/**
	 * 设置点击事件是否有效
	 * @param touch
	 */
	public void setItemClickEnable(boolean touch){
		this.isItemTouch = touch;
	}

	public void setListener(ChooseListener listener) {
		this.listener = listener;
	}
}
