/*
 * Holds a spec detail response as Gson maps it: a code, a message and one DataBean with the spec's
 * fields. MaterialsDetailPresenter accepts a response only when code is 200 and data is non-null,
 * and then passes the DataBean to the view. The class itself only stores values and checks
 * nothing.
 */
package com.brinodex.www.new_version.activity.materials_detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecDetailBean {

   /**
    * Status from the server; the presenter treats only 200 as success.
    */
   private int code;
   private String msg;
   /**
    * Null when the response has no data field, which the presenter checks before using it.
    */
   private DataBean data;

   public int getCode() {
      return code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public String getMsg() {
      return msg;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public DataBean getData() {
      return data;
   }

   public void setData(DataBean data) {
      this.data = data;
   }

   /**
    * Implements Serializable so a whole spec can be passed through Java serialization; each field
    * is an int or a String, so nothing else has to be serializable.
    */
   public static class DataBean implements Serializable {

      /**
       * The only numeric field; the presenter's requests send the spec id as a String, while Gson
       * reads it here as an int.
       */
      private int spec_id;
      private String profile;
      private String type_name;
      private String voltage_level;
      private String spec_name;
      /**
       * Prices, number, tax rate and float are all kept as raw strings, so any parsing or number
       * formatting is left to the caller.
       */
      private String spec_price;
      private String new_spec_price;
      private String number;
      private String type_image;
      private String tax_rate;
      /**
       * Because float is a Java keyword, the annotation maps the JSON key float onto floatX;
       * dropping the annotation would leave this field null.
       */
      @SerializedName("float")
      private String floatX;
      private String image;
      private String image_str;

      public String getType_name() {
         return type_name;
      }

      public void setType_name(String type_name) {
         this.type_name = type_name;
      }

      public String getVoltage_level() {
         return voltage_level;
      }

      public void setVoltage_level(String voltage_level) {
         this.voltage_level = voltage_level;
      }

      public String getType_image() {
         return type_image;
      }

      public void setType_image(String type_image) {
         this.type_image = type_image;
      }

      public String getProfile() {
         return profile;
      }

      public void setProfile(String profile) {
         this.profile = profile;
      }

      public String getSpec_name() {
         return spec_name;
      }

      public void setSpec_name(String spec_name) {
         this.spec_name = spec_name;
      }

      public int getSpec_id() {
         return spec_id;
      }

      public void setSpec_id(int spec_id) {
         this.spec_id = spec_id;
      }

      public String getSpec_price() {
         return spec_price;
      }

      public void setSpec_price(String spec_price) {
         this.spec_price = spec_price;
      }

      public String getNew_spec_price() {
         return new_spec_price;
      }

      public void setNew_spec_price(String new_spec_price) {
         this.new_spec_price = new_spec_price;
      }

      public String getNumber() {
         return number;
      }

      public void setNumber(String number) {
         this.number = number;
      }

      public String getTax_rate() {
         return tax_rate;
      }

      public void setTax_rate(String tax_rate) {
         this.tax_rate = tax_rate;
      }

      public String getFloatX() {
         return floatX;
      }

      public void setFloatX(String floatX) {
         this.floatX = floatX;
      }

      public String getImage() {
         return image;
      }

      public void setImage(String image) {
         this.image = image;
      }

      public String getImage_str() {
         return image_str;
      }

      public void setImage_str(String image_str) {
         this.image_str = image_str;
      }
   }
}
