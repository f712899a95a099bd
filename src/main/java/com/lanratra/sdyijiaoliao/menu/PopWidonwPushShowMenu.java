/*
 * Shows a list of strings in a focusable popup whose rows report taps through the item listener
 * passed at construction. The constructor inflates the layout, binds the listener to its ListView,
 * and sets size and focus. It then hands the list to setData, which wraps it in a fresh
 * PullMenuAdapter. Later setData calls swap only the adapter, so the item listener stays in place.
 */
package com.lanratra.sdyijiaoliao.menu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;

import java.util.List;

/**
 * Focusable popup listing plain strings: the constructor's list, then any list given to setData.
 */
public class PopWidonwPushShowMenu extends PopupWindow{

	private View mView;
	private ListView lv_menu;
	private Context context;

	public PopWidonwPushShowMenu(Activity context,AdapterView.OnItemClickListener  item, int w, int h,List<String> data) {
		mView = context.getLayoutInflater().inflate(R.layout.pop_menu_screen_bids, null);
		// This is stored before setData runs, because setData passes it to the adapter to obtain a
		// LayoutInflater.
		this.context=context;
		lv_menu = (ListView) mView.findViewById(R.id.lv_menu);
		lv_menu.setOnItemClickListener(item);
		this.setContentView(mView);
		this.setWidth(w);
		this.setHeight(h);
		this.setFocusable(true); // 设置可获取焦点
		setData(data);
	}
    public void setData(List<String> data){
		PullMenuAdapter adapter=new PullMenuAdapter(context,data);
		this.setContentView(mView);
		lv_menu.setAdapter(adapter);
	}

	public class PullMenuAdapter extends BaseAdapter{
        private LayoutInflater inflater;
		private List<String> data;
		public PullMenuAdapter(Context context,List<String> list){
			this.data = list;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		/**
		 * The row's position doubles as its id.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered. A recycled row reuses the
			// TextView cached in its tag, so only setText runs for it.
			if (convertView == null) {
				// This logs the text of each row that needs a fresh inflation, not of recycled
				// rows.
				Log.e("yanob", data.get(position));
				convertView = inflater.inflate(R.layout.menu_list_text_item, null);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView.findViewById(R.id.tv_menu_name);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			holder.tv.setText(data.get(position));
			return convertView;
		}
	}

	public class ViewHolder {
		TextView tv;
	}
}
