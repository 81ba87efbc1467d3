/*
 * Collects the string keys used as request parameter names and intent extras, plus int aliases for
 * 0 through 10. ChangePhoneNumFragment, for example, posts USERID, TYPE, MOBILE and CODE as form
 * parameters and reads IS_FIRST_LOGIN as a boolean extra. Each key is only a name; the matching
 * value is always supplied by the caller.
 */
package com.youth.cadrelearning.constant;

/**
 * 参数常量
 */
public class Constant {

    //String常量
    public static String SP = "sp";
    /**
     * Unlike the later final keys, these String fields are not final, so any class can reassign
     * them at run time and they cannot serve as switch case labels.
     */
    public static String ID = "id";
    public static String STUDENTID = "studentId";
    public static String TOKEN = "token";
    public static String INFO = "info";
    public static String CONTACT = "contact";
    public static String HEADIMG = "headImg";
    public static String MOBILE = "mobile";
    public static String CODE = "code";
    public static String NEWPASSWORD = "newPassword";
    /**
     * Read with getBooleanExtra defaulting to false; when true, ChangePhoneNumFragment forces bind
     * mode and opens IndexActivity after a successful bind.
     */
    public static String IS_FIRST_LOGIN = "is_first_login";
    public static String PHONE_NUM = "phone_num";


    //int常量
    public static final int NUM_ZERO = 0;
    public static final int NUM_ONE = 1;
    public static final int NUM_TWO = 2;
    public static final int NUM_THREE = 3;
    public static final int NUM_FOUR = 4;
    public static final int NUM_FIVE = 5;
    public static final int NUM_SIX = 6;
    public static final int NUM_SEVEN = 7;
    public static final int NUM_EIGHT = 8;
    public static final int NUM_NINE = 9;
    public static final int NUM_TEN = 10;


    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String USERNAME = "username";
    public static final String USERREALNAME = "userrealname";

    public static final String IMGURL = "imgUrl";
    public static final String USERID = "userId";
    public static final String TYPE = "type";
    public static final String CATEGORYID = "categoryId";
    public static final String TIMESCOPE = "timeScope";
    public static final String TOSTUDENTID = "toStudentId";
    public static final String COMMENTID = "commentId";
    public static final String PAGESIZE = "pageSize";
    public static final String PAGENUMBER = "pageNumber";
    public static final String COURSESTUDENTIDS = "courseStudentIds";
    public static final String COURSEID = "courseId";
    public static String TARGETID = "targetId";
    public static String QUESTION_ID = "questionId";
    public static String TEST_PAPER_ID = "testpaperId";
    public static final String KEYWORD = "keyWord";
    public static final String PLANID = "planId";
    public static final String ITEMKEY = "itemKey";
    public static final String DDID = "ddid";
    public static final String PID = "pid";
    public static final String BEST = "best";
    public static final String ISREQUIRED = "isRequired";
    public static final String CYCLE = "cycle";
    public static final String OPENID = "openId";
    public static String USEDTIME = "usedTime";
    public static String MY_ANSWER = "myAnswer";
    public static final String ISPASSED = "isPassed";
    public static final String LEARNEDTIMES = "learnedTimes";
    public static final String JSON = "json";
    public static final String DOMAIN = "domain";
    public static final String IF_BIND_MOBILE = "if_bind_mobile";
    public static final String ASSEMBLETYPE = "assembleType";
}
