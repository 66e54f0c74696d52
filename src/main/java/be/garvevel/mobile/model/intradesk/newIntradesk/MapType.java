/*
 * Three visibility markings, where the third combines the first two.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk;

public enum MapType
{
    CONFIDENTIAL,
    NOT_VISIBLE,
    CONFIDENTIAL_AND_NOT_VISIBLE
}
