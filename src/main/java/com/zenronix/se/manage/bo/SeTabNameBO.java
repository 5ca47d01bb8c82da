/*
 * Describes one tab by tabName and tabId, with a list of SeLeftNameBO entries as its content.
 * Equals, hashCode and toString reach into that list, so they depend on the field-wise versions
 * defined in SeLeftNameBO.
 */
package com.zenronix.se.manage.bo;

import java.io.Serializable;
import java.util.List;

public class SeTabNameBO implements Serializable {
    private String tabName;
    private String tabId;
    /**
     * Stored by reference in setTabContent and returned the same way by getTabContent, so edits to
     * the list after it is set show up here.
     */
    private List<SeLeftNameBO> tabContent;

    public String getTabName() {
        return tabName;
    }

    public String getTabId() {
        return tabId;
    }

    public List<SeLeftNameBO> getTabContent() {
        return tabContent;
    }

    public void setTabName(final String tabName) {
        this.tabName = tabName;
    }

    public void setTabId(final String tabId) {
        this.tabId = tabId;
    }

    public void setTabContent(final List<SeLeftNameBO> tabContent) {
        this.tabContent = tabContent;
    }

    /**
     * The content check uses List.equals, which is order-sensitive: the same entries in a
     * different order, or one extra duplicate, make two tabs unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SeTabNameBO)) return false;
        SeTabNameBO other = (SeTabNameBO) o;
        if (!other.canEqual(this)) return false;
        Object this$tabName = getTabName();
        Object other$tabName = other.getTabName();
        if (this$tabName == null ? other$tabName != null : !this$tabName.equals(other$tabName)) return false;
        Object this$tabId = getTabId();
        Object other$tabId = other.getTabId();
        if (this$tabId == null ? other$tabId != null : !this$tabId.equals(other$tabId)) return false;
        Object this$tabContent = getTabContent();
        Object other$tabContent = other.getTabContent();
        if (this$tabContent == null ? other$tabContent != null : !this$tabContent.equals(other$tabContent))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SeTabNameBO;
    }

    /**
     * List.hashCode combines the element hashes in order, so an empty list adds 1 here and a null
     * list adds 43.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $tabName = getTabName();
        result = result * PRIME + ($tabName == null ? 43 : $tabName.hashCode());
        Object $tabId = getTabId();
        result = result * PRIME + ($tabId == null ? 43 : $tabId.hashCode());
        Object $tabContent = getTabContent();
        result = result * PRIME + ($tabContent == null ? 43 : $tabContent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SeTabNameBO(tabName=" + getTabName() + ", tabId=" + getTabId() + ", tabContent=" + getTabContent() + ")";
    }
}
