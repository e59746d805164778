/*
 * A mutable holder for one category: id, name, a count, a start position and a check flag. Every
 * field starts at 0, null or false until it is set.
 */
package com.brinodex.www.new_version.activity.material_control;

/** One raw material category of the price control list (built locally). */
public class MaterialsCategoryBean {
    private int id;
    private String raw_cate;
    private int nums;
    private int startPosition;
    /**
     * check is the flag MaterialsCategoryAdapter reads to highlight the cell.
     */
    private boolean check;

    public void setId(int id) {
        this.id = id;
    }

    public String getRaw_cate() {
        return raw_cate;
    }

    public void setRaw_cate(String raw_cate) {
        this.raw_cate = raw_cate;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
