/*
 * Callback through which a presenter hands its price adapter to the screen.
 */
package com.brinodex.www.new_version.activity.model_materials_price;

public interface IModelMaterialsPrice {

    void showModelprice(ModelpriceAdapter modelpriceAdapter);

}
