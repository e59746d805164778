package com.brinodex.www.bean.main;

/**
 * One entry of the home screen's horizontal menu: its label and drawable resource id (built
 * locally, not from JSON).
 */
public class HomeHorizontalBean {
    private String txt;
    private int pic;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }
}
