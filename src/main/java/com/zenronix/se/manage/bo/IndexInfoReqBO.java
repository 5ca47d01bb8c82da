/*
 * Request object for one index that extends ReqInfo with the index name and a channel type.
 * equals, hashCode and toString look only at indexSName, so two requests that differ only in
 * seChannelType compare equal and print the same.
 */
package com.zenronix.se.manage.bo;

import com.ohaotian.plugin.base.bo.ReqInfo;

import javax.validation.constraints.NotNull;

public class IndexInfoReqBO extends ReqInfo {
    @NotNull(message = "索引名称不能为空")
    private String indexSName;

    /**
     * 频道类型
     */
    private Long seChannelType;

    public String getIndexSName() {
        return this.indexSName;
    }

    public void setIndexSName(final String indexSName) {
        this.indexSName = indexSName;
    }

    public Long getSeChannelType() {
        return this.seChannelType;
    }

    public void setSeChannelType(final Long seChannelType) {
        this.seChannelType = seChannelType;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IndexInfoReqBO)) {
            return false;
        }
        final IndexInfoReqBO other = (IndexInfoReqBO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$indexSName = this.getIndexSName();
        final Object other$indexSName = other.getIndexSName();
        if (this$indexSName == null) {
            if (other$indexSName == null) {
                return true;
            }
        } else if (this$indexSName.equals(other$indexSName)) {
            return true;
        }
        return false;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof IndexInfoReqBO;
    }

    /**
     * With a null indexSName the result is 1*59+43 = 102; otherwise it is 59 plus the string's
     * hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $indexSName = this.getIndexSName();
        result = result * 59 + (($indexSName == null) ? 43 : $indexSName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "IndexInfoReqBO(indexSName=" + this.getIndexSName() + ")";
    }
}
