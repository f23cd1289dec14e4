package com.application.kidsnurseryrhymes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launchesacademy.kissassanbiae.R;

import java.util.ArrayList;

/**
 * Shows each GridItem_Activity in a cell inflated from the given layout. The column count stays 0
 * until MainActivity's layout listener sets it; once the item height is set, every cell takes it.
 */
public class GridAdapter_Activity extends ArrayAdapter<GridItem_Activity> {
	private final int layoutResourceId;
	private int mNumColumns = 0;
	private int mItemHeight = 0;

	public GridAdapter_Activity(Context context, int layoutResourceId,
			ArrayList<GridItem_Activity> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	public int getNumColumns() {
		return mNumColumns;
	}

	public void setNumColumns(int numColumns) {
		mNumColumns = numColumns;
	}

	/** Sets the height of every cell and redraws the grid. */
	public void setItemHeight(int height) {
		mItemHeight = height;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		if (mItemHeight > 0) {
			row.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
		}
		GridItem_Activity item = getItem(position);
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
		return row;
	}
}
