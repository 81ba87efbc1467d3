package com.youth.cadrelearning.activity;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final ClassExerciseActivity activity;

    ExitClickListener(ClassExerciseActivity activity){
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before manager.exit() is called.
        dialog.dismiss();
        activity.manager.exit();

    }

}
