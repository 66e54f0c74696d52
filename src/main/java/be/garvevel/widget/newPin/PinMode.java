/*
 * Marks whether a PIN screen is creating a new code or confirming one.
 */
package be.garvevel.widget.newPin;

public enum PinMode {
  CREATE,
  CONFIRM
}
