/*
 * Serializable scale symbol with getters only, except for the rubrics description, which
 * setRubricsDescription can replace. getIconUrl builds an icon link from the current session's
 * domain.
 */
package be.garvevel.mobile.model.gradebook.projects;

import be.garvevel.mobile.Application;

import java.io.Serializable;

/**
 * One symbol of a rating scale: the symbol, its description (and rubrics description), an
 * optional icon, the value range [min, max] an average maps onto, the value it counts for and
 * whether it is a low (insufficient) rating.
 */
public class Rating implements Serializable {

    private Integer id;
    private String symbol;
    private String description;
    private String rubricsDescription;
    private String icon;
    private Double min;
    private Double max;
    private Integer scaleValue;
    /**
     * Stored as an int; isLow treats only 1 as low, so 0 or any other value is not low.
     */
    private int low;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The icon in the given size (px) on the school's domain; null without an icon.
     */
    public String getIconUrl(int size) {
        // An empty string counts as no icon too, so a bare domain URL is never built.
        if (icon == null || icon.isEmpty()) return null;
        // The domain is read from the session at each call; icon "/r/1.png" with size 48 yields
        // that domain followed by "/r/1.png?size=48".
        return Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl() + icon + "?size=" + size;
    }

    public Integer getId() {
        return id;
    }

    public Double getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }

    public String getRubricsDescription() {
        return rubricsDescription;
    }

    public Integer getScaleValue() {
        return scaleValue;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isLow() {
        return low == 1;
    }

    public void setRubricsDescription(String rubricsDescription) {
        this.rubricsDescription = rubricsDescription;
    }
}
