/*
 * Mosby presenter contract for the extra codes view; adds nothing.
 */
package be.garvevel.mobile.modules.gradebook.extracodes;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ExtraCodesContract$Presenter extends MvpPresenter<ExtraCodesContract$View> {
}
