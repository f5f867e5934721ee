/*
 * A footer row that shows one end-of-list image whose picture and tap action depend on the
 * module's link type. The HTML type opens an about-us web page through the router, and the phone
 * type hands the module to LinkManager. The holder keeps its parent's Context for loading
 * drawables and starting activities.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;

public class FootEndView extends RecyclerView.ViewHolder implements ConstantsValue {
    private ImageView ivEnd;
    private Context context;

    /**
     * The presenter parameter is not stored. Only the parent's Context is kept.
     */
    public FootEndView(ViewGroup parent, MainContract.Presenter presenter) {
        super(creadOriView(parent)); //将产生的view设置进基类

        context=parent.getContext();
    }

    /**
     * The image view is looked up again on each bind. For link types other than the two cases, the
     * image and click listener are left as they were, which on a recycled holder means the
     * previous binding's.
     */
    public void initView(final MainHomeModules moduel) {
        ivEnd = (ImageView) this.itemView.findViewById(R.id.iv_end);

        switch (moduel.getLinkType()) {
            case Link_HTML:
                if (!TextUtils.isEmpty(moduel.getImgPath())) {
                    // The image path is parsed as an integer drawable resource id, so a
                    // non-numeric path throws NumberFormatException here.
                    ivEnd.setImageDrawable(context.getResources().getDrawable(Integer.parseInt(moduel.getImgPath())));
                } else {
                    ivEnd.setImageDrawable(context.getResources().getDrawable(R.mipmap.end_view_aboutus));
                }
                ivEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracker instance may be null, in which case the event is skipped and
                        // navigation still happens.
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("关于安康堂", null, null);
                        }
                        // The router result is cast to an Intent and given the page URL (web
                        // domain plus "aboutUs.html"), a title and hideLfteBtn=false before being
                        // started.
                        ivEnd.getContext().startActivity(((Intent) Router.invoke(context,"melralia://jzt.jump.com/web")).putExtra("url",Urls.WEB_DOMAIN + "aboutUs.html").putExtra("title","关于我们").putExtra("hideLfteBtn",false));
                    }
                });
                break;
            case Call_Phone:
                ivEnd.setImageDrawable(context.getResources().getDrawable(R.mipmap.end_view_phone));
                ivEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All phone handling is delegated to LinkManager with the bound module and
                        // fixed arguments "13", "" and false.
                        LinkManager.linkProcess(context,moduel,"13","", false);
                    }
                });
                break;
        }

    }


    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches holder views
     * itself.
     */
    protected static View creadOriView(ViewGroup parent) {//绑定layout
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.inmainlistend, parent, false);
    }

}
