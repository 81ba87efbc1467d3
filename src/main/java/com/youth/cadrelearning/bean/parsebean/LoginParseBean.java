/*
 * Login response: data carries the student profile as a StudentBean and a sysUser account record
 * with its own id and a mobile-binding flag, next to the status fields.
 */
package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.model.StudentBean;

/**
 * Describe: 登录结果; sysUser.if_bind_mobile 为 0 表示首次登录 (未绑定手机)
 */
public class LoginParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private StudentBean student;
        private SysUserBean sysUser;

        public StudentBean getStudent() {
            return student;
        }

        public void setStudent(StudentBean student) {
            this.student = student;
        }

        public SysUserBean getSysUser() {
            return sysUser;
        }

        public void setSysUser(SysUserBean sysUser) {
            this.sysUser = sysUser;
        }

        /**
         * Account record separate from the student; its id is a different field from student.id.
         */
        public static class SysUserBean {

            private int id;
            /**
             * An int flag compared against 0; this class gives no meaning to other values.
             */
            private int if_bind_mobile;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIf_bind_mobile() {
                return if_bind_mobile;
            }

            public void setIf_bind_mobile(int if_bind_mobile) {
                this.if_bind_mobile = if_bind_mobile;
            }
        }
    }
}
