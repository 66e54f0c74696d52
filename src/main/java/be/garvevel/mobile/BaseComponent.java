/*
 * Declares the user manager and image downloader that the dependency component must supply to
 * base-level code.
 */
package be.garvevel.mobile;

import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;

/**
 * The shared subset of the app component that code holding only a BaseApplication can reach.
 */
public interface BaseComponent {

    UserManager userManager();

    ImageDownloader imageDownloader();
}
