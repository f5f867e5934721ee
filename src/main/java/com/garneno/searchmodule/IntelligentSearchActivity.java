/*
 * Builds a health-search hub screen of tappable tiles in four rows: ailment categories, groups of
 * people, body parts, and help services. A search field and a scan icon sit above them. initView
 * binds the tiles, initListener registers this activity as their shared click handler, and onClick
 * picks a branch by view id. Each branch first sends two tracker records when a tracker instance
 * exists, then starts a routed screen, a web page, a chat page, the dialer or a login screen. The
 * inherited tag, set in initData, is passed into every tracker record.
 */
package com.garneno.searchmodule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.support.constants.Urls;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;

/**
 * 类描述:  智能搜
 */

public class IntelligentSearchActivity extends BaseActivity {

    /**
     * Tile views found in initView and clicked through onClick; these fields are written only in
     * initView and read in initListener.
     */
    private LinearLayout mLlnanke;
    private LinearLayout mLlfengshi;
    private LinearLayout mLlzhongyao;
    private LinearLayout mLlfuke;
    private LinearLayout mLlqixie;
    private LinearLayout mLlxinnao;
    private LinearLayout mLlhaiwaigou;
    private LinearLayout mLlgengduo;
    private LinearLayout mLlSort;
    private LinearLayout mLlman;
    private LinearLayout mLlwoman;
    private LinearLayout mLlchild;
    private LinearLayout mLlthe_elderly;
    private LinearLayout mLloffice_worker;
    private LinearLayout mLlhead;
    private LinearLayout mLlneck;
    private LinearLayout mLlchest;
    private LinearLayout mLlabdomen;
    private LinearLayout mLllimb;
    private LinearLayout mLlbei;
    private LinearLayout mLlskin;
    private LinearLayout mLlgengduo_buwei;
    private LinearLayout mLlonline_kefu;
    private LinearLayout mLlonline_yaoshi;
    private LinearLayout mLltelephone_zixun;
    private LinearLayout mLlfind_xique;
    private LinearLayout mLlSelfdiagnosis;
    private LinearLayout mLlAdvisory;
    private LinearLayout mLlScarce;
    /**
     * Scan icon; handled by the last branch of onClick, like the tiles.
     */
    private ImageView ivImgScan;
    /**
     * Search box used only as a launcher: gaining focus opens the separate search screen rather
     * than accepting typed text here.
     */
    private EditText etSearch;
    /**
     * Base web address copied from Urls.WEB_DOMAIN when the activity is created; the tile web
     * pages append a relative path and a query to it.
     */
    private String httpUrl = Urls.WEB_DOMAIN;

    /**
     * Clears the search box's focus on each return to this screen. The focus listener reacts only
     * when focus is gained, so if the box kept its focus after coming back, tapping it again would
     * not open the search screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        etSearch.clearFocus();
    }

    /**
     * Sets the inherited tag that every TP record on this screen carries as its last argument, so
     * it must be set before any click or focus event is handled.
     */
    @Override
    protected void initData() throws NullPointerException {
        tag = "200062";
    }

    /**
     * Layout that must contain every id looked up in initView, or the casts there receive null and
     * initListener fails.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.ac_intelligent_search;
    }

    /**
     * Looks up every view that initListener and onClick depend on; initListener dereferences these
     * fields, so it only works after this method has run.
     */
    @Override
    protected void initView() {
        // Title bar: the left button closes this screen, and the right-button callback is left
        // empty, so tapping it does nothing.
        initTitle(2, R.string.intelligent_title, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }
        });
        // Each lookup is cast straight to its widget type, so each id in the layout must belong to
        // a view of that type.
        mLlnanke = (LinearLayout) findViewById(R.id.ll_nanke);
        mLlfengshi = (LinearLayout) findViewById(R.id.ll_fengshi);
        mLlzhongyao = (LinearLayout) findViewById(R.id.ll_zhongyao);
        mLlfuke = (LinearLayout) findViewById(R.id.ll_fuke);
        mLlqixie = (LinearLayout) findViewById(R.id.ll_qixie);
        mLlxinnao = (LinearLayout) findViewById(R.id.ll_xinnao);
        mLlhaiwaigou = (LinearLayout) findViewById(R.id.ll_haiwaigou);
        mLlgengduo = (LinearLayout) findViewById(R.id.ll_gengduo);
        mLlman = (LinearLayout) findViewById(R.id.ll_man);
        mLlwoman = (LinearLayout) findViewById(R.id.ll_woman);
        mLlchild = (LinearLayout) findViewById(R.id.ll_child);
        mLlthe_elderly = (LinearLayout) findViewById(R.id.ll_the_elderly);
        mLloffice_worker = (LinearLayout) findViewById(R.id.ll_office_worker);
        mLlhead = (LinearLayout) findViewById(R.id.ll_head);
        mLlneck = (LinearLayout) findViewById(R.id.ll_neck);
        mLlchest = (LinearLayout) findViewById(R.id.ll_chest);
        mLlabdomen = (LinearLayout) findViewById(R.id.ll_abdomen);
        mLllimb = (LinearLayout) findViewById(R.id.ll_limb);
        mLlbei = (LinearLayout) findViewById(R.id.ll_bei);
        mLlskin = (LinearLayout) findViewById(R.id.ll_skin);
        mLlgengduo_buwei = (LinearLayout) findViewById(R.id.ll_gengduo_buwei);
        mLlonline_kefu = (LinearLayout) findViewById(R.id.ll_online_kefu);
        mLlonline_yaoshi = (LinearLayout) findViewById(R.id.ll_online_yaoshi);
        mLltelephone_zixun = (LinearLayout) findViewById(R.id.ll_telephone_zixun);
        mLlfind_xique = (LinearLayout) findViewById(R.id.ll_find_xique);
        ivImgScan = (ImageView) findViewById(R.id.img_scan);
        etSearch = (EditText) findViewById(R.id.et_search);

    }

    /**
     * Sends every tile click to this activity's onClick, so one method handles them all by
     * comparing view ids. Only the views bound in initView are registered.
     */
    @Override
    protected void initListener() {
        mLlnanke.setOnClickListener(this);
        mLlfengshi.setOnClickListener(this);
        mLlzhongyao.setOnClickListener(this);
        mLlfuke.setOnClickListener(this);
        mLlqixie.setOnClickListener(this);
        mLlxinnao.setOnClickListener(this);
        mLlhaiwaigou.setOnClickListener(this);
        mLlgengduo.setOnClickListener(this);
        mLlman.setOnClickListener(this);
        mLlwoman.setOnClickListener(this);
        mLlchild.setOnClickListener(this);
        mLlthe_elderly.setOnClickListener(this);
        mLloffice_worker.setOnClickListener(this);
        mLlhead.setOnClickListener(this);
        mLlneck.setOnClickListener(this);
        mLlchest.setOnClickListener(this);
        mLlabdomen.setOnClickListener(this);
        mLllimb.setOnClickListener(this);
        mLlbei.setOnClickListener(this);
        mLlskin.setOnClickListener(this);
        mLlgengduo_buwei.setOnClickListener(this);
        mLlonline_kefu.setOnClickListener(this);
        mLlonline_yaoshi.setOnClickListener(this);
        mLltelephone_zixun.setOnClickListener(this);
        mLlfind_xique.setOnClickListener(this);
        ivImgScan.setOnClickListener(this);
        // Focus, not click, on the search box opens the search screen; onResume clears the focus
        // so the next tap fires this again.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus is ignored, so clearing focus in onResume does not start a search.
                if (hasFocus) {
                    // Tracking is optional: when no tracker instance exists, the records are
                    // skipped but navigation still happens. Every branch below follows this
                    // pattern.
                    if (TrackerUtils.getInstance() != null) {
                        TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
                        TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "搜索", "-1"));
                    }
                    // Router.invoke returns an object that is cast to Intent, so this route must
                    // resolve to an Intent.
                    startActivity((Intent) Router.invoke(IntelligentSearchActivity.this, "melralia://jzt.jump.com/search"));
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
    }


    /**
     * One handler for all tiles and the scan icon, matched by id in an if/else chain; an id with
     * no matching branch does nothing. Each branch records a TP whose first two values identify
     * the row and whose third counts the tile's position within that row, from 1 up. It then
     * records a TC with a type and a label, and launches the target.
     */
    @Override
    public void onClick(View v) {
        // Ids are compared with if/else instead of a switch, which also works when resource ids
        // are not compile-time constants, as in library modules.
        int id = v.getId();
        // Ailment-category row: TP values 1023 and 1, positions 1 to 8. Most tiles open a web page
        // with the share option enabled.
        if (id == R.id.ll_nanke) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "1", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "男科疾病", "-1"));
            }
            // The page address is httpUrl plus a relative path and an acpageId query;
            // isPopShareView is set to true for every page opened from these tiles.
            Intent nanke_jibing = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/andrology/index.html?acpageId=121")
                .putExtra("isPopShareView", true);
            startActivity(nanke_jibing);
        } else if (id == R.id.ll_fengshi) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "2", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "风湿骨痛", "-1"));
            }
            Intent fengshi_jibing = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/rheumatic/index.html?acpageId=132")
                .putExtra("isPopShareView", true);
            startActivity(fengshi_jibing);
        } else if (id == R.id.ll_zhongyao) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "3", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "中药养身", "-1"));
            }
            Intent zhongyao_jibing = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/nourishing_healh/index.html?acpageId=127")
                .putExtra("isPopShareView", true);
            startActivity(zhongyao_jibing);
        } else if (id == R.id.ll_fuke) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "4", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "妇科调理", "-1"));
            }
            Intent fuke_jibing = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/female/index.html?acpageId=123")
                .putExtra("isPopShareView", true);
            startActivity(fuke_jibing);
        } else if (id == R.id.ll_qixie) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "5", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "健康器械", "-1"));
            }
            Intent qixie_jibing = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/rehabilitation/index.html?acpageId=131")
                .putExtra("isPopShareView", true);
            startActivity(qixie_jibing);
        } else if (id == R.id.ll_xinnao) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "6", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "心脑血管", "-1"));
            }
            Intent xinnao_jibing = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/chronic_disease/index.html?acpageId=122")
                .putExtra("isPopShareView", true);
            startActivity(xinnao_jibing);
        } else if (id == R.id.ll_haiwaigou) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "7", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "海外购", "-1"));
            }
            // The overseas tile opens a pharmacy screen with a fixed pharmacyId; the extra is a
            // long, so the receiver must read it as a long.
            Intent haiwaigou = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/pharmacy")).putExtra("pharmacyId", 1597L);
            startActivity(haiwaigou);
        } else if (id == R.id.ll_gengduo) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1023", "1", "8", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "更多", "-1"));
            }
            // The "more" tile of this row opens a home-page screen and passes type 2 as an int
            // extra.
            Intent gengduo = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/homepageVC")).putExtra("type",2);
            startActivity(gengduo);
        } else if (id == R.id.ll_man) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1024", "2", "1", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "男人", "-1"));
            }
            // Opens the same page and acpageId as the first category tile; the woman tile below
            // likewise reuses the page of the fourth category tile.
            Intent man = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/andrology/index.html?acpageId=121")
                .putExtra("isPopShareView", true);
            startActivity(man);
        } else if (id == R.id.ll_woman) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1024", "2", "2", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "女人", "-1"));
            }
            Intent woman = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/female/index.html?acpageId=123")
                .putExtra("isPopShareView", true);
            startActivity(woman);
        } else if (id == R.id.ll_child) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1024", "2", "3", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "儿童", "-1"));
            }
            Intent child = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/pediatrics/index.html?acpageId=130")
                .putExtra("isPopShareView", true);
            startActivity(child);
        } else if (id == R.id.ll_the_elderly) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1024", "2", "4", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "老人", "-1"));
            }
            Intent the_elderly = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/middle_age/index.html?acpageId=126")
                .putExtra("isPopShareView", true);
            startActivity(the_elderly);
        } else if (id == R.id.ll_office_worker) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1024", "2", "5", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "上班族", "-1"));
            }
            Intent officeWorker = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web")).putExtra("url", httpUrl + "hd/office_worker/index.html?acpageId=129")
                    .putExtra("isPopShareView", true);
            startActivity(officeWorker);
        } else if (id == R.id.ll_head) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "1", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "头部", "-1"));
            }
            // The symptom name passed in PARAM_SYMPTOM_NAME is the same Chinese text used as that
            // branch's TC label, for example 头部 for the head tile.
            Intent head = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/illness"))
                .putExtra("PARAM_SYMPTOM_NAME", "头部");
            startActivity(head);
        } else if (id == R.id.ll_neck) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "2", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "颈部", "-1"));
            }
            Intent neck = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/illness"))
                .putExtra("PARAM_SYMPTOM_NAME", "颈部");
            startActivity(neck);
        } else if (id == R.id.ll_chest) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "3", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "胸部", "-1"));
            }
            Intent chest = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/illness"))
                .putExtra("PARAM_SYMPTOM_NAME", "胸部");
            startActivity(chest);
        } else if (id == R.id.ll_abdomen) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "4", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "腹部", "-1"));
            }
            Intent abdomen = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/illness"))
                .putExtra("PARAM_SYMPTOM_NAME", "腹部");
            startActivity(abdomen);
        } else if (id == R.id.ll_limb) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "5", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "四肢", "-1"));
            }
            Intent limb = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/illness"))
                .putExtra("PARAM_SYMPTOM_NAME", "四肢");
            startActivity(limb);
        } else if (id == R.id.ll_bei) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "6", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "腰背", "-1"));
            }
            Intent bei = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/illness"))
                .putExtra("PARAM_SYMPTOM_NAME", "腰背");
            startActivity(bei);
        } else if (id == R.id.ll_skin) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "7", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "皮肤", "-1"));
            }
            Intent skin = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/illness"))
                .putExtra("PARAM_SYMPTOM_NAME", "皮肤");
            startActivity(skin);
        } else if (id == R.id.ll_gengduo_buwei) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1025", "3", "8", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", "更多", "-1"));
            }
            Intent gengduo_buwei = (Intent) Router.invoke(this, "melralia://jzt.jump.com/autognosis");
            startActivity(gengduo_buwei);
        } else if (id == R.id.ll_online_kefu) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1026", "4", "1", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "在线客服", "-1"));
            }
            // Customer-service chat requires a signed-in account: signed-in users get a chat
            // record with code 2 and the chat page, while others are sent to login instead.
            if (AccountManager.getInstance().hasLogin()) {
                if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().addChatTracker(2);
                }
                HlyjManager.getInstance().toHlyjH5(this);
            } else {
                // The login screen is started for a result; its reply comes to onActivityResult
                // with this request code, and no chat page opens on this tap.
                startActivityForResult(((Intent) Router.invoke(this, "melralia://jzt.jump.com/toLogin")), 61441);
            }
        } else if (id == R.id.ll_online_yaoshi) {
            if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1026", "4", "2", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "在线药师", "-1"));
                }
            // A second null check, kept separate from the TP and TC block, guards the chat record.
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().addChatTracker(1);
            }
            HlyjManager.getInstance().toHlyjH5(this);
        } else if (id == R.id.ll_telephone_zixun) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1026", "4", "3", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "电话咨询", "-1"));
                TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", tag, false);
            }
            Intent intentCall = new Intent();
            //系统默认的Action
            intentCall.setAction(android.content.Intent.ACTION_DIAL);
            // ACTION_DIAL only fills the number into the dialer for the user to confirm, so no
            // call-phone permission is needed.
            intentCall.setData(Uri.parse("tel:400-123-4567"));
            startActivity(intentCall);
        } else if (id == R.id.ll_find_xique) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1026", "4", "4", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "寻找稀缺药", "-1"));
            }
            Intent xique = ((Intent) Router.invoke(this, "melralia://jzt.jump.com/web"))
                .putExtra("url", Urls.WEB_DOMAIN + "/globalSearch/listAPP.htm");
            startActivity(xique);
        } else if (id == R.id.img_scan) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "扫一扫", "-1"));
            }
            Intent scan = (Intent) Router.invoke(this, "melralia://jzt.jump.com/scan");
            startActivity(scan);
        }
    }

}
