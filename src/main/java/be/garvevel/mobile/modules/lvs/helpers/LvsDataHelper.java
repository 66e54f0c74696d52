/*
 * A process-wide enum singleton that holds shared LVS state: the last stored category list and the
 * selected item, so one screen can set them and another read them. It also defines the string keys
 * and view-type values used in argument bundles. Its permission checks read the current session's
 * account on every call.
 */
package be.garvevel.mobile.modules.lvs.helpers;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Item;

import java.util.List;

public enum LvsDataHelper {

    INSTANCE;

    /**
     * These keys name bundle arguments. The view-type constants below are values stored under
     * ARG_VIEW_TYPE, and each view-type value equals its constant's name.
     */
    public final static String ARG_MESSAGE = "message";
    public final static String ARG_CLASS = "class";
    public final static String ARG_PUPIL = "pupil";
    public final static String ARG_CATEGORY = "category";
    public final static String ARG_TYPES = "types";
    public final static String ARG_ITEM = "item";
    public final static String ARG_SEARCH_PUPIL = "searchPupil";

    public final static String ARG_VIEW_TYPE = "ARG_VIEW_TYPE";
    public final static String VIEW_TYPE_PUPILS_PROFILE = "VIEW_TYPE_PUPILS_PROFILE";
    public final static String VIEW_TYPE_PUPILS_PROFILE_SEARCH = "VIEW_TYPE_PUPILS_PROFILE_SEARCH";
    public final static String VIEW_TYPE_PUPILS_CLASS_NOTES = "VIEW_TYPE_PUPILS_CLASS_NOTES";

    public final static String VIEW_TYPE_DEFAULT = "VIEW_TYPE_DEFAULT";
    public final static String ARG_PUPIL_CLASS_NOTES = "ARG_PUPIL_CLASS_NOTES";

    /**
     * mCategories and mItem start as null and are not synchronized. They keep whatever was last
     * set until they are overwritten.
     */
    private List<Category> mCategories;
    private Item mItem;

    public List<Category> getCategories() {
        return mCategories;
    }

    public Item getItem() {
        return mItem;
    }

    /**
     * The account chain is walked on every call, so the result follows the current session. A null
     * at any link throws a NullPointerException.
     */
    public boolean isFollowingAllowed() {
        return Application.getInstance().appComponent.sessionManager().getSession().getAccount().getConfig().getLVS().isFollowingAllowed();
    }

    public boolean isPupil() {
        return Application.getInstance().appComponent.sessionManager().getSession().getAccount().isPupil();
    }

    public boolean isEditHistoryAllowed() {
        return Application.getInstance().appComponent.sessionManager().getSession().getAccount().getConfig().getLVS().isEditHistoryAllowed();
    }

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }

    public void setItem(Item item) {
        mItem = item;
    }
}
