/*
 * Orders entries by their sort letter, with "#" first, "@" last and all other letters in
 * String.compareTo order; equal letters, "#" and "@" included, compare as 0.
 */
package com.brinodex.www.view.azlist;

import java.util.Comparator;

/**
 * <p>首字母排序</p>
 */
public class LettersComparator implements Comparator<AZItemEntity<String>> {
    @Override
    public int compare(AZItemEntity<String> o1, AZItemEntity<String> another) {
        // "#" 排在前面，"@" 排在后面
        if (o1.getSortLetters().equals(another.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || another.getSortLetters().equals("#")) {
            return 1;
        } else if (o1.getSortLetters().equals("#")
                || another.getSortLetters().equals("@")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(another.getSortLetters());
        }
    }
}
