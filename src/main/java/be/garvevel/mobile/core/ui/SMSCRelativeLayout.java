/*
 * Switches a RelativeLayout between content, a full loading screen, loading shown over the
 * content, an empty screen and an error screen. Every child passing through addView without a
 * state tag is tracked as content. The loading, empty and error views are inflated on first use,
 * tagged so they never join that list, and afterwards only shown again. switchState drives every
 * change: it hides all state views, restores the background captured in init, then shows what was
 * asked for. The colours and sizes set in init are read only while a state view is first inflated,
 * so changing them later has no effect on it.
 */
package be.garvevel.mobile.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds loading, empty and error states
 */
public class SMSCRelativeLayout extends RelativeLayout {

    /**
     * Root of the error screen; it stays null until switchState first runs with "type_error".
     */
    public View errorState;
    public TextView errorStateContentTextView;
    public ImageView errorStateImageView;
    /**
     * This and the other colour and size fields below are applied only when their state view is
     * inflated.
     */
    public int errorStateContentTextColor;
    public TextView errorStateButton;
    public int errorStateButtonTextColor;
    public TextView errorStateTitleTextView;
    public int errorStateTitleTextColor;
    public int errorStateTitleTextSize;
    public int errorStateContentTextSize;
    public int errorStateButtonTextSize;

    public int errorStateButtonBackgroundColor;
    public int errorStateBackgroundColor;

    /**
     * Root of the loading view; it stays null until inflateLoadingView first runs.
     */
    public View loadingState;
    public ProgressBar loadingStateProgressBar;
    public int loadingStateProgressBarColor;
    public int loadingStateBackgroundColor;

    public View emptyState;

    public ImageView emptyStateImageView;
    public TextView emptyStateTitleTextView;

    public TextView emptyStateContentTextView;
    public int emptyStateBackgroundColor;

    /**
     * Assigned in init, so it is ready before any state view can be inflated.
     */
    public LayoutInflater inflater;

    /**
     * Filled by addView. Children declared in XML arrive there too, because the other
     * ViewGroup.addView overloads end in that override.
     */
    public List<View> contentViews = new ArrayList<>();
    /**
     * Scratch holder for the most recently inflated state layout; only its child found by id is
     * kept and added.
     */
    public View view;

    /**
     * Captured at the end of init, before any state colour is applied; switchState restores it on
     * every call.
     */
    public Drawable defaultBackground;
    public SMSCLayout.ImageMode imageMode;

    /**
     * Both constructors need an AttributeSet, because init reads the image mode from it.
     */
    public SMSCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SMSCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        // The state views are tagged before they are added, so this tag check keeps them out of
        // contentViews. A child with a null tag, or any other tag, counts as content.
        super.addView(view, index, params);
        if (view.getTag() == null || (!view.getTag().equals("type_loading")
                && !view.getTag().equals("type_empty")
                && !view.getTag().equals("type_error"))) {
            contentViews.add(view);
        }
    }

    /**
     * loadingStateProgressBar stays null until showLoading or showLoadingWithContent has run once;
     * there is nothing to dismiss before that (as in switchState).
     */
    public void dismissLoading() {
        if (loadingStateProgressBar != null) {
            loadingStateProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves a colour resource against this view's context, for example R.color.accent for the
     * progress bar tint.
     */
    public final int getColor(@ColorRes int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * The first call inflates, tints and adds the loading view. Later calls only make it visible
     * again, since switchState hid it.
     */
    @SuppressLint("InflateParams")
    public final void inflateLoadingView() {
        if (loadingState == null) {
            // Inflating with a null parent drops the XML root's layout params, so full-size,
            // centred params are supplied when adding.
            view = inflater.inflate(R.layout.view_loading, null);
            loadingState = view.findViewById(R.id.layout_loading);
            loadingState.setTag("type_loading");
            loadingStateProgressBar = view.findViewById(R.id.progress_bar_loading);
            // SRC_IN keeps the spinner's shape and alpha but paints it in the accent colour.
            loadingStateProgressBar.getIndeterminateDrawable()
                    .setColorFilter(loadingStateProgressBarColor, PorterDuff.Mode.SRC_IN);
            loadingStateProgressBar.requestLayout();
            // A value of 0 skips the call; it is set only on first inflation, and later
            // switchState calls leave defaultBackground in place.
            if (loadingStateBackgroundColor != 0) {
                setBackgroundColor(loadingStateBackgroundColor);
            }
            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(loadingState, loadingParams);
        } else {
            loadingState.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CustomViewStyleable")
    public final void init(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SMSCLayout);
        // first attribute of the SMSCLayout styleable holds the image mode
        imageMode = SMSCLayout.ImageMode.fromRawValue(a.getInt(0, SMSCLayout.ImageMode.PIXELS.getRawValue()));

        loadingStateProgressBarColor = getColor(R.color.accent);
        loadingStateBackgroundColor = Color.WHITE;

        emptyStateBackgroundColor = Color.WHITE;

        errorStateTitleTextSize = 19;
        errorStateTitleTextColor = getColor(R.color.MineShaft);
        errorStateContentTextSize = 14;
        errorStateContentTextColor = getColor(R.color.MineShaft);
        errorStateButtonTextSize = 19;
        errorStateButtonTextColor = getColor(R.color.blue_light);
        errorStateButtonBackgroundColor = Color.WHITE;
        errorStateBackgroundColor = Color.WHITE;

        // Recycled only after the single attribute has been read; the TypedArray must not be used
        // after this.
        a.recycle();
        defaultBackground = getBackground();
    }

    /**
     * Matches views by id. For example, passing a toolbar's id keeps that toolbar visible while
     * every other content view is hidden. Content views without an id share View.NO_ID, so that
     * value would exempt all of them together.
     */
    public final void setContentVisibility(boolean visible, List<Integer> exceptForThese) {
        for (View contentView : contentViews) {
            if (!exceptForThese.contains(contentView.getId())) {
                contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * This and the three wrappers below pass an empty exception list, so every content view is
     * toggled. The error state has no wrapper and is reached by calling switchState with
     * "type_error".
     */
    public void showContent() {
        switchState("type_content", 0, null, null, null, null,
                Collections.emptyList());
    }

    public void showEmpty(int icon, String title, String description) {
        switchState("type_empty", icon, title, description, null, null,
                Collections.emptyList());
    }

    public void showLoading() {
        switchState("type_loading", 0, null, null, null, null, Collections.emptyList());
    }

    public void showLoadingWithContent() {
        switchState("type_loading_with_content", 0, null, null, null, null,
                Collections.emptyList());
    }

    /**
     * All state views are hidden and the background reset first, so exactly one state is showing
     * afterwards. An unknown type leaves only the content as it was.
     */
    public final void switchState(String type, int icon, String title, String description,
            String retry, OnClickListener onClickListener,
            List<Integer> exceptForThese) {
        if (loadingState != null) {
            loadingState.setVisibility(View.GONE);
        }
        if (emptyState != null) {
            emptyState.setVisibility(View.GONE);
        }
        if (errorState != null) {
            errorState.setVisibility(View.GONE);
        }
        setBackground(defaultBackground);
        switch (type) {
            case "type_content":
                setContentVisibility(true, exceptForThese);
                break;
            case "type_empty":
                setContentVisibility(false, exceptForThese);
                // The empty view is built once, with its layout chosen by imageMode; later calls
                // only reshow it and refresh the texts.
                if (emptyState == null) {
                    switch (imageMode) {
                        case PIXELS:
                            view = inflater.inflate(R.layout.view_empty_pixels, null);
                            break;
                        case PERCENTAGE:
                            view = inflater.inflate(R.layout.view_empty_percentage, null);
                            break;
                        default:
                            break;
                    }
                    emptyState = view.findViewById(R.id.layout_empty);
                    emptyState.setTag("type_empty");
                    emptyStateImageView = view.findViewById(R.id.image_icon);
                    emptyStateTitleTextView = view.findViewById(R.id.text_title);
                    emptyStateContentTextView = view.findViewById(R.id.text_description);

                    // The ConstraintSet is cloned from the layout resource and then changed. On
                    // tablets the top guideline sits at 5% and the icon takes 60% of the height.
                    // On phones they are 10% and 70% of the width. applyTo needs layout_empty to
                    // be a ConstraintLayout.
                    if (imageMode == SMSCLayout.ImageMode.PERCENTAGE) {
                        ConstraintSet set = new ConstraintSet();
                        set.clone(getContext(), R.layout.view_empty_percentage);
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            set.setGuidelinePercent(R.id.topGuideline, 0.05F);
                            set.constrainPercentHeight(R.id.image_icon, 0.6F);
                        } else {
                            set.setGuidelinePercent(R.id.topGuideline, 0.1F);
                            set.constrainPercentWidth(R.id.image_icon, 0.7F);
                        }
                        set.applyTo((ConstraintLayout) emptyState);
                    }

                    if (emptyStateBackgroundColor != 0) {
                        setBackgroundColor(emptyStateBackgroundColor);
                    }
                    RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // Added last, so it is drawn above the content views, which are hidden in this
                    // case anyway.
                    addView(emptyState, emptyParams);
                } else {
                    emptyState.setVisibility(View.VISIBLE);
                }
                // Set on every call, so one reused view can show different icons and texts.
                emptyStateImageView.setImageResource(icon);
                emptyStateTitleTextView.setText(title);
                emptyStateContentTextView.setText(description);
                break;
            case "type_loading_with_content":
                setContentVisibility(true, exceptForThese);
                // Content stays visible; the loading view is added after it and so draws on top of
                // it.
                inflateLoadingView();
                break;
            case "type_loading":
                setContentVisibility(false, exceptForThese);
                inflateLoadingView();
                break;
            case "type_error":
                setContentVisibility(false, exceptForThese);
                // Follows the same inflate-once pattern as the empty state, with the retry button
                // styled only while it is created.
                if (errorState == null) {
                    view = inflater.inflate(R.layout.view_error, null);
                    errorState = view.findViewById(R.id.layout_error);
                    errorState.setTag("type_error");
                    errorStateImageView = view.findViewById(R.id.image_icon);
                    errorStateTitleTextView = view.findViewById(R.id.text_title);
                    errorStateContentTextView = view.findViewById(R.id.text_description);
                    errorStateButton = view.findViewById(R.id.button_retry);
                    errorStateTitleTextView.setTextSize(errorStateTitleTextSize);
                    errorStateTitleTextView.setTextColor(errorStateTitleTextColor);
                    errorStateContentTextView.setTextSize(errorStateContentTextSize);
                    errorStateContentTextView.setTextColor(errorStateContentTextColor);
                    errorStateButton.setTextSize(errorStateButtonTextSize);
                    errorStateButton.setTextColor(errorStateButtonTextColor);
                    errorStateButton.setBackgroundColor(errorStateButtonBackgroundColor);
                    if (errorStateBackgroundColor != 0) {
                        setBackgroundColor(errorStateBackgroundColor);
                    }

                    RelativeLayout.LayoutParams errorStateParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    errorStateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    addView(errorState, errorStateParams);
                } else {
                    errorState.setVisibility(View.VISIBLE);
                }
                errorStateImageView.setImageResource(icon);
                errorStateTitleTextView.setText(title);
                errorStateContentTextView.setText(description);
                // The retry label and click listener are replaced on every call, so a reused error
                // view never keeps an earlier callback.
                errorStateButton.setText(retry);
                errorStateButton.setOnClickListener(onClickListener);
                break;
            default:
                break;
        }
    }

}
