package com.brinodex.www.new_version.fragment.search_cable;

public class SeriesSearchResultBean {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /** Handed on whole; no field of it is read. */
    public static class DataDTO {
    }
}
