package com.youth.cadrelearning.activity;

import android.widget.Toast;

class CountdownRunnable implements Runnable {

    final ClassExerciseActivity activity;

    CountdownRunnable(ClassExerciseActivity activity){
        this.activity = activity;
    }

    public void run() {
        try {
            if (ClassExerciseActivity._access$000(activity) && ClassExerciseActivity._access$100(activity) != 0) {
                // With 1000 ms ticks, 300 matches the five minutes named in the toast.
                if (ClassExerciseActivity._access$100(activity) == 300) {
                    Toast.makeText(
                                    activity.getApplicationContext(),
                                    "还剩下5分钟,要加油了哦！", 0).show();
                }
                // Queued before the text update and decrement. Ticking stops once the value
                // reaches 0 or the first check fails.
                activity.handler.postDelayed(this, 1000);
                ClassExerciseActivity._access$300(activity).setText(
                        ClassExerciseActivity._access$200(ClassExerciseActivity._access$100(activity)));
                ClassExerciseActivity._access$110(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
