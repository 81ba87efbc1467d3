/*
 * Represents one row of a ranking: a handful of ranking figures plus a nested StudentBean carrying
 * the ranked person's profile. Both classes are plain mutable beans whose setters store their
 * arguments unchanged and whose getters return the stored value. No ranking, ordering or
 * percentage is computed here; all figures arrive already computed from whoever fills the object.
 * StudentBean is a static nested class, so it can be created and filled on its own before being
 * attached with setStudent.
 */
package com.youth.cadrelearning.bean.model;

/**
 * Describe: 获取排行榜列表 bean
 */
public class RankListBean {

    /**
     * completeNum, defeat and rankNum are ints while period and starNum are doubles, so only the
     * latter two keep fractional parts; an unset value of either kind reads as zero.
     */
    private int completeNum;
    /**
     * defeat is stored without any range check, so negative or oversized values pass through
     * unchanged.
     */
    private int defeat;
    private double period;
    private int rankNum;
    private double starNum;
    /**
     * The student is held by reference and is null until setStudent is called. getStudent returns
     * that same object, so edits to it also affect this row.
     */
    private StudentBean student;

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public int getDefeat() {
        return defeat;
    }

    public void setDefeat(int defeat) {
        this.defeat = defeat;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public double getStarNum() {
        return starNum;
    }

    public void setStarNum(double starNum) {
        this.starNum = starNum;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /**
     * Static nested, so an instance needs no enclosing RankListBean and holds no hidden reference
     * to one. Its full name, RankListBean.StudentBean, keeps it apart from any other class called
     * StudentBean in the package.
     */
    public static class StudentBean {

        /**
         * medium_img is kept as a raw String; nothing here loads or checks it.
         */
        private String medium_img;
        /**
         * The four activity*_num fields and album_num, comment_num, dianzan_num, photo_num and
         * youth_num are independent int counters. None is derived from another, and each reads as
         * 0 if never set.
         */
        private int activityGW_num;
        private int activityJH_num;
        private int activityXS_num;
        private int activityXX_num;
        /**
         * age and birthday are stored separately, so nothing keeps age in step with birthday, and
         * birthday is a String whose format is not checked.
         */
        private int age;
        private int album_num;
        private String birthday;
        /**
         * The location and organisation ids (branch_center, city_id, county_id, org_id,
         * province_id) are ints stored next to the name strings city, county and organization.
         * Nothing checks that each id matches its name.
         */
        private int branch_center;
        private String city;
        private int city_id;
        private int comment_num;
        private String county;
        private int county_id;
        /**
         * delete_flag, is_ceshi, is_jiceng and is_jiguan are int flags rather than booleans, so
         * callers compare them to numbers. is_filled_info, by contrast, is a real boolean read
         * through isIs_filled_info.
         */
        private int delete_flag;
        private int dianzan_num;
        /**
         * id and user_id are two separate ints, and this class does not relate one to the other.
         */
        private int id;
        /**
         * idcard and mobile are stored as plain Strings, with no format check or masking in this
         * class.
         */
        private String idcard;
        private int is_ceshi;
        private boolean is_filled_info;
        private int is_jiceng;
        private int is_jiguan;
        private String mobile;
        private String name;
        private int org_id;
        private String organization;
        private int photo_num;
        private String post;
        private int province_id;
        /**
         * register_time is a String, kept exactly as set and never parsed here.
         */
        private String register_time;
        private String sex;
        private String study_group;
        private int user_id;
        /**
         * name and username are separate Strings, and either may be null independently of the
         * other.
         */
        private String username;
        private int youth_num;

        public String getMedium_img() {
            return medium_img;
        }

        public void setMedium_img(String medium_img) {
            this.medium_img = medium_img;
        }

        public int getActivityGW_num() {
            return activityGW_num;
        }

        public void setActivityGW_num(int activityGW_num) {
            this.activityGW_num = activityGW_num;
        }

        public int getActivityJH_num() {
            return activityJH_num;
        }

        public void setActivityJH_num(int activityJH_num) {
            this.activityJH_num = activityJH_num;
        }

        public int getActivityXS_num() {
            return activityXS_num;
        }

        public void setActivityXS_num(int activityXS_num) {
            this.activityXS_num = activityXS_num;
        }

        public int getActivityXX_num() {
            return activityXX_num;
        }

        public void setActivityXX_num(int activityXX_num) {
            this.activityXX_num = activityXX_num;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAlbum_num() {
            return album_num;
        }

        public void setAlbum_num(int album_num) {
            this.album_num = album_num;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getBranch_center() {
            return branch_center;
        }

        public void setBranch_center(int branch_center) {
            this.branch_center = branch_center;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public int getCounty_id() {
            return county_id;
        }

        public void setCounty_id(int county_id) {
            this.county_id = county_id;
        }

        public int getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(int delete_flag) {
            this.delete_flag = delete_flag;
        }

        public int getDianzan_num() {
            return dianzan_num;
        }

        public void setDianzan_num(int dianzan_num) {
            this.dianzan_num = dianzan_num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public int getIs_ceshi() {
            return is_ceshi;
        }

        public void setIs_ceshi(int is_ceshi) {
            this.is_ceshi = is_ceshi;
        }

        /**
         * The is prefix marks this as a JavaBeans boolean getter, so bean introspection reports
         * the property as is_filled_info, and renaming the method changes that name.
         */
        public boolean isIs_filled_info() {
            return is_filled_info;
        }

        public void setIs_filled_info(boolean is_filled_info) {
            this.is_filled_info = is_filled_info;
        }

        public int getIs_jiceng() {
            return is_jiceng;
        }

        public void setIs_jiceng(int is_jiceng) {
            this.is_jiceng = is_jiceng;
        }

        public int getIs_jiguan() {
            return is_jiguan;
        }

        public void setIs_jiguan(int is_jiguan) {
            this.is_jiguan = is_jiguan;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public int getPhoto_num() {
            return photo_num;
        }

        public void setPhoto_num(int photo_num) {
            this.photo_num = photo_num;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public String getRegister_time() {
            return register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getStudy_group() {
            return study_group;
        }

        public void setStudy_group(String study_group) {
            this.study_group = study_group;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getYouth_num() {
            return youth_num;
        }

        public void setYouth_num(int youth_num) {
            this.youth_num = youth_num;
        }
    }
}
