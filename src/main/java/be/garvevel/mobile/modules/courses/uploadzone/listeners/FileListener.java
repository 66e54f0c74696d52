/*
 * Callbacks that each take an Item, for five ways of adding a correction and for opening the item
 * either as a file or through openUnplag.
 */
package be.garvevel.mobile.modules.courses.uploadzone.listeners;

import be.garvevel.mobile.model.courses.Item;

public interface FileListener {
    void addCorrectionFile(Item item);

    void addCorrectionTakePicture(Item item);

    void addCorrectionAudio(Item item);

    void addCorrectionTextNote(Item item);

    void addCorrectionTakeVideo(Item item);

    void openFile(Item item);

    void openUnplag(Item item);
}
