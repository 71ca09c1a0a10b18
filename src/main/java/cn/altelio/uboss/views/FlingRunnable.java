/*
 * Runs in two passes. The first scrolls a WheelView by a decaying offset that starts at velocity,
 * then posts itself to the view. The second sees stopped set, snaps to the nearest item and
 * settles the selection.
 */
package cn.altelio.uboss.views;

/**
 * 快速滑动后 WheelView 继续减速滚动, 停下后回到主线程对齐到最近的一项
 */
class FlingRunnable implements Runnable {

    final WheelView wheel;
    final int velocity;
    private int total;
    private boolean stopped;

    FlingRunnable(WheelView wheel, int velocity) {
        this.wheel = wheel;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        if (stopped) {
            wheel.snapToNearest(total);
            wheel.settleSelection();
            return;
        }
        total = velocity;
        float speed = velocity / 8f;
        try {
            // Speed starts at velocity/8 and drops by a tenth every 10 ms until it is 1 px or
            // less: velocity 80 adds 10, 9, 8, 7, and so on to total.
            while (Math.abs(speed) > 1) {
                total += (int) speed;
                wheel.scrollBy(total);
                speed *= 0.9f;
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // 被打断时就地停下
        }
        stopped = true;
        wheel.post(this);
    }
}
