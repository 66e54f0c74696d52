// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * A tool panel of the editor: made by the UiStateMenu for the tool it opens, shown in the
 * ToolContainer from its layout, and saves its settings to the history while it is open.
 */
public abstract class AbstractToolPanel {
    protected final StateHandler stateHandler;
    @Nullable
    private View view;
    private boolean attached = false;

    public AbstractToolPanel(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    public <T extends StateObservable<?>> T getStateModel(Class<T> stateClass) {
        return stateHandler.getStateModel(stateClass);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    /** The settings whose state this tool saves to the history (null: none). */
    @Nullable
    protected Class<? extends Settings<?>>[] getHistorySettings() {
        return null;
    }

    /** The history level this tool writes to; the main level is 0. */
    public int getHistoryLevel() {
        return 1;
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isAcceptable() {
        return true;
    }

    public boolean isAttached() {
        return attached;
    }

    @Nullable
    public View getView() {
        return view;
    }

    /** Saves the current settings of this tool to its history level. */
    @SuppressWarnings("unchecked")
    protected void saveLocalState() {
        Class<? extends Settings<?>>[] settings = getHistorySettings();
        if (settings != null && settings.length > 0) {
            getStateModel(HistoryState.class).save(getHistoryLevel(), (Class<? extends Settings>[]) (Class<?>[]) settings);
        }
    }

    /** Saves the settings of this tool to the main history, when the tool is accepted. */
    @SuppressWarnings("unchecked")
    public void saveEndState() {
        Class<? extends Settings<?>>[] settings = getHistorySettings();
        if (settings != null && settings.length > 0) {
            getStateModel(HistoryState.class).save(0, (Class<? extends Settings>[]) (Class<?>[]) settings);
        }
    }

    /** Puts the settings of this tool back to the state they had when it was opened. */
    public void revertChanges() {
        Class<? extends Settings<?>>[] settings = getHistorySettings();
        if (settings == null) return;
        for (Class<? extends Settings<?>> settingsClass : settings) {
            Settings<?> model = stateHandler.getStateModel(settingsClass);
            Settings.SaveState initState = model.getInitState();
            if (initState != null) model.revertState(initState);
        }
    }

    /** Inflates the layout of this tool into the parent and starts it. */
    public View attach(ViewGroup parent) {
        Context context = parent.getContext();
        View panelView = LayoutInflater.from(context).inflate(getLayoutResource(), parent, false);
        parent.addView(panelView);
        view = panelView;
        Class<? extends Settings<?>>[] settings = getHistorySettings();
        if (settings != null) {
            for (Class<? extends Settings<?>> settingsClass : settings) stateHandler.getStateModel(settingsClass).saveInitState();
        }
        attached = true;
        stateHandler.registerSettingsEventListener(this);
        onAttached(context, panelView);
        Animator animator = createShowAnimator(panelView);
        if (animator != null) animator.start();
        saveLocalState();
        return panelView;
    }

    /** Stops this tool and takes its view out of its parent once the exit animation is over. */
    public void detach(boolean revertChanges) {
        View panelView = view;
        if (panelView == null) return;
        if (revertChanges) revertChanges();
        else saveEndState();
        int delay = onBeforeDetach(panelView, revertChanges);
        stateHandler.unregisterSettingsEventListener(this);
        attached = false;
        view = null;
        Runnable remove = () -> {
            if (panelView.getParent() instanceof ViewGroup) ((ViewGroup) panelView.getParent()).removeView(panelView);
            onDetached();
        };
        if (delay > 0) panelView.postDelayed(remove, delay);
        else remove.run();
    }

    protected void onAttached(Context context, View panelView) {
    }

    /** Called before the view is taken away; returns how long (ms) the view stays for its exit animation. */
    protected int onBeforeDetach(View panelView, boolean revertChanges) {
        Animator animator = createExitAnimator(panelView);
        if (animator == null) return 0;
        animator.start();
        return (int) animator.getDuration();
    }

    protected abstract void onDetached();

    /** Updates the views of this tool from its settings. */
    public void refresh() {
    }

    protected Animator createShowAnimator(View panelView) {
        return ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f).setDuration(150);
    }

    protected Animator createExitAnimator(View panelView) {
        return ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f).setDuration(150);
    }
}
