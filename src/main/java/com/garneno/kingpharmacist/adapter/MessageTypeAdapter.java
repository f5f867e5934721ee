/*
 * Binds message categories into list rows that show an icon, title, description and unread dot;
 * the constructor sets no items.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.MessageType;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;

public class MessageTypeAdapter extends SingleTypeAdapter<MessageType> {

    public MessageTypeAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.f_message_type_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.message_type_image,R.id.message_type_title,R.id.message_type_content,
                R.id.message_round_dot};
    }

    @Override
    protected void update(int position, MessageType item) {

        // Unlike the other adapters here, a slash is inserted between Urls.IMAGE_DOMAIN and the
        // image path.
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + "/" +item.getImageUrl(),
                imageView(0));
        textView(1).setText(item.getTitle());
        textView(2).setText(item.getDes());
        view(3).setVisibility(View.GONE);
        // The dot shows only when the unread count is positive; zero or a negative count hides it.
        if(item.getNoread() > 0){
            view(3).setVisibility(View.VISIBLE);
        }else{
            view(3).setVisibility(View.GONE);
        }
    }
}
