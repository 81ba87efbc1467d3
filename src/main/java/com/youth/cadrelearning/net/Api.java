/*
 * Holds server endpoint URLs as string constants, each built by appending a fixed path to
 * BASE_URL. All are static final but not compile-time constants, so they are computed once when
 * Api initializes and are not inlined into other classes. Changing the cadre.api.url property
 * after Api is first used has no effect. Constants are grouped by the first path segment: index,
 * user, course, person and exam.
 */
package com.youth.cadrelearning.net;

/**
 * 网络接口汇总
 */
public class Api {

    /**
     * Read from the system property cadre.api.url, with a built-in default when it is unset. It
     * has no trailing slash and every path below starts with "/", so with the property set to X,
     * GET_BOTTOM_INDEX is X + "/index/bottomIndex". A property value that ends in "/" gives a
     * double slash.
     */
    public static final String BASE_URL = System.getProperty("cadre.api.url", "http://192.168.1.125:8080/ydxx/api");

    /**
     * Index screen endpoints. The GET_ and POST_ prefixes are only part of the names; nothing here
     * sets the HTTP method.
     */
    public static final String GET_BOTTOM_INDEX                 =   BASE_URL + "/index/bottomIndex";               //底部界面导航栏内容
    public static final String GET_TOP_INDEX                    =   BASE_URL + "/index/topIndex";                  //顶部轮播图内容
    public static final String GET_OPEN_CLASS_LIST              =   BASE_URL + "/index/openClassList";             //公开课列表
    public static final String GET_ANSWER_CHALLENGE             =   BASE_URL + "/index/answerChallenge";           //答题挑战
    public static final String GET_TOPIC_LIST                   =   BASE_URL + "/index/topicList";                 //专题列表
    public static final String GET_TOPIC_COURSES_LIST           =   BASE_URL + "/index/topicCoursesList";          //课程列表
    public static final String GET_RANKING_LIST                 =   BASE_URL + "/index/rankingList";               //排行榜出席列表

    /**
     * Login and verification code endpoints under /user.
     */
    public static final String POST_OAUTH_LOGIN                 =   BASE_URL + "/user/oauthLogin";                 //第三方登陆
    public static final String POST_USER_LOGIN                  =   BASE_URL + "/user/userLogin";                  //短信登陆
    public static final String POST_USER_CHECK_VERIFYCODE       =   BASE_URL + "/user/checkVerifyCode";            //验证验证码是否正确
    public static final String POST_USER_SEND_VERIFYCODE        =   BASE_URL + "/user/sendVerifyCode";             //发送验证码

    /**
     * Course endpoints. Each path is sent exactly as written, so renaming a segment here changes
     * the request URL for every caller.
     */
    public static final String GET_FILTER_COURSE                =   BASE_URL + "/course/filterCourse";             //根据筛选条件返回对应的课程
    public static final String GET_SEARCH_COURSE                =   BASE_URL + "/course/searchCourse";             //根据搜索条件搜索课程
    public static final String GET_COURSE_COMMENT_LIST_NEW      =   BASE_URL + "/course/courseCommentListNew";     //获取课程评论列表(最新)
    public static final String GET_COURSE_DETAIL                =   BASE_URL + "/course/getCourseDetail";          //根据课程id获取课程信息
    public static final String GET_ABOUT_COURSE_LIST            =   BASE_URL + "/course/aboutCourseList";          //获取相关课程列表
    public static final String GET_HOTKEYS                      =   BASE_URL + "/course/getHotKeys";               //获取热搜列表
    public static final String GET_WATCH_COURSE                 =   BASE_URL + "/course/watchCourse";              //观看课程对课程的状态进行处理
    public static final String GET_OPERATE_COURSE               =   BASE_URL + "/course/operateCourse";            //对课程状态的相应操作，如点赞、关注
    public static final String GET_SELECT_COURSE_AND_UNSELECT   =   BASE_URL + "/course/selectAndUnselCourse";      //收藏和取消收藏课程
    public static final String GET_CANCEL_STATUS                =   BASE_URL + "/course/cancelStatus";             //取消状态标识
    public static final String GET_LIKE_COMMENT                 =   BASE_URL + "/course/likeComment";              //点赞评论
    public static final String POST_COURSE_WATCH_COURSE_OFFLINE =   BASE_URL + "/course/watchCourseOffLine";       //观看课程后将此条课程修改为已学习，计入已学课程列表
    public static final String POST_ADD_FIRST_LEVEL_COMMENT     =   BASE_URL + "/course/addFirstLevelComment";     //添加一级评论
    public static final String POST_ADD_SECOND_LEVEL_COMMENT    =   BASE_URL + "/course/addSecondLevelComment";    //添加二级评论


    /**
     * Personal centre endpoints under /person, covering courses, comments, avatar upload,
     * favourites, study plan and feedback.
     */
    public static final String GET_PERSON_MYCOURSE              =   BASE_URL + "/person/myCourses";                //我的课程列表
    public static final String GET_PERSON_MY_COMMITS            =   BASE_URL + "/person/myCommits";                //获取我评论的课程Json
    public static final String POST_PERSON_UPLOAD_HEADIMG       =   BASE_URL + "/person/uploadHeadImg";            //上传头像
    public static final String GET_PERSON_MY_COLLECTION         =   BASE_URL + "/person/myCollection";             //我收藏的课程
    public static final String GET_PERSON_STUDY_PLAN_LIST       =   BASE_URL + "/person/studyPlanList";            //学习计划
    public static final String POST_PERSON_FEEDBACK             =   BASE_URL + "/person/feedBack";                 //意见反馈

    /**
     * Exam endpoints. Path spellings such as "/exam/myExamRecond" must match the server's route
     * character for character.
     */
    public static final String GET_EXAM_MY_EXAM_LIST            =   BASE_URL + "/exam/myExamList";                 //我的考试列表
    public static final String GET_EXAM_MY_EXAM_RECORD          =   BASE_URL + "/exam/myExamRecond";               //获取我考过的试卷列表
    public static final String GET_EXAM_SUBMIT_PAPER            =   BASE_URL + "/exam/submitPaper";                //提交试卷,阅卷返回正确答案
    public static final String POST_EXAM_SUBMIT_SINGLE_ANSWER   =   BASE_URL + "/exam/submitSingleAnswer";         //提交单个答案
    public static final String GET_EXAM_COURSE_EXAM_SCORE       =   BASE_URL + "/exam/courseExamScore";            //根据测试id查询考试成绩
    public static final String POST_EXAM_PAUSE_EXAM             =   BASE_URL + "/exam/pauseExam";                  //暂停考试
    public static final String GET_EXAM_BUILD_MY_EXAM           =   BASE_URL + "/exam/buildMyExam";                //生成我的考试跳转到考试界面
    public static final String GET_EXAM_LOOK_EXAM_PAPER         =   BASE_URL + "/exam/lookExamPaper";              //查看试卷详情
    public static final String GET_EXAM_BUILD_EXAM              =   BASE_URL + "/exam/buildExam";                  //生成练习跳转到考试页面
    public static final String GET_EXAM_BUILD_MY_TEST           =   BASE_URL + "/exam/buildMyTest";                //生成考试

}
