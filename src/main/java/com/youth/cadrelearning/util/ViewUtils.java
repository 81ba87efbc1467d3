/*
 * Builds footer, empty-state and no-more-data views from layouts and attaches empty views to
 * lists. The RecyclerView helpers inflate against the list's parent without attaching, so layout
 * params suit that parent while the caller decides where the view goes. setEmptyView wraps a view
 * in a full-size FrameLayout placed in an ancestor of a ListView.
 */
package com.youth.cadrelearning.util;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.youth.cadrelearning.R;

public class ViewUtils {
	public static View getLoadingView(LayoutInflater inflater, RecyclerView rv) {
		return inflater.inflate(R.layout.layout_rv_foot,
				(ViewGroup) rv.getParent(), false);
	}

	public static View getEmptyView(LayoutInflater inflater, RecyclerView rv) {
		return inflater.inflate(R.layout.layout_empty_view_new,
				(ViewGroup) rv.getParent(), false);
	}

	public static View getEmptyView(LayoutInflater inflater, RecyclerView rv,
			int imgId, int txt) {
		// Expects R.id.iv and R.id.tv in the layout; txt is a string resource id, not literal
		// text.
		View view = inflater.inflate(R.layout.layout_empty_view,
				(ViewGroup) rv.getParent(), false);
		ImageView img = (ImageView) view.findViewById(R.id.iv);
		img.setImageResource(imgId);
		TextView text = (TextView) view.findViewById(R.id.tv);
		text.setText(txt);
		return view;
	}

	public static View getNoMoreDataView(LayoutInflater inflater,
			RecyclerView rv) {
		return inflater.inflate(R.layout.layout_no_more_data,
				(ViewGroup) rv.getParent(), false);
	}

	public static View getNormalEmptyView(LayoutInflater inflater, int imgId, int txt) {
		// With a null root, the layout_ attributes on the XML root element are not applied.
		View view = inflater.inflate(R.layout.layout_empty_view, null, false);
		ImageView img = (ImageView) view.findViewById(R.id.iv);
		img.setImageResource(imgId);
		TextView text = (TextView) view.findViewById(R.id.tv);
		text.setText(txt);
		return view;
	}

	public static void setEmptyView(ListView listview, View emptyView) {
		// The first call creates the wrapper frame and registers it as the list's empty view;
		// later calls reuse it, so the list's empty view must be a FrameLayout this method set, or
		// the cast below fails.
		if (listview.getEmptyView() == null) {
			FrameLayout emptyLayout = new FrameLayout(listview.getContext());
			emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			emptyView.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// emptyView must not already have a parent, or addView throws.
			emptyLayout.addView(emptyView);
			emptyView.setVisibility(View.VISIBLE);
			getParentView((ViewGroup) listview.getParent()).addView(emptyLayout);
			// ListView then shows the frame, and hides itself, only while its adapter is null or
			// empty.
			listview.setEmptyView(emptyLayout);
		} else {
			FrameLayout emptyLayout = (FrameLayout) listview.getEmptyView();
			emptyLayout.removeAllViews();
			emptyLayout.setVisibility(View.VISIBLE);
			emptyLayout.addView(emptyView);
		}
	}

	private static ViewGroup getParentView(ViewGroup parent) {
		ViewGroup tempVg = parent;
		// Yields the list's grandparent when it is a ViewGroup, otherwise the list's direct
		// parent.
		if (parent.getParent() != null
				&& parent.getParent() instanceof ViewGroup) {
			tempVg = (ViewGroup) parent.getParent();
			getParentView(tempVg);
		}
		return tempVg;
	}
}
