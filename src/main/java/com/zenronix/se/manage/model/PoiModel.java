/*
 * Holds a current text, a previous text, a row index and a cell index as a value object. Equality
 * and hash code cover all four fields, so instances can serve as keys in hash-based collections as
 * long as those fields are not changed while the instance is stored.
 */
package com.zenronix.se.manage.model;

public class PoiModel {
    private String content;
    private String oldContent;
    /**
     * Both indexes default to 0 under the no-argument constructor until set, so an unset model
     * cannot be told apart from one explicitly set to row 0 and cell 0.
     */
    private int rowIndex;
    private int cellIndex;
    
    public PoiModel() {
    }
    
    public String getContent() {
        return this.content;
    }
    
    public String getOldContent() {
        return this.oldContent;
    }
    
    public int getRowIndex() {
        return this.rowIndex;
    }
    
    public int getCellIndex() {
        return this.cellIndex;
    }
    
    public void setContent(final String content) {
        this.content = content;
    }
    
    public void setOldContent(final String oldContent) {
        this.oldContent = oldContent;
    }
    
    public void setRowIndex(final int rowIndex) {
        this.rowIndex = rowIndex;
    }
    
    public void setCellIndex(final int cellIndex) {
        this.cellIndex = cellIndex;
    }
    
    /**
     * Two models are equal only when content, oldContent, rowIndex and cellIndex all match. The
     * text fields compare null-safely, so two null contents count as equal.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PoiModel)) {
            return false;
        } else {
            PoiModel other = (PoiModel)o;
            // Asks the other object whether it accepts this one. A subclass that overrides
            // canEqual to require its own type then keeps equals symmetric against a plain
            // PoiModel.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$content = this.getContent();
                Object other$content = other.getContent();
                if (this$content == null) {
                    if (other$content != null) {
                        return false;
                    }
                } else if (!this$content.equals(other$content)) {
                    return false;
                }
                
                Object this$oldContent = this.getOldContent();
                Object other$oldContent = other.getOldContent();
                if (this$oldContent == null) {
                    if (other$oldContent != null) {
                        return false;
                    }
                } else if (!this$oldContent.equals(other$oldContent)) {
                    return false;
                }
                
                if (this.getRowIndex() != other.getRowIndex()) {
                    return false;
                } else if (this.getCellIndex() != other.getCellIndex()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }
    
    /**
     * Override this together with equals in any subclass that adds fields. Otherwise a subclass
     * instance and a base instance with the same four fields compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PoiModel;
    }
    
    /**
     * Folds the fields in the same order equals checks them, so equal models always share a hash.
     * A null text field contributes 43. For example, a fresh model with both texts null and both
     * indexes 0 gives 1*59+43=102, then 102*59+43=6061, then 6061*59=357599, then
     * 357599*59=21098341. Larger values wrap silently under int overflow.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $oldContent = this.getOldContent();
        result = result * 59 + ($oldContent == null ? 43 : $oldContent.hashCode());
        result = result * 59 + this.getRowIndex();
        result = result * 59 + this.getCellIndex();
        return result;
    }
    
    /**
     * Prints null text fields as the word null.
     */
    public String toString() {
        return "PoiModel(content=" + this.getContent() + ", oldContent=" + this.getOldContent() + ", rowIndex=" + this.getRowIndex() + ", cellIndex=" + this.getCellIndex() + ")";
    }
}
