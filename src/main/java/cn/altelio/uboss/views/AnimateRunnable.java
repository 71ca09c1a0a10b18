/*
 * Steps a WheelView toward distance pixels, 2 px every 2 ms, passing the running total to
 * scrollBy. It then commits the full distance to each item and sends message 1 to the wheel's
 * handler.
 */
package cn.altelio.uboss.views;

/**
 * 松手后把 WheelView 平滑移动 distance 像素 (每 2ms 移动 2 像素), 最后计入各项的位置
 */
class AnimateRunnable implements Runnable {

    final WheelView wheel;
    final int distance;

    AnimateRunnable(WheelView wheel, int distance) {
        this.wheel = wheel;
        this.distance = distance;
    }

    @Override
    public void run() {
        int step = distance > 0 ? 2 : -2;
        int done = 0;
        try {
            // Stops once within 2 px of the target, and commitMove covers the rest: distance 7
            // scrolls to 2, 4 and 6, and the last pixel is left to commitMove.
            while (Math.abs(distance - done) > 2) {
                done += step;
                wheel.scrollBy(done);
                Thread.sleep(2);
            }
        } catch (InterruptedException e) {
            // 被打断时直接移到终点
        }
        // Runs after an interrupt as well, so items still end at the full distance.
        for (WheelItem item : wheel.items) {
            item.commitMove(distance);
        }
        wheel.handler.sendEmptyMessage(1);
    }
}
