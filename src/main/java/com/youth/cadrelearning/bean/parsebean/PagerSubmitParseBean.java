package com.youth.cadrelearning.bean.parsebean;

import com.youth.cadrelearning.bean.BaseBean;

/**
 * Describe: 交卷结果, 只用到 error_code 和 msg
 */
public class PagerSubmitParseBean extends BaseBean {
}
