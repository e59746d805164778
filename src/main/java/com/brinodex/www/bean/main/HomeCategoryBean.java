/*
 * Reply of homeNewCategory: data lists the top categories, each with its own list of sub-entries.
 * Top categories carry a local select flag. Sub-entries are Parcelable, so they can travel in an
 * Intent or Bundle, and they write and read their four fields in one fixed order.
 */
package com.brinodex.www.bean.main;

import android.os.Parcel;
import android.os.Parcelable;
import com.brinodex.www.base.BaseBean;
import java.util.List;

public class HomeCategoryBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<ListBean> list;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class ListBean implements Parcelable {
            private int id;
            private String name;
            private String key_name;
            private String color;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getKey_name() {
                return key_name;
            }

            public String getColor() {
                return color;
            }

            /**
             * Reads in exactly the order writeToParcel writes: the int id, then name, key_name and
             * color as strings. Swapping two reads would silently put, say, the color into
             * key_name.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                key_name = in.readString();
                color = in.readString();
            }

            /**
             * Android looks up this static field named CREATOR to rebuild ListBean objects and
             * arrays from a Parcel. Renaming or removing it makes unparcelling fail at runtime.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(key_name);
                dest.writeString(color);
            }
        }
    }
}
