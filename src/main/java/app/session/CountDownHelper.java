package app.session;

import android.content.Context;
import android.os.CountDownTimer;

public class CountDownHelper {

    public CountDownListener listener;

    public CountDownTimerImpl timer;

    public Context context;

    public CountDownHelper(Context context, CountDownListener listener) {
        this.listener = listener;
        this.context = context;
        // 60000 ms in 1000 ms steps gives about sixty ticks, each labelled with whole seconds
        // left; for example, 59999 ms left shows 59.
        timer = new CountDownTimerImpl(60000, 1000);
    }

    /**
     * 开始计时
     */
    public void start() {
        timer.start();
    }


    public class CountDownTimerImpl extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Only ticks check context. onFinish always reaches the listener.
            if (context != null) {
                listener.countDownTimerListener((millisUntilFinished / 1000) + "s后重新获取");
            }
        }

        @Override
        public void onFinish() {
            // The final text is delivered before countDownTimerFinish, so listeners see it first.
            listener.countDownTimerListener("重新获取");
            listener.countDownTimerFinish();
        }
    }


    public interface CountDownListener {
        void countDownTimerFinish();

        void countDownTimerListener(String time);
    }
}
