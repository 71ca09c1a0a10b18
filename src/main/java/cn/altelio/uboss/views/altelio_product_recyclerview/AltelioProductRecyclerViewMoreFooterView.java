/*
 * Draws the load-more footer for the swipe layout: a hint text, an arrow that flips when the pull
 * passes the footer height, and a progress bar shown while loading. Two strings, currentHint and
 * releaseHint, hold the text for a pull below and past that threshold. setHasMore either restores
 * the pull-up and release prompts or sets both to the end-of-list text, so a finished list shows
 * the same message however far it is pulled. The overrides are the swipe layout's callbacks, and
 * onRelease is where the footer's own listener is fired.
 */
package cn.altelio.uboss.views.altelio_product_recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.LogUtils;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;

public class AltelioProductRecyclerViewMoreFooterView extends SwipeLoadMoreFooterLayout {
    private static final String PULL_UP_HINT = "上拉加载更多";
    private static final String RELEASE_HINT = "松开加载更多";
    private TextView hintView;
    private ImageView arrowView;
    private ProgressBar progressBar;
    private String endHint = "到底啦~左右滑动可切换类目";
    private String endHintBackup = "到底啦~左右滑动可切换类目";
    /**
     * Tracks which way the arrow points, so each rotation animation starts only once per threshold
     * crossing rather than on every move event.
     */
    private boolean arrowRotated = false;
    private boolean hasMore = false;
    private String currentHint = "";
    private String releaseHint = "";
    /**
     * This is read in a field initializer, which runs after the superclass constructor, so
     * getResources is already usable here.
     */
    private int footerHeight = getResources().getDimensionPixelOffset(R.dimen.altelio_product_recyclerview_footer_height);
    private Animation rotateUpAnim;
    private Animation rotateDownAnim;
    private FooterLoadMoreListener loadMoreListener;

    interface FooterLoadMoreListener {
        void onLoadMore();
    }

    public AltelioProductRecyclerViewMoreFooterView(Context context) {
        this(context, null);
    }

    public AltelioProductRecyclerViewMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AltelioProductRecyclerViewMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateUpAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    private void resetPullHints() {
        releaseHint = RELEASE_HINT;
        currentHint = PULL_UP_HINT;
    }

    private void showEndHint() {
        releaseHint = endHintBackup;
        currentHint = endHint;
        hintView.setText(currentHint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hintView = (TextView) findViewById(R.id.tvLoadMore);
        arrowView = (ImageView) findViewById(R.id.ivArrow);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Only the hint strings are set here, not the TextView, so the displayed text changes on
        // the next onMove.
        resetPullHints();
    }

    @Override
    public void onPrepare() {

    }


    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            progressBar.setVisibility(GONE);
            // y is negative while pulling up. With a footerHeight of 100, y = -120 gives 120 >=
            // 100 and shows the release hint, while y = -80 keeps the current hint.
            if (-y >= footerHeight) {
                hintView.setText(releaseHint);
                if (!arrowRotated) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnim);
                    arrowRotated = true;
                }
            } else {
                hintView.setText(currentHint);
                if (arrowRotated) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateDownAnim);
                    arrowRotated = false;
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Hides the arrow and shows the progress bar. Only d() hides the progress bar again, and
        // onComplete makes the arrow visible again.
        progressBar.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
    }

    @Override
    public void onRelease() {
        if (hasMore) {
            // When hasMore is true, only a log line is written. The footer listener is called only
            // when hasMore is false, and then only if one has been set.
            LogUtils.log("还未加载完成");
        } else {
            LogUtils.log("已加载完成");
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(VISIBLE);
        // Clearing the flag means the next pull starts from the unrotated arrow and rotates it up
        // again once it passes the threshold.
        arrowRotated = false;
    }

    @Override
    public void onReset() {
        arrowView.clearAnimation();
        arrowRotated = false;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (hasMore) {
            resetPullHints();
        } else {
            // showEndHint writes to hintView at once, so passing false needs onFinishInflate to
            // have run. resetPullHints leaves the visible text as it is until the next onMove.
            showEndHint();
        }
    }


    public void setFooterViewListener(FooterLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setsWipe_text(String str) {
        endHint = str;
        endHintBackup = str;
    }
}
