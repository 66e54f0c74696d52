package be.garvevel.mobile.modules.account;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Presenter side of the add-account screen; it declares no methods beyond MvpPresenter.
 */
public interface AddAccountContract$Presenter extends MvpPresenter<AddAccountContract$View> {}
