/*
 * Holds one course item in a process-wide enum singleton, saving it to shared preferences as Gson
 * JSON and restoring it lazily when the field is empty.
 */
package be.garvevel.mobile.modules.courses;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.courses.Item;

public enum CoursesDataHelper {

    INSTANCE;
    private Item item;

    public Item getItem() {
    	if(item==null) {
    		String jsonString = Application.getInstance().appComponent.sharedPreferencesManager().getProcessDeathCourseItem();
    		item = Application.getInstance().appComponent.gson().fromJson(jsonString, Item.class);
    	}
        return item;
    }

    public void setItem(Item item) {
    	// Only a new reference is saved; later changes to the same object are not.
    	if(this.item != item) {
    		String jsonString = Application.getInstance().appComponent.gson().toJson(item);
    		Application.getInstance().appComponent.sharedPreferencesManager().setProcessDeathCourseItem(jsonString);
    	}
        this.item = item;
    }

}
