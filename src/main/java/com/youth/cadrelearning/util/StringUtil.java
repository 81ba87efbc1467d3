/*
 * Static string helpers. They pull file names and URL fragments out of paths, write maps and lists
 * as JSON with Gson, and join or split comma lists. They also turn timestamps into relative or
 * reformatted text, format sizes and durations, and check the lengths of names, passwords and
 * comments. The methods share no state, and each date helper builds its own SimpleDateFormat per
 * call.
 */
package com.youth.cadrelearning.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/*
 * 关于String的工具类
 */
public class StringUtil {

    /**
     * Keeps the text from the first "servicetype" up to but not including "&width" when both
     * occur, e.g. "a?servicetype=x&width=9" gives "servicetype=x". Otherwise the input comes back
     * unchanged, and null or empty gives "". If "&width" comes before "servicetype", substring
     * throws.
     */
    public static String getBfUrlFromString(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int start = url.indexOf("servicetype");
        int stop = url.indexOf("&width");

        if (start != -1 && stop != -1) {
            url = url.substring(start, stop);
        }

        return url;
    }

    /*
  * 将完整路径中的文件名转出分离出来
  */
    public static String getImgName(String str) {

        if (str == null) {
            return null;
        }

        // split drops trailing empty strings, so "a/b/" gives "b" and "" gives "". An input made
        // only of slashes yields an empty array, and indexing it throws.
        String s[] = str.split("/");
        return s[s.length - 1];
    }


    /**
     * 获取完整的文件名称
     *
     * @param media_url 文件路径
     * @return String 路径中最后一个"/"之后的文件名
     */
    public static String getFullFileNameFromUrl(String media_url) {
        String fileName = "";
        if (media_url != null) {
            // With no "/" lastIndexOf is -1, so the whole string is returned. A trailing "/" gives
            // "", unlike getImgName.
            fileName = media_url.substring(media_url.lastIndexOf("/") + 1, media_url.length());
        }
        return fileName;
    }


    /*
     * 将map写成json的数据格式
     */
    public static <K, V> String getJsonStr(Map<K, V> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }


    /*
     * 将map写成json通用数据格式
     */
    public static <K, V> String getCommonJsonStr(Map<K, V> map) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(map);
    }

    /*
     * 将list写成json数据格式
     */
    public static String getJsonStr(List list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * 返回日期
     *
     * @param time
     * @return
     */
    public static String getDay(String time) {

        // Assumes the "yyyy-MM-dd ..." form and keeps the first ten characters, e.g. "2015-04-07
        // 15:47:48" gives "2015-04-07". Shorter input throws StringIndexOutOfBoundsException.
        return time.substring(0,10);
    }

    /**
     * 将List遍历成一个字符串，每个项目间用逗号分割
     * @param list
     * @return
     */
    public static String list2String(List list){

        String str="";
        // Joins each item's string form with commas and no trailing comma, e.g. [1, 2, 3] gives
        // "1,2,3". An empty list gives "".
        for(int i=0;i<list.size();i++){
            if(i==list.size()-1){
                str+=list.get(i);
            }else{
                str+=list.get(i)+",";
            }
        }
        return str;
    }

    /**
     * 将String字符串按照','划分为多个字符串
     * @param str
     * @return String[]
     */
    public static String[] str2Strings(String str){

        // split drops trailing empty items, so "a,b," gives ["a","b"], while "" gives [""].
        return str.split(",");
    }



    /*
  * 得到空格
  */
    public static String getSecCommentTab(Double num) {
        String tab = "";


        // Adds one full-width space per two units, rounded up, since the loop runs while i <
        // num/2. For example, num 3.0 gives 1.5, so i = 0 and 1 add two spaces; num 0 or less
        // gives "".
        Double temp = num / 2.0;
        for (int i = 0; i < temp; i++) {
            tab += "　";
        }

        return tab;
    }

    /*
     * 传入string格式为:"2015-04-07 15:47:48"
     */
    public static String getTime(String oldTime) {

        String result;
        // Splits the "date time" input into year, month and day, then hour, minute and second: six
        // fields in that order.
        String[] firStr = oldTime.split(" ")[0].split("-");
        String[] secStr = oldTime.split(" ")[1].split(":");
        List<Integer> timeList = new ArrayList<Integer>();
        for (int i = 0; i < firStr.length; i++) {
            timeList.add(new Integer(firStr[i]));
        }
        for (int i = 0; i < firStr.length; i++) {
            timeList.add(new Integer(secStr[i]));
        }
        Date date = new Date();
        // The current time uses dashes in its time part too, so a single split on "-" yields its
        // six fields in the same order as the input's.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH-mm-ss");
        String currentTime = simpleDateFormat.format(date);
        String[] cfirStr = currentTime.split(" ")[0].split("-");
        String[] csecStr = currentTime.split(" ")[1].split("-");
        List<Integer> currentTimeList = new ArrayList<Integer>();
        for (int i = 0; i < cfirStr.length; i++) {
            currentTimeList.add(new Integer(cfirStr[i]));
        }
        for (int i = 0; i < csecStr.length; i++) {
            currentTimeList.add(new Integer(csecStr[i]));
        }

        // Walks the fields from year down. At the first field that differs, a larger posted value
        // returns the clock warning; otherwise the text uses only that field's difference. E.g.
        // posted 2015-04-07 15:47:48 when it is now 2015-04-09 10:00:00: year and month match and
        // the day differs by 2, giving "发表于2日前".
        for (int i = 0; i < timeList.size(); i++) {
            if (timeList.get(i) > currentTimeList.get(i)) {
                result = "请校正系统时间";
                return result;
            }
            if (timeList.get(i).equals(currentTimeList.get(i))) {

            } else if (i == 0) {
                return "发表于" + (currentTimeList.get(i) - timeList.get(i))
                        +"年前";
            } else if (i == 1) {
                return "发表于" + (currentTimeList.get(i) - timeList.get(i))
                        +"月前";
            } else if (i == 2) {
                return "发表于" + (currentTimeList.get(i) - timeList.get(i))
                        +"日前";
            } else if (i == 3) {
                return "发表于" + (currentTimeList.get(i) - timeList.get(i))
                        +"小时前";
            } else if (i == 4) {
                return "发表于" + (currentTimeList.get(i) - timeList.get(i))
                        +"分钟前";
            } else if (i == 5) {
                return "发表于" + (currentTimeList.get(i) - timeList.get(i))
                        +"秒前";
            }
        }
        // Reached only when all six fields match the current second.
        result = "刚刚";
        return result;
    }


    public static String formateFileSize(Float size){

        // Always writes one decimal digit using DecimalFormat's default half-even rounding, e.g.
        // 3.14f gives "3.1" and 0f gives "0.0".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        return decimalFormat.format(size);
    }


    /**
     * Lengths count UTF-16 chars: a name must be 1 to 12, a password 6 to 20 inclusive and a
     * comment 1 to 200. Null or empty input is always false.
     */
    public static Boolean isNameValiadate(String name){
        if (TextUtils.isEmpty(name))
            return false;
        return name.length()<=12;
    }

    public static Boolean isPasswordValiadate(String password){
        if (TextUtils.isEmpty(password))
            return false;
        return password.length()<=20&&password.length()>=6;
    }

    public static Boolean isCommentValiadata(String comment){
        if (TextUtils.isEmpty(comment))
            return false;
        return comment.length()<=200;
    }

    /**
     * 格式化日期字符串，此方法仅适用于"yyyy-MM-dd HH:mm:ss"格式的日期时间字符串
     * @param time
     * @return  "yyyy/MM/dd"
     */
    public static String formateDataStr(String time) {
        String rtnStr = "";
        // Parses "yyyy-MM-dd HH:mm:ss" and reformats it, e.g. "2015-04-07 15:47:48" gives
        // "2015/04/07". A parse failure is printed, and the outer catch swallows any other
        // Throwable, so every failure returns "".
        try {
            try {
               SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd");

                Date date = simpleDateFormat1.parse(time);
                rtnStr = simpleDateFormat2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return rtnStr;
    }

    /**
     * 格式化考试或作业记录 的返回时间字符串
     * @param time
     * @return    "MM-dd HH:mm"
     */
    public static String getExamRecordTimeStr(String time) {
        String rtnStr = "";
        try {
            try {
               SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd HH:mm");

                // Parses like formateDataStr but keeps month, day, hour and minute, e.g.
                // "2015-04-07 15:47:48" gives "04-07 15:47". Failures return "".
                Date date = simpleDateFormat1.parse(time);
                rtnStr = simpleDateFormat2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return rtnStr;
    }

    /**
     *
     * @param media_url 文件路径
     * @return 路径中最后一个"/"之后的文件名
     */
    public static String getVideoNameFromUrl(String media_url) {

        String videoName = "";
        // Gives the same result as getFullFileNameFromUrl, except that "" as well as null returns
        // "".
        if (!TextUtils.isEmpty(media_url)) {
            videoName = media_url.substring(media_url.lastIndexOf("/") + 1, media_url.length());
        }
        return videoName;
    }

    /**
     * 将秒数处理为标准格式的个数
     * @param time 秒数
     * @return String
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "0'0\"";
        else {
            // Under an hour the output is minutes'seconds", e.g. 125 gives 2'5". From 3600 on it
            // is hours'minutes'seconds": 3725 gives minute 62, then hour 1, minute 2 and second 5,
            // so 1'2'5".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + "'" + unitFormat(second) + "\"";
            } else {
                hour = minute / 60;
                // More than 99 hours, i.e. 360000 seconds or more, is capped at a fixed text.
                if (hour > 99)
                    return "99'59'59\"";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "'" + unitFormat(minute) + "'" + unitFormat(second) + "\"";
            }
        }
        return timeStr;
    }

    /**
     * Both branches give the plain decimal string, so there is no zero padding: 5 gives "5" and 12
     * gives "12".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


}
