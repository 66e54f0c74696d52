/*
 * Names the two actions of marking or unmarking a favourite.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk;

public enum IntradeskActionType
{
    FAVOURITE_ACTION, UNFAVOURITE_ACTION
}
