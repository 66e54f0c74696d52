/*
 * loadModules reads the session's module list synchronously, copies the entries that have a type
 * into a new list and hands it to the attached view. A missing session or module list yields an
 * empty list, and the result is dropped when no view is attached.
 */
package be.garvevel.mobile.modules.menu;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.model.Module;

/**
 * Gives the menu the modules the session holds (the platform's menu, home first); modules the app
 * does not know (no type) get no row.
 */
public class MenuPresenter extends RxMvpBasePresenter<MenuContract.View> implements MenuContract.Presenter {

    private final SessionManager sessionManager;

    @Inject
    public MenuPresenter(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void loadModules() {
        List<Module> modules = new ArrayList<>();
        // A null session or a null list gives an empty menu rather than an error.
        if (sessionManager.getSession() != null && sessionManager.getSession().getModules() != null) {
            for (Module module : sessionManager.getSession().getModules()) {
                if (module.getType() != null) {
                    modules.add(module);
                }
            }
        }
        if (isViewAttached()) {
            getView().showModules(modules);
        }
    }
}
