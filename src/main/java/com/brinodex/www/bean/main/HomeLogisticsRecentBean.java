/*
 * Declares no fields of its own; all it carries comes from BaseBean.
 */
package com.brinodex.www.bean.main;

import com.brinodex.www.base.BaseBean;

public class HomeLogisticsRecentBean extends BaseBean {
}
