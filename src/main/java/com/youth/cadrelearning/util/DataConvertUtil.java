package com.youth.cadrelearning.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DataConvertUtil {

    /**
     * 获取格式化后的时间，由秒转换为分秒
     *
     * @param time(秒）
     * @return string "xx：xx"
     */
    public static String getFormateTime(float time) {
        float time_ms = time * 1000;
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // A duration, not a clock time: no zone offset applies.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(time_ms);
    }


    /**
     * 由秒数转分
     */
    public static String formateSecond2Minute(int second) {
        DecimalFormat df = new DecimalFormat("#.#");
        // 90 s gives "1.5", 60 s gives "1", 100 s gives "1.7".
        return df.format(second / (double) 60);
    }
}
