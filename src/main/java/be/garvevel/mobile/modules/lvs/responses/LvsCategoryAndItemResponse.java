/*
 * Gson target for a response that carries the categories and items side by side. The lists stay
 * null when the JSON omits the category or item keys.
 */
package be.garvevel.mobile.modules.lvs.responses;

import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LvsCategoryAndItemResponse {

    @SerializedName("category")
    public List<Category> category;
    @SerializedName("item")
    public List<Item> item;

    public List<Category> getCategory() {
        return category;
    }

    public List<Item> getItem() {
        return item;
    }
}
