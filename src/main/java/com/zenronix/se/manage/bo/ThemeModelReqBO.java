/*
 * Request object carrying a theme model's mId, mRelTable, mName, mDesc and owning themeId on top
 * of the paging fields inherited from SwapReqPageBO; the getters and setters only read and write
 * these fields, with no checks or defaults.
 */
package com.zenronix.se.manage.bo;

public class ThemeModelReqBO extends SwapReqPageBO {
    private Long mId;
    private String mRelTable;
    private String mName;
    private Long themeId;
    private String mDesc;

    public String getmRelTable() {
        return mRelTable;
    }

    public void setmRelTable(String mRelTable) {
        this.mRelTable = mRelTable;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public String getmDesc() {
        return mDesc;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public Long getmId() {
        return mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    /**
     * The text form lists mRelTable, mName, themeId and mDesc, but leaves out mId and every
     * inherited field.
     */
    @Override
    public String toString() {
        return "ThemeModelReqBO{" +
                "mRelTable='" + mRelTable + '\'' +
                ", mName='" + mName + '\'' +
                ", themeId=" + themeId +
                ", mDesc='" + mDesc + '\'' +
                '}';
    }
}
