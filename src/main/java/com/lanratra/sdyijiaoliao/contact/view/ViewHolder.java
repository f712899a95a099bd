package com.lanratra.sdyijiaoliao.contact.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Item holder stored in its convert view's tag, so a recycled row brings back its holder and view
 * cache.
 */
public class ViewHolder {



	private final SparseArray<View> mViews;

	private View mConvertView;
	private int mPostion;
	private Context mContext;
	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		mViews = new SparseArray<View>();
		this.mPostion = position;
		this.mContext = context;
		// Passing parent with attachToRoot false gives the row the parent's layout params and
		// leaves attaching to the list.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		mConvertView.setTag(this);
	}

	public int getmPosition() {
		return mPostion;
	}

	/** 
	 *   Get a ViewHolder object 
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		// A null convertView means there is no recycled row, so a new one is inflated. Otherwise
		// the holder saved in the tag is reused.
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.mPostion = position;
		return holder;
	}

	/** 
	 *  Through the viewId get the item View 
	 * @param viewId 
	 * @param <T>
	 * @return 
	 */
	public <T extends View> T getView(int viewId) {

		// findViewById runs only on the first request for an id; later calls read the SparseArray.
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked cast: the caller's type must match the real view, or the ClassCastException
		// appears at the call site.
		return (T) view;
	}
	
	/** 
	 * retrun converView object 
	 * @return 
	 */
	public View getConvertView() {

		return mConvertView;
	}

	/** 
	 *  set to TextView content 
	 * @param viewId &TextView id 
	 * @param text 
	 */
	public ViewHolder setText(int viewId, String text) {
		
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * Returns the TextView itself, so the caller can style it.
	 */
	public TextView setTextBg(int viewId) {

		return getView(viewId);
	}
}
