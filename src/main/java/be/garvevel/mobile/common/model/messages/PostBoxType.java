/*
 * Five constants name the message box kinds; name() returns their lowercase spelling.
 */
package be.garvevel.mobile.common.model.messages;

public enum PostBoxType
{
    inbox, outbox, trash, smartbox, smartfolder
}
