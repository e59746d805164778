/*
 * Holds the data for a shop's detail page, nested under a BaseBean as data. It carries names and
 * texts, visit, contact and like counters, and several lists of images and catalogue sections.
 * Every field is read through a getter only. The nested CatalogueBean holds one catalogue section
 * with its images, and LikeBean holds one liker's avatar.
 */
package com.brinodex.www.model;

import com.brinodex.www.base.BaseBean;
import java.util.List;

/**
 * A shop's detail page (api/shop/details); the like toggle, the catalogue and the albums answer
 * parts of the same data.
 */
public class DetailsModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shop_name;
        private String area;
        /**
         * Phone numbers come as a list, so a shop can carry several. Any list field here is null,
         * not empty, when it was never filled.
         */
        private List<String> phone;
        private List<String> images;
        /**
         * The counters are plain ints and stay 0 when never set, so a missing value reads the same
         * as a real zero.
         */
        private int visit_today;
        private int visit_num;
        private int contact_num;
        private int like_num;
        /**
         * is_like is held as an int, not a boolean.
         */
        private int is_like;
        private String profile;
        private String contact;
        private List<CatalogueBean> catalogue;
        /**
         * real and certificate use CertificationImageModel, which has an id. album uses
         * CertificationMapModel, which has none.
         */
        private List<CertificationImageModel> real;
        private List<CertificationImageModel> certificate;
        private List<CertificationMapModel> album;
        private List<LikeBean> like;

        public String getShop_name() {
            return shop_name;
        }

        public String getArea() {
            return area;
        }

        public List<String> getPhone() {
            return phone;
        }

        public List<String> getImages() {
            return images;
        }

        public int getVisit_today() {
            return visit_today;
        }

        public int getVisit_num() {
            return visit_num;
        }

        public int getContact_num() {
            return contact_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getProfile() {
            return profile;
        }

        public String getContact() {
            return contact;
        }

        public List<CatalogueBean> getCatalogue() {
            return catalogue;
        }

        public List<CertificationImageModel> getReal() {
            return real;
        }

        public List<CertificationImageModel> getCertificate() {
            return certificate;
        }

        public List<CertificationMapModel> getAlbum() {
            return album;
        }

        public List<LikeBean> getLike() {
            return like;
        }

        /**
         * One catalogue section: a name and its list of image strings.
         */
        public static class CatalogueBean {
            private String name;
            private List<String> images;

            public String getName() {
                return name;
            }

            public List<String> getImages() {
                return images;
            }
        }

        public static class LikeBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
