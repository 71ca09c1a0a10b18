/*
 * Shows launch guide images from the server-side app config in a cycling banner, then moves on to
 * the main screen. onCreate fills imageUrls in loadImages before initData hands them to the banner
 * together with bannerListener, the handler and BANNER_INTERVAL. The skip button's listener and
 * the helper objects built with this activity share jumpToMain. The canJump flag makes sure the
 * main screen is started and this screen finished only once.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.GuideBannerCycleView;

import java.util.ArrayList;

/**
 * this class is used to show the guide image when the app launch
 *
 */
@SuppressLint("HandlerLeak")
public class GuideFigureActivity extends BaseActivity {

    /**
     * Passed to the banner view together with the handler in initData.
     */
    public static final int BANNER_INTERVAL = 0x12345;

    private GuideBannerCycleView bannerView;
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ImageView skipView;

    private ArrayList<ArrayList<String>> bootImageLists = new ArrayList<ArrayList<String>>();

    private boolean canJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guidefigure);
        loadImages();
        initView();
        initData();
        setListener();
    }

    /** load digital image resources to imageUrls list */
    public void loadImages() {
        bootImageLists.clear();
        /**
         * those images is used to cycle view,see them as guide images and the bootImageLists is image
         * data from server side
         */
        bootImageLists = Global.getAppConfig().boot_img_list;

        // load images to list
        if (bootImageLists != null) {
            // Only the inner list at position 4 is read, so the config must hold at least five
            // inner lists. Only its first four entries are kept: for example, six URLs add indexes
            // 0 to 3.
            for (int index = 0; index < bootImageLists.get(4).size(); index++) {
                if (index < 4) {
                    imageUrls.add(bootImageLists.get(4).get(index));
                }
            }
        }
    }

    @Override
    public void initView() {
        canJump = true;
        skipView = (ImageView) findViewById(R.id.layout_guidefigure_skip_iv);
        bannerView = (GuideBannerCycleView) findViewById(R.id.layout_guidefigure_banner_image_iv);
    }

    String getLocalFileName(String url) {
        // Keeps the text after the last slash, so "a/b/c.png" gives "c.png". With no slash,
        // lastIndexOf returns -1 and the whole string is kept. Null or empty input gives null.
        return TextUtils.isEmpty(url) ? null : url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    @Override
    public void initData() {
        // imageUrls is already filled at this point because loadImages runs first in onCreate.
        bannerView.setDataWithHandler(imageUrls, bannerListener, handler, BANNER_INTERVAL);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so both handler
     * and bannerListener are non-null by the time initData uses them.
     */
    Handler handler = new GuideFigureHandler(this);

    @Override
    public void setListener() {

        skipView.setOnClickListener(new GuideFigureClickListener(this));

    }

    public void jumpToMain() {

        // Clears canJump before navigating, so a second tap or callback cannot start the main
        // screen twice. initView sets it back to true.
        if (canJump) {
            canJump = false;
            NavigationUtils.startActivity(context, V4_MainActivity.class);
            // Called right after startActivity so that the custom push animations replace the
            // default transition.
            this.overridePendingTransition(R.anim.guidebanner_push_in_anim, R.anim.guidebanner_push_out_anim);
            ((Activity) context).finish();
        }

    }

    private GuideBannerCycleView.BannerListener bannerListener = new GuideBannerLoader(this);

}
