/*
 * Declares an empty class with no fields or methods.
 */
package com.brinodex.www.v_2022.fragment;

public class test {
}
