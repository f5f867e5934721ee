/*
 * Shows the pharmacy category list and opens the goods search screen for the category the user
 * taps. The loader asks CategoryManager for the list in loadData, and createAdapter turns the
 * loaded list into an array for CategoryAdapter. configureList styles the list's dividers, and
 * onListItemClick passes the tapped category's id and name on as intent extras.
 */
package com.garneno.kingpharmacist.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.CategoryAdapter;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.SearchResult;
import com.garneno.kingpharmacist.data.manager.CategoryManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;

import java.util.List;

public class CategoryFragment extends ItemListFragment<Category> {

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public Loader<List<Category>> onCreateLoader(int id, Bundle args) {

        return new ThrowableLoader<List<Category>>(getActivity(), items) {
            @Override
            public List<Category> loadData() throws Exception {

                // One request gives both the status and the payload; the list sits inside the
                // SearchResult data.
                ObjectResult<SearchResult> res = CategoryManager.getInstance().list();
                if (res != null && res.ok()) {

                    if (null != res.getData()) {
                        return res.getData().getListPharmacyCategory();
                    }
                }

                // Gives null when there is no result, when the result is not ok, or when it has no
                // data.
                return null;
            }
        };
    }

    @Override
    protected SingleTypeAdapter<Category> createAdapter(final List<Category> items) {
        // CategoryAdapter takes an array, so the list is copied into an array sized to match.
        final Category[] sItems = items.toArray(new Category[items.size()]);


        return new CategoryAdapter(getActivity().getLayoutInflater(),sItems);
    }

    @Override
    protected void configureList(Activity activity, AbsListView absListView) {
        super.configureList(activity, absListView);
        ((ListView)absListView).setDivider(new ColorDrawable(0xFFEEEEEE));
        ((ListView)absListView).setDividerHeight(1);
    }

    @Override
    public void onListItemClick(AbsListView listView, View view, int position, long id) {

        Category c =((Category) listView.getItemAtPosition(position));

        Bundle args = new Bundle();
        args.putLong("PARAM_CATEGORY_ID",c.getCid());
        args.putString("PARAM_CATEGORY_NAME",c.getCategoryName());

        Intent i = new Intent(this.getActivity(), FindGoodActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, if FindGoodActivity is already in the task, the
        // activities above it are closed and that instance gets the new extras through onNewIntent
        // rather than a second copy being started.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtras(args);
        startActivity(i);
    }
}
