/*
 * Shows the suggestion list without holding any words itself: the count and each word are read
 * from the model impl by position, and a tapped row sends its word to ClickCallback.clickKeywords.
 */
package com.garneno.searchmodule.inputwords;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.searchmodule.R;

/**
 * The suggested words for what is typed; a tapped word goes to the callback.
 */
public class SearchInputWordsAdapter extends RecyclerView.Adapter<SearchInputWordsAdapter.WordHolder> {

    private ClickCallback callback;
    private SearchInputWordsModelImpl impl;

    /**
     * Neither argument is checked, and the model impl's size and names must stay in step with the
     * change notifications the adapter receives.
     */
    public SearchInputWordsAdapter(ClickCallback callback, SearchInputWordsModelImpl impl) {
        this.callback = callback;
        this.impl = impl;
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_input_words, parent, false));
    }

    @Override
    public void onBindViewHolder(WordHolder holder, int position) {
        // The word is captured at bind time, so a tap reports the text this row shows even if the
        // model has changed since.
        final String name = impl.getName(position);
        holder.tvName.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clickKeywords(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return impl.getSize();
    }

    public interface ClickCallback {
        void clickKeywords(String val);
    }

    /**
     * Looks up the word label once per created view, so binding only sets its text.
     */
    static class WordHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        WordHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
