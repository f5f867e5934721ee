/*
 * Shows the category tree in two linked lists: onCreateView builds the views and a SortPresenter
 * bound to this fragment, then starts its load. showSort fills the left list with first-level
 * names and the right list from the same tree, starting at index 0; tapping a left entry redraws
 * the right list for that position. showError shows the empty text instead.
 */
package com.garneno.kingpharmacist.ui.sort;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

import java.util.ArrayList;

/**
 * The main screen's category tab: first-level categories on the left; the second-level ones of the chosen one on
 * the right (SortRightAdapter), each with a grid of third-level categories that open their goods.
 */
public class SortFragment extends Fragment {

	private SortPresenter presenter;
	private ListView left, right;
	private TextView empty;
	private SortRightAdapter rightAdapter;

	public static SortFragment newInstance() {
		return new SortFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_sort, container, false);
		left = (ListView) view.findViewById(R.id.lv_sort_first);
		right = (ListView) view.findViewById(R.id.lv_sort_second);
		empty = (TextView) view.findViewById(R.id.tv_sort_empty);
		presenter = new SortPresenter(this);
		presenter.load();
		return view;
	}

	/**
	 * Nothing is drawn once the fragment has no activity, since the adapters need it as their
	 * context.
	 */
	void showSort(final ArrayList<SortModel.DataBean> tree) {
		if (getActivity() == null) {
			return;
		}
		// An empty tree is shown like an error with no message, so the text reads "暂无分类".
		if (tree.isEmpty()) {
			showError(null);
			return;
		}
		empty.setVisibility(View.GONE);
		ArrayList<String> names = new ArrayList<>();
		for (SortModel.DataBean d : tree) {
			names.add(d.getFLname());
		}
		left.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, names));
		left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Checking entry 0 here matches the right adapter's starting index 0, so both lists begin
		// on the same category.
		left.setItemChecked(0, true);
		rightAdapter = new SortRightAdapter(tree, getActivity(), presenter, 0);
		right.setAdapter(rightAdapter);
		left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				rightAdapter.refreshList(position);
				// Scrolls back to the top so the newly chosen category is not shown from an old
				// scroll position.
				right.setSelection(0);
			}
		});
	}

	void showError(String msg) {
		if (getActivity() == null) {
			return;
		}
		empty.setVisibility(View.VISIBLE);
		empty.setText(msg == null || msg.isEmpty() ? "暂无分类" : msg);
	}
}
