/*
 * Keeps an order's remaining delivery time in step with its row's timer. Each tick writes the time
 * back to the order at the bound position, so a later rebind resumes from it. Time-up stops the
 * timer.
 */
package cn.altelio.uboss.adapter;

import cn.altelio.uboss.views.CirclePercentTimerView;

class CountDownListener implements CirclePercentTimerView.TimerListener {
        final OrderListAdapter.OrderListViewHolder holder;
        final int position;
        final OrderListAdapter adapter;


        CountDownListener(OrderListAdapter adapter,OrderListAdapter.OrderListViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onTimeUp(boolean finished) {
            holder.timerView.stopTimer();
        }

        @Override
        public void onTick(long remainingTime) {
            // Skips the write if setOrders has since shrunk the list below this position.
            if (adapter.orders.size() > position) {
                adapter.orders.get(position).setHow_long_time(remainingTime);
            }

        }


    }
