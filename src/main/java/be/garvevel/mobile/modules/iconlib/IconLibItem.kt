/*
 * Common type for the entries of the flattened icon grid.
 */
package be.garvevel.mobile.modules.iconlib

sealed class IconLibItem
