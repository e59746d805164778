package com.brinodex.www.new_version.fragment.main_new;

/** Reply of the class-tab click log; its body is not read. */
public class ClassTabClickBean {
}
