/*
 * Ties the drawer menu view to its presenter: loadModules asks for the list and showModules
 * receives it. Component declares nothing.
 */
package be.garvevel.mobile.modules.menu;

import java.util.List;

import be.garvevel.mobile.model.Module;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the drawer menu: the modules of the logged-in account's platform.
 */
public interface MenuContract {

    interface View extends MvpView {
        void showModules(List<Module> modules);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadModules();
    }

    interface Component {
    }
}
